/*
 * Hosts a slide-captcha page in a WebView and sends its result to the server for checking. The
 * page calls getSlideData through the JavaScript bridge named "testInterface". The JSON is parsed,
 * moved to the UI thread and posted as a JSON body to verifyOperation, and the subscription is
 * disposed on ON_DESTROY. Code "0" stores the returned payload data as a cookie for the base URL
 * and closes the screen, and "4100" or a request error also closes it. onCreate turns off
 * CookieUtil.cookieEnabled before the page loads, and onDestroy clears the captcha-showing flag in
 * AppState.
 */
package com.branelor.ui.captcha;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.branelor.R;
import com.branelor.bean.CapchaBean;
import com.branelor.bean.VerifyOperationBean;
import com.branelor.service.IAccountApiService;
import com.branelor.utils.ToastUtils;
import com.branelor.webview.CustomerWebView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import quaralix.esaisj.basic_core.cookie.CookieUtil;
import quaralix.esaisj.basic_core.base.ApiClient;
import quaralix.esaisj.basic_core.base.ApiResult;
import quaralix.esaisj.basic_core.base.AppConfig;
import quaralix.esaisj.basic_core.base.BaseApp;
import quaralix.esaisj.basic_core.base.BaseObserver;
import quaralix.esaisj.basic_core.common.AppState;
import quaralix.app.basic_core.rxjava.RxSchedulers;
import quaralix.esaisj.basic_core.utils.JsonUtil;
import quaralix.esaisj.basic_utils.StringUtils;

import per.goweii.actionbarex.common.ActionBarCommon;

public class CaptchaActivity extends AppCompatActivity {

    private CustomerWebView testWebview;

    /**
     * Must run after setContentView, because every view here is looked up with findViewById.
     */
    private void initView() {
        ActionBarCommon actionBarCommon = findViewById(R.id.action_bar_common);
        actionBarCommon.setOnClickListener(v -> finish());

        testWebview = findViewById(R.id.webview);
        testWebview.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        testWebview.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // With LOAD_NO_CACHE every load fetches the captcha page from the network instead of
        // reusing a cached copy.
        testWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript has to be on, or the page cannot reach the bridge object registered below.
        testWebview.getSettings().setJavaScriptEnabled(true);
        testWebview.addJavascriptInterface(new testJsInterface(), "testInterface");


        testWebview.getSettings().setJavaScriptEnabled(true);
        testWebview.addJavascriptInterface(new testJsInterface(), "testInterface");

        // The page address is AppConfig.baseUrl followed by the relative path, so baseUrl must end
        // with a slash.
        testWebview.loadUrl(AppConfig.baseUrl + "static/law/merchant-captcha.html");

    }

    public class testJsInterface {
        @JavascriptInterface
        public void getSlideData(String json) {
            // If the JSON cannot be turned into a CapchaBean (null result), the call is dropped
            // and the screen stays open.
            CapchaBean bean = JsonUtil.fromJson(json,CapchaBean.class);
            if (bean != null){
                // verifyOperation starts a request and later calls finish, so it is moved onto the
                // UI thread.
                runOnUiThread(() ->
                    verifyOperation(bean)
                );
            }

        }
    }

    @SuppressLint("AutoDispose")
    private void verifyOperation(CapchaBean bean) {
        // The parsed bean is serialized again with Gson, so the body holds only the fields
        // CapchaBean maps.
        String json = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        // AutoDispose disposes the subscription at ON_DESTROY, so no callback runs against a
        // destroyed activity.
        ApiClient.create(IAccountApiService.class).verifyOperation(body)
                .compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<VerifyOperationBean>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(ApiResult error) {
                        // Any request failure closes the captcha screen without a message.
                        finish();
                    }

                    @Override
                    public void onSuccess(VerifyOperationBean bean) {
                        if (bean != null) {
                            // Codes other than "0" and "4100" leave the activity open.
                            if (bean.getCode().equals("0")) {
                                ToastUtils.show("验证通过");
                                // The cookie is written only when payload exists and its data is
                                // non-empty; success still closes the screen either way.
                                if (bean.payload != null && StringUtils.isNotEmpty(bean.payload.data)){
                                    CookieUtil.getInstance(BaseApp.getAppContext()).getStore().saveCookie(AppConfig.baseUrl,"TurnRightSession", bean.payload.data);
                                }

                                finish();
                            }else if (bean.getCode().equals("4100")){
                                finish();
                            }
                        }
                    }
                });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CookieUtil.cookieEnabled is a shared static flag and is set to false before the page
        // loads; nothing in this class sets it back.
        CookieUtil.cookieEnabled = false;
        setContentView(R.layout.activity_captcha);
        initView();
    }

    @Override
    protected void onDestroy() {
        // testWebview is assigned in initView, which onCreate always calls, so it is set here.
        testWebview.destroy();
        // The flag is cleared on every destroy, whether the check passed, failed or the user left.
        AppState.INSTANCE.setCaptchaShowing(false);
        super.onDestroy();
    }


// 监听下返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history; only when there is none does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && testWebview.canGoBack()) { //表示按返回键 时的操作
            testWebview.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);

    }

}
