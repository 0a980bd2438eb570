/*
 * Builds its screen in code: a title bar with a back arrow, and below it a CustomerWebView that
 * fills the rest. With a non-empty intent_url it loads that page directly. Otherwise it maps the
 * title to a document type, fetches the HTML on an IO thread and loads it on the main thread
 * against AppConfig.baseUrl. The request is disposed at ON_DESTROY, so its result cannot reach a
 * destroyed web view. Back first steps through the page history and only then closes the screen.
 */
package com.branelor.webview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.branelor.R;
import com.branelor.service.IHomeApiService;
import com.branelor.utils.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import okhttp3.ResponseBody;
import quaralix.app.basic_core.rxjava.RxSchedulers;
import quaralix.esaisj.basic_core.base.ApiClient;
import quaralix.esaisj.basic_core.base.AppConfig;

/**
 * Shows an agreement or rule page under the title it is opened with: the page at "intent_url" when
 * given (the carrier's agreement), else the app's own document of that title, read from the server
 * with getAgreementPolicyContent.
 */
public class WebViewActivity extends AppCompatActivity {

    private CustomerWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("intent_url");
        // Used to turn dp into pixels. For example, 48 dp at density 2.0 is 96 px, which sets the
        // bar height and the back button's width.
        float dp = getResources().getDisplayMetrics().density;

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(getIntent().getIntExtra("toolBarBackgroundColor", Color.WHITE));
        TextView back = new TextView(this);
        back.setText("〈");
        back.setTextSize(18);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(v -> onBackPressed());
        bar.addView(back, new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp)));
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 makes the title take whatever width the back button leaves.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));

        webView = new CustomerWebView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        // Height 0 with weight 1 gives the web view all the height below the bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            // Returning here skips the server request, so intent_url takes priority over the
            // title.
            return;
        }
        // The body is read as text, and the HTML is loaded with the server's base URL, so relative
        // links and images in it resolve against that server. A failed request shows a
        // network-error toast.
        ApiClient.create(IHomeApiService.class).getAgreementPolicyContent(documentType(title))
                .map(ResponseBody::string)
                .compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(html -> webView.loadDataWithBaseURL(AppConfig.baseUrl, html, "text/html", "utf-8", null),
                        e -> ToastUtils.show(getString(R.string.net_work_error2)));
    }

    /**
     * The server's type for one of the app's own documents, chosen by its title.
     */
    static String documentType(String title) {
        // Only the two exact titles are matched. Any other title, null included, falls through to
        // publishRule.
        String type;
        if ("服务协议".equals(title)) {
            type = "service";
        } else if ("隐私协议".equals(title)) {
            type = "privacy";
        } else {
            // 云帆/远航劳务信息发布规则
            type = "publishRule";
        }
        return type;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // The activity closes only when the web view has no history left.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
