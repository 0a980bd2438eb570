/*
 * Shows a dialog with either an icon plus hint text or plain text, and dismisses it after a set
 * number of milliseconds through a Handler message. The Builder copies its settings onto a fresh
 * instance through the public setters, and onCreate then inflates the layout and picks the mode
 * from the icon id. The dialog observes a FragmentActivity's lifecycle so that it dismisses itself
 * and drops pending messages on destroy. Once the activity is destroyed or the window detaches,
 * isDestroyed stays true and show does nothing, so each instance can be shown only once.
 */
package com.branelor.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.branelor.R;

public class TRToast extends Dialog implements LifecycleObserver, Handler.Callback {

    public static final float BACKGROUND_DIM_AMOUNT_TRANSLUCENCE = 0.5f;
    public static final int DURATION_LONG = 2000;
    public static final int DURATION_SHORT = 1000;

    private static final int HANDLER_COUNTDOWN_KEY = 1;

    /**
     * Auto-dismiss delay in milliseconds; zero or less means the dialog stays until it is
     * dismissed some other way.
     */
    private int duration;
    private Handler handler;
    private int iconResId;
    private ImageView ivLogo;
    private OnDialogDismissListener listener;
    private String msg;
    private TextView tvTitle;
    private LinearLayout lltLogo;
    private TextView tvLogoHint;

    private float backgroundDimAmount = 0;//弹出窗体是否需要背景暗色处理

    /**
     * Set to true by onDestroy and onDetachedFromWindow and never reset.
     */
    private boolean isDestroyed = false;

    private int tvGravity = 0;

    public static class Builder {
        /**
         * Unless setters change them, the defaults give a 2000 ms, cancelable, undimmed text
         * toast.
         */
        private int duration = DURATION_LONG;
        private int iconResId;
        private boolean isCancelable = true;
        private String msg;
        private OnDialogDismissListener listener;
        private Context context;
        private float backgroundDimAmount = 0;//弹出窗体是否需要背景暗色处理
        private int tvGravity = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public TRToast build() {
            TRToast toast = new TRToast(context);
            toast.setIconResId(iconResId);
            toast.setMsg(msg);
            toast.setDuration(duration);
            toast.setListener(listener);
            toast.setCancelable(isCancelable);
            toast.setCanceledOnTouchOutside(isCancelable);
            toast.setBackgroundDimAmount(backgroundDimAmount);
            toast.setGravity(tvGravity);
            return toast;
        }

        /**
         * Clamps the value to 0..1, so 1.5 becomes 1 and -0.2 becomes 0; the instance setter
         * called by build does no clamping of its own.
         */
        public Builder setBackgroundDimAmount(float backgroundDimAmount) {
            if (backgroundDimAmount > 1)
                backgroundDimAmount = 1;

            if (backgroundDimAmount < 0)
                backgroundDimAmount = 0;

            this.backgroundDimAmount = backgroundDimAmount;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setGravity(int val) {
            this.tvGravity = val;
            return this;
        }

        public Builder setIcon(int msgIcon) {
            this.iconResId = msgIcon;
            return this;
        }

        public Builder setListener(OnDialogDismissListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }
    }

    public interface OnDialogDismissListener {
        void onDismiss();
    }


    public TRToast(@NonNull Context context) {
        super(context, R.style.MyDialog_TRToast);
        init(context);
    }

    public TRToast(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        // Only a FragmentActivity exposes the lifecycle this observer needs; any other context
        // gets no automatic dismissal on destroy.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            activity.getLifecycle().addObserver(this);
        }
        handler = new Handler(this);

        if (backgroundDimAmount > 0 && getWindow() != null)
            getWindow().setDimAmount(backgroundDimAmount);
    }

    private void initData() {
        // A positive icon id selects icon mode; zero, the Builder default, shows only the title
        // text.
        if (iconResId > 0) {//显示图标模式
            lltLogo.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);

            ivLogo.setImageResource(iconResId);
            tvLogoHint.setText(msg);
        } else {//文字模式
            lltLogo.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);

            tvTitle.setText(msg);
        }

        // Gravity applies only to the title view, so it has no effect on the hint text in icon
        // mode; zero keeps the layout's own gravity.
        if (tvGravity != 0)
            tvTitle.setGravity(tvGravity);
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_TRToast_title);
        tvLogoHint = findViewById(R.id.tv_TRToast_logoHint);
        ivLogo = findViewById(R.id.iv_TRToast_logo);
        lltLogo = findViewById(R.id.llt_TRToast_logo);

        initData();
    }

    private void startCountdown() {
        if (duration > 0) {
            // The posted runnable sends a message that handleMessage handles; with a duration of
            // 2000, for example, the dialog closes two seconds after show if it is still showing.
            handler.postDelayed(() -> TRToast.this.handler.sendEmptyMessage(HANDLER_COUNTDOWN_KEY), duration);
        }
    }

    private void whenDismiss() {
        // Clearing the listener after the first call makes it fire only once, even though
        // handleMessage and dismiss both call this method.
        if (listener != null)
            listener.onDismiss();
        listener = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        whenDismiss();
    }

    @Override
    public boolean handleMessage(Message msg) {

        // A message that arrives after a manual dismiss or after destruction is ignored.
        if ((msg.what == HANDLER_COUNTDOWN_KEY) && isShowing()) {
            if (!isDestroyed) {
                whenDismiss();
                dismiss();
            }
        }

        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qb_util_trtoast_layout);
        initView();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        isDestroyed = true;
        if (isShowing())
            dismiss();

        if (handler != null) {
            // A null token removes every pending callback and message, including the countdown.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Dismissing the dialog detaches its window, so this also blocks any later show of the
        // same instance.
        isDestroyed = true;
    }

    public void setBackgroundDimAmount(float backgroundDimAmount) {
        this.backgroundDimAmount = backgroundDimAmount;
        // Values of zero or less leave the window's dim flag and dim amount untouched.
        if (backgroundDimAmount > 0 && getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setDimAmount(backgroundDimAmount);
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGravity(int val) {
        this.tvGravity = val;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setListener(OnDialogDismissListener listener) {
        this.listener = listener;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void show() {
        // Skipping a dialog that is already showing prevents a second countdown from being posted.
        if (!isDestroyed && !isShowing()) {
            super.show();
            startCountdown();
        }
    }
}
