/*
 * Static helpers that show short messages, mostly by passing them into the eight-argument show
 * with defaults for gravity, duration, cancelability, dim and listener. A positive icon id shows a
 * TRToast. Without an icon, text longer than 15 characters opens a modal alert dialog, and shorter
 * text goes to the dialog library's ToastUtils.showToast. The loading indicator is a single
 * TRToast held in a static field; showLoading creates it on demand, and hideLoading or the
 * dialog's own dismissal releases it.
 */
package com.branelor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.branelor.QbApp;
import com.branelor.R;

public class TRToastUtil {//提示工具类

    //put the object whenever first called
    private static TRToast loadingTRToast;


    /**
     * Show toast as error
     *
     * @param msg
     */
    public static void error(Context context, String msg) {
        show(context, msg, R.mipmap.qb_img_dialog_error);
    }

    /**
     * Hide toast loading
     */
    public static void hideLoading() {
        // Clearing the field lets the next showLoading build a new dialog, because a dismissed
        // TRToast cannot be shown again.
        if (loadingTRToast != null && loadingTRToast.isShowing())
            loadingTRToast.dismiss();
        loadingTRToast = null;
    }

    /**
     * Show toast normally
     *
     * @param msg
     */
    public static void show(Context context, String msg) {
        show(context, msg, 0);
    }

    /**
     * Show toast loading
     *
     * @param msg
     */
    public static void showLoading(Context context, String msg) {
        showLoading(context, msg, false);
    }

    /**
     * Show toast normally, short
     *
     * @param msg
     */
    public static void showShort(Context context, String msg) {
        showShort(context, msg, 0);
    }

    /**
     * Show toast as success
     *
     * @param msg
     */
    public static void success(Context context, String msg, TRToast.OnDialogDismissListener listener) {
        show(context, msg, R.mipmap.qb_img_dialog_success, listener);
    }

    /**
     * Show toast as warning
     *
     * @param msg
     */
    public static void warn(Context context, String msg) {
        // Uses the same icon as error, so warnings and errors look alike.
        show(context, msg, R.mipmap.qb_img_dialog_error);
    }

    public static void show(String msg) {
        // Shows something only if the context returned here is an Activity, because the full show
        // returns for any other context.
        show(QbApp.Companion.getContext(), msg);
    }

    public static void showLoading(Context context, String msg, boolean isCancelable) {
        // While a loading dialog exists, later calls reuse it, so their msg, context and
        // isCancelable are ignored until it is hidden.
        if (loadingTRToast == null) {
            synchronized (TRToast.class) {
                if (loadingTRToast == null) {
                    // A duration of 0 disables the countdown, so the loading dialog stays until
                    // hideLoading runs or the user cancels it.
                    loadingTRToast = new TRToast.Builder(context)
                            .setMsg(msg)
                            .setDuration(0)
                            .setListener(null)
                            .setIcon(R.mipmap.qb_ui_dialog_center_loading)
                            .setCancelable(isCancelable)
                            .setBackgroundDimAmount(TRToast.BACKGROUND_DIM_AMOUNT_TRANSLUCENCE)
                            .build();

                    // A user cancel also clears the static field through hideLoading, so a
                    // dismissed instance is never reused.
                    loadingTRToast.setOnDismissListener(dialog -> hideLoading());
                }
            }
        }

        if (!loadingTRToast.isShowing())
            loadingTRToast.show();
    }

    public static void showShort(Context context, String msg, int msgIcon) {
        // Same as show with an icon, except that in icon mode it auto-dismisses after 1000 ms
        // instead of 2000.
        show(context, msg, msgIcon, 0, TRToast.DURATION_SHORT, true, 0, null);
    }

    public static void success(Context context, String msg) {
        show(context, msg, R.mipmap.qb_img_dialog_success);
    }

    public static void show(Context context, String msg, TRToast.OnDialogDismissListener listener) {
        show(context, msg, 0, listener);
    }

    /**
     * Show toast as a icon
     *
     * @param msg
     * @param msgIcon
     */
    public static void show(Context context, String msg, int msgIcon) {
        show(context, msg, msgIcon, 0, TRToast.DURATION_LONG, true, 0, null);
    }

    /**
     * Show toast as a icon
     *
     * @param msg
     * @param msgIcon
     */
    public static void show(Context context, String msg, int msgIcon, int gravity) {
        show(context, msg, msgIcon, gravity, TRToast.DURATION_LONG, true, 0, null);
    }

    public static void show(Context context, String msg, int msgIcon, TRToast.OnDialogDismissListener listener) {
        show(context, msg, msgIcon, 0, TRToast.DURATION_LONG, true, 0, listener);
    }

    public static void show(Context context, String msg, int msgIcon, int gravity, int duration, boolean isCancelable, float backgroundDimAmount, TRToast.OnDialogDismissListener listener) {
        // Requires a live Activity; a finishing or destroyed Activity, or any non-Activity
        // context, shows nothing.
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed() || ((Activity) context).isFinishing())
            return;

        // When there is no icon, this also rules out a null or empty msg, so msg is non-null
        // wherever msg.length() is called below.
        if (StringUtils.isEmpty(msg) && msgIcon <= 0)
            return;

        // Only icon mode uses gravity, duration, cancelability, dim and the listener; the text
        // paths ignore them and never call the listener.
        if (msgIcon > 0) {
            TRToast toast = new TRToast.Builder(context)
                    .setMsg(msg)
                    .setDuration(duration)
                    .setListener(listener)
                    .setIcon(msgIcon)
                    .setCancelable(isCancelable)
                    .setBackgroundDimAmount(backgroundDimAmount)
                    .setGravity(gravity)
                    .build();

            toast.show();
        } else {
            // A 16-character message opens the alert dialog, while a 15-character one goes to the
            // plain toast.
            if (msg.length() > 15) {
                View contentView = View.inflate(context, R.layout.qb_dialog_remind_service, null);

                // The cast requires an AppCompatActivity; the dialog shows the message under a
                // fixed title, with a single confirm button and the cancel button hidden.
                com.kongzue.dialog.v3.CustomDialog.show((AppCompatActivity) context, contentView, (dialog, rootView) -> {

                    TextView btnConfirm = rootView.findViewById(R.id.btnAlertMessageDialogConfirm);
                    TextView tvCancel = rootView.findViewById(R.id.btnAlertMessageDialogCancel);
                    TextView tvTitle = rootView.findViewById(R.id.tvAlertMessageDialogTitle);
                    TextView tvContent = rootView.findViewById(R.id.tvAlertMessageDialogContent);

                    btnConfirm.setText("我知道了");
                    tvContent.setText(msg);
                    tvTitle.setText("温馨提示");
                    tvCancel.setVisibility(View.GONE);

                    btnConfirm.setOnClickListener(v -> {
                        dialog.doDismiss();
                    });
                }).setCancelable(false).setAlign(com.kongzue.dialog.util.BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                com.pedaily.yc.ycdialoglib.toast.ToastUtils.showToast(msg);
            }
        }
    }
}
