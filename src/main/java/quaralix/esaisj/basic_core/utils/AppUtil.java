/*
 * Static helpers that query the PackageManager and Build fields for app and device facts, and
 * launch one fixed external package. getDeviceInfo joins the Build values with DeviceUtil's device
 * id into one semicolon-separated string; the other methods stand alone.
 */
package quaralix.esaisj.basic_core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * App工具类
 * 用于判断APP是否安装
 */
public final class AppUtil {

    /**
     * 检查APP是否安装
     *
     * @param context     Context
     * @param packageName 需要判断的APP包名
     * @return boolean
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // An empty or null name returns false without touching the PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName, 0);
            // Reaching here only proves the package exists; the returned info is not used.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 获取版本名
     */
    public static String getVersionName(Context context) {
        // Returned unchanged if this app's own package cannot be found.
        String versionName = "未知的版本名";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取渠道名
     */
    public static String getUmengChannel(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the "UMENG_CHANNEL" entry from this app's manifest meta-data; a failed lookup
            // falls through to an empty string.
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机ROM版本号
     */
    public static String getBuildDisplay() {
        return Build.DISPLAY;
    }

    /**
     * 获取设备信息
     */
    public static String getDeviceInfo(Context context) {
        // Builds "Android;<display>;<brand>;<model>;<device id>;" with a trailing semicolon, e.g.
        // "Android;X1;Acme;M5;abc;".
        StringBuilder sb = new StringBuilder();
        sb.append("Android;").append(getBuildDisplay()).append(";");    //操作系统;ROM版本号
        sb.append(getBrand()).append(";");  //厂商信息
        sb.append(getModel()).append(";");
        sb.append(DeviceUtil.getDeviceId(context)).append(";");
        return sb.toString();
    }

    /**
     * 通过包名启动第三方APP
     *
     * @param activity Activity
     */
    public static boolean launchApp(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        // The package is fixed, not taken from a parameter; a null intent means it is not
        // installed or has no launch activity, giving false.
        Intent intent = packageManager.getLaunchIntentForPackage("com.branelor.worker");
        if (intent != null) {
            // Starts the target in its own task rather than this activity's.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }
}
