/*
 * Static helpers with no shared state other than the request code constant. Two methods split the
 * gap between two "yyyy-MM-dd HH:mm:ss" strings into hours, minutes and seconds, one as text and
 * one as numbers. Others reformat dates, choose a storage folder, prefix relative image paths,
 * copy text, mask phone numbers and cut a string between markers. The calling helper runs through
 * AndPermission, and on permanent denial it opens showSettingDialog, which starts the settings
 * screen with REQUEST_CODE_SETTING.
 */
package com.branelor.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.branelor.R;
import com.branelor.dialog.CommonDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import quaralix.esaisj.basic_core.base.AppConfig;

public class AllUtils {

    /**
     * The request code the system settings screen is started with, so the calling screen can
     * recognise its result.
     */
    public static final int REQUEST_CODE_SETTING = 1;

    /**
     * Both inputs use "yyyy-MM-dd HH:mm:ss". The difference is split into hours, minutes and
     * seconds, e.g. 10:00:00 to 12:35:40 gives 2 hours, 35 minutes and 40 seconds. If either parse
     * fails, the message is printed and every count stays 0.
     */
    public static String countTime(String startTimeString, String endTimeString) {

        StringBuffer stringBuffer = new StringBuffer();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        java.util.Date startTime;

        java.util.Date endTime;

        int timeCount = 0;

        int miniCount = 0;

        int miniSecond = 0;

        try {

            startTime = simpleDateFormat.parse(startTimeString);

            endTime = simpleDateFormat.parse(endTimeString);

            long totalTime = endTime.getTime() - startTime.getTime();

            //两时间差转化成分

            totalTime = totalTime / (60 * 1000);

            // Division truncates toward zero, so only gaps of a full minute or more backwards
            // reach here; a gap of -30 s gives 0 minutes and goes to the else branch.
            if (totalTime < 0) {

                return "0小时0分钟0秒";

            } else {

                // totalTime now holds whole minutes, so this int is the full span in minutes
                // before it is split.
                int totalMinutes = (int) totalTime;

                timeCount = totalMinutes / 60;

                miniCount = totalMinutes % 60;

                // Seconds come from the raw milliseconds because totalTime was cut down to
                // minutes. For 2 h 35 min 40 s, 9,340,000 ms / 1000 = 9340 and 9340 % 60 = 40.
                // Math.max turns the -30 of a small negative gap into 0.
                miniSecond = (int) Math.max(0, (endTime.getTime() - startTime.getTime()) / 1000 % 60);

            }

        } catch (ParseException e) {

            System.out.println("传入的时间格式不符合规定");

        }

        // Hours are not capped at 24, so a 30-hour gap reads 30小时.
        stringBuffer.append(timeCount)

                .append("小时")

                .append(miniCount)

                .append("分钟")

                .append(miniSecond)

                .append("秒");

        return stringBuffer.toString();

    }

    /**
     * Returns {hours, minutes, seconds}, with whole days folded into the hours. A parse failure
     * prints a message and returns {0, 0, 0}, and a negative gap gives zero or negative parts,
     * e.g. -90 s gives {0, -1, -30}.
     */
    public static int[] countTimeWithColor(String startTimeString, String endTimeString) {

        StringBuffer stringBuffer = new StringBuffer();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        java.util.Date startTime;

        java.util.Date endTime;

        long day = 0;

        long timeCount = 0;

        long miniCount = 0;

        long miniSecond = 0;

        try {

            startTime = simpleDateFormat.parse(startTimeString);

            endTime = simpleDateFormat.parse(endTimeString);

            long totalTime = endTime.getTime() - startTime.getTime();

            //两时间差拆分成天、小时、分钟、秒

            day = totalTime / (24 * 60 * 60 * 1000);

            totalTime = totalTime - day * 24 * 60 * 60 * 1000;

            // Continuing the example: 7,384,000 ms gives 2 hours, then 3 minutes, then 4 seconds.
            timeCount = totalTime / (60 * 60 * 1000);

            totalTime = totalTime - timeCount * 60 * 60 * 1000;

            miniCount = totalTime / (60 * 1000);

            totalTime = totalTime - miniCount * 60 * 1000;

            miniSecond = totalTime / 1000;


        } catch (ParseException e) {

            System.out.println("传入的时间格式不符合规定");

        }

        stringBuffer.append(timeCount)

                .append("小时")

                .append(miniCount)

                .append("分钟")

                .append(miniSecond)

                .append("秒");


        // Days count as 24 hours each, so the example returns {26, 3, 4}.
        return new int[]{(int) (timeCount + day * 24), (int) miniCount, (int) miniSecond};
    }


    /**
     * Parses "yyyy-MM-dd'T'HH:mm:ss" in the default time zone and returns it as "yyyy-MM-dd
     * HH:mm:ss", so the T becomes a space. parse reads only a leading match, so trailing text such
     * as fractions is ignored. Any parse failure returns "".
     */
    public static String covnDate(String strTime) {

        String result = "";

        Date d1 = null;

        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            d1 = simpleDateFormat.parse(strTime);

            SimpleDateFormat sf = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);

            Date d;

            // Date.toString always prints English day and month names with a zone abbreviation,
            // which is why this pattern uses Locale.UK. The round trip fails into "" if that zone
            // text cannot be parsed.
            d = sf.parse(d1.toString());

            sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            result = sf.format(d);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        return result;

    }


    public static String getFilesPath(Context context) {

        // External app storage is used when it is mounted or built in; otherwise the internal
        // files directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())

                || !Environment.isExternalStorageRemovable()) {

            return context.getExternalFilesDir(null).getPath();

        } else {

            return context.getFilesDir().getPath();

        }

    }


    /**
     * Keeps order and size. An entry containing "http" anywhere is kept as it is, and any other
     * entry gets AppConfig.picBaseUrl in front, so "a/b.jpg" becomes picBaseUrl + "a/b.jpg".
     */
    public static List<String> getPics(List<String> list) {

        List<String> inPics = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).contains("http")) {

                inPics.add(list.get(i));

            } else {

                inPics.add(AppConfig.picBaseUrl + list.get(i));

            }

        }

        return inPics;

    }


    public static void SystemCopy(Context context, String text) {

        // TextUtils.isEmpty is true for null as well as "", so neither one changes the clipboard.
        if (TextUtils.isEmpty(text)) {

            return;

        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboard == null) {

            return;

        }

        ClipData clip = ClipData.newPlainText("text", text);

        clipboard.setPrimaryClip(clip);

    }


    /**
     * If CALL_PHONE is already granted, the AndPermission request runs at once and places the
     * call. Otherwise a CommonDialog explains why first, and the request starts only from its
     * right button. A denial opens the settings dialog only when the permission is marked as
     * always denied.
     */
    @SuppressLint("MissingPermission")

    public static void callPhone(Context context, String phone) {
        if (permissionGranted(context, Manifest.permission.CALL_PHONE)) {
            AndPermission.with(context).runtime().permission(Manifest.permission.CALL_PHONE).onGranted(
                    data -> {
                        PhoneUtils.call(phone);
                    })
                    .onDenied(
                            data -> {
                                if (AndPermission.hasAlwaysDeniedPermission(context,
                                        data)) {
                                    showSettingDialog(
                                            context,
                                            data);
                                }
                            })
                    .start();
        } else {

            // The right button repeats the same request-and-call chain as the granted path.
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
            builder.setTitle("提示")
                    .setMessage("拨打电话需要开启您的拨打电话权限后才能访问/读取")
                    .setRightButtonText("确定")
                    .setListener(new CommonDialog.ButtonClickListener() {
                        @Override
                        public void rightClick() {
                            AndPermission.with(context).runtime().permission(Manifest.permission.CALL_PHONE).onGranted(
                                    data -> {
                                        PhoneUtils.call(phone);
                                    })
                                    .onDenied(
                                            data -> {
                                                if (AndPermission.hasAlwaysDeniedPermission(context,
                                                        data)) {
                                                    showSettingDialog(
                                                            context,
                                                            data);
                                                }
                                            })
                                    .start();
                        }

                        @Override
                        public void leftClick() {

                        }
                    }).create().show();
        }
    }


    /**
     * The boxed Boolean is unboxed by the if that tests it.
     */
    private static Boolean permissionGranted(Context context, String permissionName) {
        return ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Replaces characters 3 to 6 with four asterisks when the number has more than 6 characters,
     * so "12345678901" becomes "123****8901" and "1234567" becomes "123****". Shorter input comes
     * back unchanged.
     */
    public static StringBuilder phone(String tel) {

        StringBuilder tempTel = new StringBuilder(tel);

        if (tel.length() > 6) {

            tempTel.replace(3, 7, "****");

        }

        return tempTel;

    }

    public static void showSettingDialog(final Context context, final List<String> permissions) {


        // Permission.transformText turns the permission strings into readable names, and they are
        // shown one per line in the message.
        List<String> permissionNames =

                Permission.transformText(context,

                        permissions);

        String message = context.getString(R.string.message_permission_always_failed,

                TextUtils.join("\n",

                        permissionNames));

        message = message + "权限";


        // The dialog cannot be cancelled by back or an outside tap. "设置" opens the app's
        // permission settings with REQUEST_CODE_SETTING, and "取消" only closes the dialog.
        new AlertDialog.Builder(context)

                .setCancelable(false)

                .setTitle("提示")

                .setMessage(message)

                .setPositiveButton("设置",

                        (dialog,

                         which) ->

                                AndPermission.with(context)

                                        .runtime()

                                        .setting()

                                        .start(REQUEST_CODE_SETTING))

                .setNegativeButton("取消",

                        (dialog,

                         which) -> {

                        })

                .show();

    }


    // 截取 fromIndex 与 toIndex 之间的字符串，不含这两个标记本身
    public static String subString(String inStr, String fromIndex, String toIndex) {
        // Both markers use their first occurrence. For "a[bc]d" with "[" and "]" the indexes are 1
        // and 4, substring gives "[bc", and dropping the marker's length gives "bc".
        int fromIndex_int = inStr.indexOf(fromIndex);
        int toIndex_int = inStr.indexOf(toIndex);
        String targetStr = null;
        // A missing marker returns a readable message string instead of null or an exception.
        if (fromIndex_int < 0) {
            targetStr = "字符串 :" + "---->" + inStr + "<---- " + "中不存在 " + fromIndex + ", 无法截取目标字符串";
            return targetStr;
        }
        if (toIndex_int < 0) {
            targetStr = "字符串 :" + "---->" + inStr + "<---- " + "中不存在 " + toIndex + ", 无法截取目标字符串";
            return targetStr;
        }
        // If the first toIndex marker comes before fromIndex, substring throws
        // StringIndexOutOfBoundsException.
        targetStr = inStr.substring(fromIndex_int, toIndex_int);
        targetStr = targetStr.substring(fromIndex.length());
        return targetStr;
    }

}
