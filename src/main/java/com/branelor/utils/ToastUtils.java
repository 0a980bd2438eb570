/*
 * Shows a message either as a centred custom Toast, for text up to 15 characters, or as a modal
 * alert dialog for longer text. The current toast, a pending dismiss listener and a Handler are
 * kept in static fields. Both paths end in a WHAT message: the toast posts it after 1500 ms, and
 * the dialog's confirm button sends it at once. The handler then cancels the toast and fires the
 * listener once.
 */
package com.branelor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.branelor.R;

import quaralix.esaisj.basic_utils.StringUtils;

public class ToastUtils {
    public static final int WHAT = 0x1a;
    public static IClickListener dismissListener;
    @SuppressLint("HandlerLeak")
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Clears the static toast and then the listener, so each listener runs at most once.
            if (toast != null) {
                toast.cancel();
                toast = null;
            }

            if (dismissListener != null) {
                dismissListener.onDismiss();
                dismissListener = null;
            }
        }
    };
    public static Toast toast;


    public static void show(String msg) {
        show(ActivityUtils.getTopActivity(), msg);
    }

    public static void show(int res) {
        show(ActivityUtils.getTopActivity(), com.blankj.utilcode.util.StringUtils.getString(res));
    }

    public static void show(Context context, String msg) {

        if (!StringUtils.isNotEmpty(msg)) return;

        // A new message drops any pending WHAT and cancels the current toast, so the previous
        // message's listener stays pending until the next WHAT, unless the listener overload
        // replaces it.
        if (handler != null)
            handler.removeMessages(WHAT);

        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        if (msg.length() > 15) {

            View contentView = View.inflate(context, R.layout.qb_dialog_remind_service, null);

            // Needs an AppCompatActivity context; the dialog is set as not cancelable, so only the
            // confirm button closes it.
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
                    handler.sendEmptyMessage(WHAT);
                });
            }).setCancelable(false).setAlign(com.kongzue.dialog.util.BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        } else {
            View toastView = LayoutInflater.from(context).inflate(R.layout.qb_util_toast, null);
            TextView textView = toastView.findViewById(R.id.tv_toastMessage);
            textView.setText(msg);
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // LENGTH_LONG is cut short by the WHAT message sent after 1500 ms.
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(toastView);
            toast.show();
            handler.sendEmptyMessageDelayed(WHAT, 1500);
        }
    }

    public static void show(Context context, String msg, IClickListener listener) {
        show(context, msg);
        // The listener is stored after show returns, which is still before the delayed or
        // click-driven WHAT; for an empty message nothing is shown and the listener runs at once.
        if (StringUtils.isNotEmpty(msg)) dismissListener = listener;
        else if (listener != null) listener.onDismiss();
    }

    public interface IClickListener {
        void onDismiss();
    }
}
