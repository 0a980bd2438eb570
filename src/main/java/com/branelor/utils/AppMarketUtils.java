package com.branelor.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.branelor.bean.MarketDeepLinkBean;
import com.branelor.service.IAccountApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import quaralix.esaisj.basic_core.base.ApiClient;
import quaralix.esaisj.basic_core.base.ApiResult;
import quaralix.esaisj.basic_core.base.BaseApp;
import quaralix.esaisj.basic_core.base.BaseObserver;

/**
 * 应用市场跳转工具类
 */
public class AppMarketUtils {
    /**
     * 各个手机厂商的手机品牌【型号】，请到设置->关于手机中查看
     */
    public static class BRAND {
        /**
         * These values are compared against Build.BRAND after toUpperCase(), so they must stay
         * upper-case. getMarketPackageName maps HUAWEI/HONOR, the OPPO family, VIVO and XIAOMI,
         * and jumpMarket also checks REDMI.
         */
        public static final String HUAWEI_BRAND = "HUAWEI";
        public static final String MEIZU_BRAND = "MEIZU";
        public static final String GOOGLE_BRAND = "GOOGLE";
        public static final String SONY_BRAND = "SONY";
        public static final String HTC_BRAND = "HTC";
        public static final String OPPO_BRAND = "OPPO";
        public static final String VIVO_BRAND = "VIVO";
        public static final String XIAOMI_BRAND = "XIAOMI";
        public static final String XIAOLAJIAO_BRAND = "XIAOLAJIAO";  //小辣椒
        public static final String NIUBIA_BRAND = "NUBIA";  //努比亚
        public static final String LENOVO_BRAND = "LENOVO";  //联想
        public static final String QH360_BRAND = "360";  //360
        public static final String MEITU_BRAND = "MEITU";  //美图
        public static final String ZUK_BRAND = "ZUK";  //ZUK
        public static final String ZTE_BRAND = "ZTE";  //中兴
        public static final String HONOR_BRAND = "HONOR";  //荣耀：属于华为
        public static final String REDMI_BRAND = "REDMI";  //小米红米
        public static final String REALME_BRAND = "REALME";  //realme
        public static final String ONE_PLUS_BRAND = "ONEPLUS";  //一加
    }

    /**
     * 各个应用商店的包名
     */
    public static class PACKAGE_NAME {
        public static final String XIAOMI_PACKAGE_NAME = "com.xiaomi.market";// 小米
        public static final String HUAWEI_PACKAGE_NAME = "com.huawei.appmarket";//华为
        public static final String MEIZU_PACKAGE_NAME = "com.meizu.mstore";//魅族
        /**
         * Not final, because findOPPOMarketPackageName replaces it with "com.heytap.market" when
         * that package is installed on an OPPO-family device.
         */
        public static String OPPO_PACKAGE_NAME = "com.oppo.market";//OPPO
        public static final String VIVO_PACKAGE_NAME = "com.bbk.appstore";//VIVO
        public static final String TENCENT_PACKAGE_NAME = "com.tencent.android.qqdownloader";//应用宝
        public static final String MEITU_PACKAGE_NAME = "com.android.mobile.appstore";//美图
        public static final String ZTE_PACKAGE_NAME = "zte.com.market";//ZTE
        public static final String NIUBIA_PACKAGE_NAME = "com.nubia.neostore";//努比亚
        public static final String GOOGLE_PACKAGE_NAME = "com.android.vending";//Google play
        public static final String LIANXIANG_PACKAGE_NAME = "com.lenovo.leos.appstore";//联想乐商店
        public static final String QH360_PACKAGE_NAME = "com.qihoo.appstore";//360应用商店
        public static final String PPZHUSHOU_PACKAGE_NAME = "com.pp.assistant";//PP助手
        public static final String WANDOUJIA_PACKAGE_NAME = "com.wandoujia.phonenix2";// 豌豆荚
        public static final String ANZHI_PACKAGE_NAME = "com.goapk.market";//安智
        public static final String ZHUOYI_PACKAGE_NAME = "com.zhuoyi.market";//卓易
    }
    //商家端App包名
    public static final String QBZG_PACKAGE_NAME = "com.branelor";
    //工人端App包名
    public static final String WORKER_PACKAGE_NAME = "com.branelor.worker";
    //app渠道类型（小米）- 商家端
    public static final String JUMP_TYPE_QBZG = "BraneLorMerchant_BraneLorMerchant_MI";
    //app渠道类型（小米）- 工人端
    public static final String JUMP_TYPE_WORKER = "BraneLorMerchant_BraneLorWorker_MI";
    /**
     * 腾讯应用宝应用详情页的schema_url
     */
    private static final String YINGYONGBAO_SCHEMA_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=";
    /**
     * 应用市场跳转的通用格式：market://details?id=包名
     */
    private static final String schemaUrl = "market://details?id=";

    /**
     * Created on the first getTools call; the OPPO store check runs only at that point.
     */
    private static AppMarketUtils tools;

    /**
     * OPPO系手机上若安装了新版软件商店，则改用其包名
     */
    private static void findOPPOMarketPackageName(final Context context, AppMarketUtils tools) {
        // Returns before any package lookup when the brand string is empty.
        if (StringUtils.isEmpty(tools.getDeviceBrand().toUpperCase()))
            return;
        if (tools.isOppoBrand()) {
            try {
                PackageManager pm = context.getPackageManager();
                // getPackageInfo throws NameNotFoundException when the package is absent, so the
                // assignment below runs only if the newer store is installed.
                pm.getPackageInfo("com.heytap.market", PackageManager.GET_META_DATA);
                PACKAGE_NAME.OPPO_PACKAGE_NAME = "com.heytap.market";
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }

    /**
     * 获取手机厂商
     */
    private String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 根据手机厂商获取应用市场的包名
     */
    private String getMarketPackageName(String deviceBrand) {
        // Brands outside this mapping return "" rather than null, which callers treat as "no
        // vendor store".
        String marketPackageName = "";
        if (BRAND.HUAWEI_BRAND.equals(deviceBrand) || BRAND.HONOR_BRAND.equals(deviceBrand)) {//华为手机
            marketPackageName = PACKAGE_NAME.HUAWEI_PACKAGE_NAME;
        } else if (isOppoBrand()) {//oppo 手机
            marketPackageName = PACKAGE_NAME.OPPO_PACKAGE_NAME;
        } else if (BRAND.VIVO_BRAND.equals(deviceBrand)) {//vivo 手机
            marketPackageName = PACKAGE_NAME.VIVO_PACKAGE_NAME;
        } else if (BRAND.XIAOMI_BRAND.equals(deviceBrand)) {//小米手机
            marketPackageName = PACKAGE_NAME.XIAOMI_PACKAGE_NAME;
        }
        return marketPackageName;
    }

    public static AppMarketUtils getTools() {
        if (tools == null) {
            tools = new AppMarketUtils();
            // Uses the application context, since no Activity is available here.
            findOPPOMarketPackageName(BaseApp.getAppContext(), tools);
        }
        return tools;
    }

    /**
     * 判断是否安装了指定的应用市场（如应用宝）
     */
    private boolean isCheckBaiduOrYYB(Context context, String pkgName) {
        // Delegates to isInstalled with the same package name.
        return isInstalled(pkgName, context);
    }

    /**
     * 调用系统应用市场
     */
    private boolean openMarket(Context context, String packageName, String marketPkg) {
        try {
            Uri uri = Uri.parse(schemaUrl + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(marketPkg);
            // NEW_TASK lets startActivity work when context is not an Activity, for example the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e("MarketTools", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e("MarketTools", "其他错误：" + e.getMessage());
        }
        return false;
    }

    private void startMarketPlanB(Context context, String packageName) {
        // Prefers the installed TENCENT_PACKAGE_NAME store; otherwise opens its web details page
        // in whatever app handles the https URL.
        if (isCheckBaiduOrYYB(context, PACKAGE_NAME.TENCENT_PACKAGE_NAME)) {//应用宝
            startMarket(context, packageName, PACKAGE_NAME.TENCENT_PACKAGE_NAME);
        } else {
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse(YINGYONGBAO_SCHEMA_URL + packageName));
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }
    }

    /**
     * 检测设备是否安装指定包名的APP
     */
    public boolean isInstalled(@NonNull String packageName, Context context) {
        // An empty name is rejected before calling PackageManager.
        if ("".equals(packageName))
            return false;
        if (packageName.length() > 0) {
            try {
                // Flags 0 requests only basic info; a missing package surfaces as
                // NameNotFoundException and returns false.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                return packageInfo != null;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 在当前手机厂商的应用市场中打开工人端App的详情页
     */
    public boolean isMarketFound(Context context) {
        // This method always targets WORKER_PACKAGE_NAME, whatever app is calling it.
        String deviceBrand = getDeviceBrand().toUpperCase();
        if (TextUtils.isEmpty(deviceBrand)) {
            Log.e("MarketTools", "没有读取到手机厂商~~");
            return false;
        }
        String marketPkg = getMarketPackageName(deviceBrand);
        // For example, brand "Redmi" becomes REDMI, which getMarketPackageName does not map, so
        // this returns false without starting anything.
        if (marketPkg == null || "".equals(marketPkg)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(schemaUrl + WORKER_PACKAGE_NAME);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e("MarketTools", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e("MarketTools", "其他错误：" + e.getMessage());
        }
        return false;
    }

    /**
     * 判断是否为OPPO系手机品牌（OPPO、realme、一加）
     * */
    public boolean isOppoBrand() {
        return BRAND.OPPO_BRAND.equalsIgnoreCase(getDeviceBrand())
                || BRAND.REALME_BRAND.equalsIgnoreCase(getDeviceBrand())
                || BRAND.ONE_PLUS_BRAND.equalsIgnoreCase(getDeviceBrand());
    }

    /**
     *  跳转应用商店或安装市场
     * */
    public boolean jumpMarket(Activity activity, String packageName) {
        try {
            // The brand is upper-cased so it can be matched against the BRAND constants with
            // StringUtils.equals.
            String deviceBrand = getDeviceBrand().toUpperCase();
            if (StringUtils.isEmpty(deviceBrand)) {
                ToastUtils.show("没有读取到手机厂商");
                // Returns true after showing the toast even though no store was opened.
                return true;
            }

            if (StringUtils.equals(BRAND.XIAOMI_BRAND, deviceBrand) || StringUtils.equals(BRAND.REDMI_BRAND, deviceBrand)) {
                if (StringUtils.equals(packageName, QBZG_PACKAGE_NAME)) {
                    // toMiMarket is asynchronous, so true only means the request was sent, not
                    // that a store page opened.
                    toMiMarket(activity, JUMP_TYPE_QBZG, packageName, deviceBrand);
                    return true;
                } else if (StringUtils.equals(packageName, WORKER_PACKAGE_NAME)) {
                    toMiMarket(activity, JUMP_TYPE_WORKER, packageName, deviceBrand);
                    return true;
                } else {
                    // Packages other than the two own apps use the regular brand-to-store path
                    // with the web fallback enabled.
                    return startMarket(activity, packageName, true);
                }
            } else {
                return startMarket(activity, packageName, true);
            }
        } catch (ActivityNotFoundException e) {
            Log.e("MarketTools", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e("MarketTools", "其他错误：" + e.getMessage());
        }
        return false;
    }

    /**
     * 跳转小米应用商店
     * 从服务端获取小米应用商店的深度链接并打开，失败时改用应用宝
     */
    private void toMiMarket(Activity activity, String type, String packageName, String deviceBrand) {
        // Asks the server for a store deep link keyed by "Mi_Market" and the JUMP_TYPE value. The
        // network call runs on the io scheduler and the result comes back on the main thread, so
        // startActivity runs on the UI thread.
        ApiClient.create(IAccountApiService.class)
                .getMarketDeepLink("Mi_Market", type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                })
                .subscribe(new BaseObserver<MarketDeepLinkBean>() {

                    @Override
                    public void onSuccess(MarketDeepLinkBean bean) {

                        // The reply may arrive after the activity has finished, so starting an
                        // activity from it is skipped in that case.
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            // A missing bean, payload or link all take the same fallback as a
                            // failed request.
                            if (bean == null || bean.getPayload() == null || StringUtils.isEmpty(bean.getPayload().getMiMarketDeepLink())) {
                                startMarketPlanB(activity, packageName);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(bean.getPayload().getMiMarketDeepLink()));
                                // No NEW_TASK flag is added, because an Activity context is used
                                // here.
                                activity.startActivity(intent);
                            }
                        }

                    }

                    @Override
                    public void onError(ApiResult error) {
                        // super.onError runs first to keep BaseObserver's own error handling, and
                        // then the fallback runs.
                        super.onError(error);
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            startMarketPlanB(activity, packageName);
                        }

                    }
                });
    }

    /**
     * 带默认参数的启动应用市场功能
     */
    public boolean startMarket(Context context) {
        // Opens the calling app's own details page, with the web fallback enabled.
        return startMarket(context, context.getPackageName(), true);
    }

    /**
     * 启动应用市场功能
     *
     * @param packageName    要打开应用市场的ApplicationId
     * @param blnCheckSystem 当打开应用市场失败时，是否改为打开应用宝网页。true打开；false不打开
     */
    public boolean startMarket(Context context, String packageName, boolean blnCheckSystem) {
        try {
            String deviceBrand = getDeviceBrand().toUpperCase();  //手机制造商
            if (TextUtils.isEmpty(deviceBrand)) {
                Log.e("MarketTools", "没有读取到手机厂商~~");
                return false;
            }
            String marketPkg;  //手机厂商对应的应用市场的包名

            marketPkg = getMarketPackageName(deviceBrand);

            // && binds before ||, so this branch runs when a vendor store is mapped or when the
            // TENCENT_PACKAGE_NAME store is not installed. Only a device with no mapped store but
            // with that store installed reaches the code after the block.
            if (marketPkg != null && !"".equals(marketPkg)
                    || !isCheckBaiduOrYYB(context, PACKAGE_NAME.TENCENT_PACKAGE_NAME)) {
                // When blnCheckSystem is true and opening the store fails, the web details page is
                // opened instead. The method returns true either way.
                if (!startMarket(context, packageName, marketPkg) && blnCheckSystem) {
                    //无法打开应用市场时，改为打开应用宝网页
                    Intent webIntent = new Intent(Intent.ACTION_VIEW);
                    webIntent.setData(Uri.parse(YINGYONGBAO_SCHEMA_URL + packageName));
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(webIntent);
                }
                return true;
            }
            //没有对应的厂商应用市场但安装了应用宝
            startMarket(context, packageName, PACKAGE_NAME.TENCENT_PACKAGE_NAME);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e("MarketTools", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e("MarketTools", "其他错误：" + e.getMessage());
        }
        return false;
    }

    /**
     * 启动应用市场功能
     *
     * @param packageName 要打开应用市场的ApplicationId
     * @param marketPkg   目标应用市场的包名
     */
    public boolean startMarket(Context context, String packageName, String marketPkg) {
        try {
            // openMarket already catches its own exceptions, so this normally returns openMarket's
            // boolean.
            return openMarket(context, packageName, marketPkg);
        } catch (ActivityNotFoundException e) {
            Log.e("MarketTools", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e("MarketTools", "其他错误：" + e.getMessage());
        }
        return false;
    }
}
