/*
 * Finds which of three map apps are installed and turns a destination into a route-planning link
 * for one of them. The constructor fills mapInfoList once, so an app installed later is not seen
 * until a new instance is made. jumpThirdNavigateOperation is the entry point: it shows a toast
 * when no app was found, optionally asks for confirmation in a dialog, then opens the only app
 * directly or lets the user pick one from a bottom sheet. jumpThirdNavigate formats the chosen
 * app's scheme with the destination and starts an activity for it.
 */
package com.branelor.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.branelor.R;
import com.branelor.widget.BottomSheetDialogNewUtil;

import java.util.ArrayList;
import java.util.List;

import quaralix.esaisj.basic_core.utils.AppUtil;
import quaralix.esaisj.basic_core.utils.CommonDialog;

public class NaviHelper {

    /**
     * Holds only installed apps, in the order init adds them; a position here is the index used by
     * getMapNames and jumpThirdNavigate.
     */
    private List<MapAppInfo> mapInfoList = new ArrayList<>();
    private static String amapPkg = "com.autonavi.minimap"; // 高德地图包名
    private static String baduPkg = "com.baidu.BaiduMap"; // 百度地图包名
    private static String tencentPkg = "com.tencent.map"; // 腾讯地图包名
    /**
     * Each scheme takes three %s values in the order latitude, longitude, name, which
     * String.format fills positionally in jumpThirdNavigate; the baiduScheme one also tags the
     * coordinates as gcj02.
     */
    private static String amapScheme = "amapuri://route/plan/?sourceApplication=" + "org.example.navigation" + "&dlat=%s&dlon=%s&dname=%s&dev=0&t=0";
    private static String baiduScheme = "baidumap://map/direction?src=" + "org.example.navigation" + "&destination=latlng:%s,%s|name:%s&coord_type=gcj02";
    private static String tencentScheme = "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=%s,%s&to=%s&referer=" + "org.example.navigation";
    private Context context;

    public NaviHelper(Context context) {
        this.context = context;
        init();
    }

    /**
     * The order of these checks fixes the menu order: with all three installed, index 0 is
     * amapPkg, 1 is tencentPkg and 2 is baduPkg.
     */
    private void init() {
        if (AppUtil.isAppInstalled(context, amapPkg)) {
            mapInfoList.add(new MapAppInfo(amapPkg, "高德地图", amapScheme));
        }
        if (AppUtil.isAppInstalled(context, tencentPkg)) {
            mapInfoList.add(new MapAppInfo(tencentPkg, "腾讯地图", tencentScheme));
        }
        if (AppUtil.isAppInstalled(context, baduPkg)) {
            mapInfoList.add(new MapAppInfo(baduPkg, "百度地图", baiduScheme));
        }
    }

    /**
     * 判断是否安装了导航应用，一个都没有安装时返回 true
     */
    public boolean checkInstalledNavigate() {
        return getMapList().size() <= 0;
    }

    public List<MapAppInfo> getMapList() {
        return mapInfoList;
    }

    public String[] getMapNames() {
        // Names follow the same order as mapInfoList, so the position clicked in the bottom sheet
        // maps straight back to getMapList.
        String[] names = new String[this.mapInfoList.size()];
        for (int i = 0; i < this.mapInfoList.size(); i++) {
            names[i] = this.mapInfoList.get(i).name;
        }
        return names;
    }

    /**
     * index indexes getMapList, and a value outside it throws. With no app installed this returns
     * silently and shows no hint.
     */
    public void jumpThirdNavigate(Context context, int index, String lat, String lng, String address) {
        if (checkInstalledNavigate()) {
            return;
        }
        // lat, lng and address fill the three placeholders in that order, and address is inserted
        // as given.
        String uri = String.format(getMapList().get(index).scheme, lat, lng, address);
        // No action or package is set, so the URI scheme alone decides which app handles the
        // intent; if none does, startActivity throws and the no-install hint is shown.
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context.getString(R.string.navigation_no_install_hint));
        }
    }

    /**
     * @param message 不为空才显示提示弹窗
     */
    public void jumpThirdNavigateOperation(final FragmentActivity context, String message, final String latitude, final String longitude, final String address) {
        // Unlike jumpThirdNavigate, an empty list here shows the no-install hint before returning.
        if (checkInstalledNavigate()) {
            ToastUtils.show(context.getString(R.string.navigation_no_install_hint));
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context)
                    .setTitle("提示")
                    .setContents(message)
                    .setLeftText("取消")
                    .setRightText("查看导航")
                    .setListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void leftClick() {
                        }

                        @Override
                        public void rightClick() {
                            // With exactly one app the chooser is skipped and index 0 is opened;
                            // otherwise the bottom sheet's clicked position becomes the index.
                            if (getMapList().size() == 1) {
                                jumpThirdNavigate(context, 0, latitude, longitude, address);
                            } else {
                                BottomSheetDialogNewUtil.init(context, getMapNames(), "", (dialog, which) -> jumpThirdNavigate(context, which, latitude, longitude, address)).show();
                            }
                        }
                    });
            builder.getDialog().show();
        } else {
            // Same choice as in rightClick, but run at once because no confirmation message was
            // given.
            if (getMapList().size() == 1) {
                jumpThirdNavigate(context, 0, latitude, longitude, address);
            } else {
                BottomSheetDialogNewUtil.init(context, getMapNames(), "", (dialog, which) -> jumpThirdNavigate(context, which, latitude, longitude, address)).show();
            }
        }

    }


    /**
     * Pairs a package name, a display name and a format string; this class reads only name and
     * scheme.
     */
    public static class MapAppInfo {
        public String scheme;
        public String packageName;
        public String name;

        public MapAppInfo(String packageName, String name, String scheme) {
            this.packageName = packageName;
            this.name = name;
            this.scheme = scheme;
        }
    }

}
