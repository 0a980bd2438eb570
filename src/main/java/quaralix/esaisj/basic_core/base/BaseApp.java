package quaralix.esaisj.basic_core.base;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import quaralix.esaisj.basic_core.utils.PreferenceUtil;

public abstract class BaseApp extends MultiDexApplication {

    static {
        // The static block runs once at class load, before any layout is inflated, so every
        // SmartRefreshLayout gets the classic header and footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application context, so the static field holds no Activity. It is null until onCreate
        // runs.
        context = getApplicationContext();
        // A missing or true preference means not agreed yet (the dialog stores false on agreeing):
        // then only onPrivacyRejected runs; the SDKs start once the user has agreed.
        if (PreferenceUtil.getPreferenceBoolean(context, "privacy_and_protocol_enable", true)) {  // 首先判断时候同意隐私协议做响应的处理
            onPrivacyRejected();
        } else {
            initSdk();
        }
    }

    /**
     * 初始化第三方SDK
     */
    public abstract void initSdk();

    /**
     * 用户拒绝隐私协议后的处理
     */
    public abstract void onPrivacyRejected();

}
