/*
 * Static helpers around the AMap location SDK and the system location settings. The two factories
 * check the location permission group, record privacy consent, then create and configure a client
 * that they return unstarted or as null. getErrorMsg turns a failed result's code into a user
 * message, and showErrorMsg shows that message as a toast when it is not empty. isLocationEnabled
 * reports whether system location is on, and toLocationSetting uses it to choose between the
 * system location screen, a runtime permission request and the app's own settings page.
 */
package com.branelor.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import quaralix.esaisj.basic_core.base.BaseApp;
import quaralix.esaisj.basic_utils.StringUtils;

/**
 * description: 定位相关
 */
public class LocationUtils {

    /**
     * Builds a client with the default options from getLocationOption. It returns null when the
     * location permission group is not granted, and also when the constructor throws, because the
     * exception is only logged. The client is never started here.
     */
    public static AMapLocationClient getAMapLocationClient(AMapLocationListener listener) {
        if (!AndPermission.hasPermissions(BaseApp.getAppContext(), Permission.Group.LOCATION)) {
            return null;
        }
        AMapLocationClient locationClient = null;
        try {
            // Consent is recorded before each client is created, because the AMap SDK checks the
            // privacy flags when a client is constructed.
            updatePrivacy();

            locationClient = new AMapLocationClient(BaseApp.getAppContext());
            locationClient.setLocationOption(getLocationOption());
            locationClient.setLocationListener(listener);

        } catch (Exception e) {
            Log.e("TG", "getAMapLocationClient: " + e.getMessage());
        }
        return locationClient;
    }

    /**
     * Works like the one-argument overload but uses the caller's option instead of
     * getLocationOption(), with the same null cases.
     */
    public static AMapLocationClient getAMapLocationClient(AMapLocationClientOption option, AMapLocationListener listener) {
        if (!AndPermission.hasPermissions(BaseApp.getAppContext(), Permission.Group.LOCATION)) {
            return null;
        }
        AMapLocationClient locationClient = null;
        try {
            updatePrivacy();
            locationClient = new AMapLocationClient(BaseApp.getAppContext());
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(listener);
        } catch (Exception e) {
            Log.e("TG", "getAMapLocationClient: " + e.getMessage());
        }
        return locationClient;
    }

    /**
     * Marks the privacy notice as shown and as agreed to, without asking the user here.
     */
    private static void updatePrivacy() {
        AMapLocationClient.updatePrivacyAgree(BaseApp.getAppContext(), true);
        AMapLocationClient.updatePrivacyShow(BaseApp.getAppContext(), true, true);
    }

    /**
     * Maps an SDK error code to a user-facing message. Null input, success and any code not
     * listed, such as 17 or anything above 35, all give an empty string. For example, code 14
     * returns the weak-signal message, and codes 2 and 35 both return the network message.
     */
    public static String getErrorMsg(AMapLocation aMapLocation) {
        String errMsg = "";
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                return errMsg;
            }

            switch (aMapLocation.getErrorCode()) {
                case 1:
                    errMsg = "定位失败，请稍后重试";
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 13:
                case 18:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                    errMsg = "定位失败，请检查网络或稍后重试";
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 16:
                case 21:
                    errMsg = "定位失败，请稍后重试或联系客服反馈问题";
                    break;
                case 12:
                    errMsg = "请前往手机设置中开启本应用的定位权限";
                    break;
                case 14:
                    errMsg = "定位信号弱，请持手机到开阔的地方重试";
                    break;
                case 15:
                    errMsg = "定位失败，请关闭模拟定位";
                    break;
                case 19:
                    errMsg = "定位失败，由于手机没插sim卡且WIFI功能被关闭";
                    break;
                case 20:
                    errMsg = "定位失败，请检查手机设置中本应用的定位权限";
                    break;
                default:
                    break;
            }
        }
        return errMsg;
    }

    public static void showErrorMsg(Context context, AMapLocation aMapLocation) {
        // Only a non-empty message is shown, so success, null locations and unmapped codes produce
        // no toast. The mapping is computed twice: once for the test and once for the text.
        if (context != null && !com.blankj.utilcode.util.StringUtils.isEmpty(getErrorMsg(aMapLocation))) {
            ToastUtils.show(context, getErrorMsg(aMapLocation));
        }
    }

    /**
     * These are the defaults for the one-argument factory: high-accuracy mode, cached results
     * allowed, and an address requested with each result.
     */
    private static AMapLocationClientOption getLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        option.setLocationCacheEnable(true);

        option.setNeedAddress(true);
        return option;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The provider check runs first so it can serve as the fallback. On API 19 and later the
        // secure LOCATION_MODE setting decides instead, and if reading that setting throws, for
        // example because it does not exist, the provider result is returned.
        boolean gpsNetProviderEnabled = (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } else {
                return gpsNetProviderEnabled;
            }
        } catch (Exception e) {
            Log.e("TG", "isLocationEnabled: " + e.getMessage());
        }
        return gpsNetProviderEnabled;
    }

    @SuppressLint("WrongConstant")
    public static void toLocationSetting(Activity activity) {
        // When location is off system-wide, the system location screen opens. Otherwise the code
        // either requests the runtime permission or opens this app's details page in settings.
        if (!isLocationEnabled(activity)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
        } else {
            // 应用权限设置，“永不提示”选项存在，需要特殊处理
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    || !StringUtils.isEmpty(SPUtils.getValue(activity, "key_string_loginSuccessPhone", String.class))) {
                // The request runs asynchronously with empty callbacks, so the flag below is saved
                // at once, whatever the user answers.
                AndPermission.with(activity).runtime().permission(Permission.Group.LOCATION).onDenied(data -> {
                }).onGranted(data -> {
                }).start();
                SPUtils.setValue(activity, "key_boolean_requestLocationPermission", true);
            } else {
                // 否则，去设置修改
                Intent intent = new Intent();
                // Opens this package's details page. NO_HISTORY drops the page from the back stack
                // once the user leaves it, and EXCLUDE_FROM_RECENTS keeps it out of the
                // recent-apps list.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                intent.setData(uri);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                activity.startActivity(intent);
            }
        }
    }

}
