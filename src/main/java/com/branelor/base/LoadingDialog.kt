package com.branelor.base

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.branelor.R

/**
 * Shared loading dialog that follows the host activity's lifecycle, so it closes when that
 * activity is destroyed.
 */
class LoadingDialog(context: Context) : BaseDialog(context), LifecycleObserver {

    private var message: String? = "加载中..."

    init {
        // Only a FragmentActivity exposes a lifecycle; other contexts get no automatic dismissal
        // on destroy.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    companion object {
        private var instance: LoadingDialog? = null

        @JvmStatic
        public fun dismissLoading() {
            LoadingDialog.dismissInstance()
        }

        @JvmStatic
        public fun showLoading(
            context: Context,
            message: String?
        ) {
            LoadingDialog.show(context, message)
        }

        /**
         * Clearing instance makes the next show() build a fresh dialog for the current context
         * instead of reusing this one.
         */
        public fun dismissInstance() {
            instance?.run {
                if (isShowing) dismiss()
                instance = null//if don't set " = null ","if (instance == null)" will not be fulfilled
            }
        }

        public fun create(context: Context, message: String?): LoadingDialog {
            val dialog = LoadingDialog(context)
            dialog.message = message
            return dialog
        }

        /**
         * 显示弹窗
         * 如果已存在弹窗，直接打开
         */
        public fun show(context: Context, msg: String?) {
            // While an instance exists, its first context and message are kept and later msg
            // values are ignored, until dismissInstance clears it.
            if (instance == null) {
                synchronized(LoadingDialog::class.java) {
                    if (instance == null) {
                        instance = create(context, msg)
                    }
                }
            }

            instance?.run {
                if (isShowing.not()) {
                    // Back key and outside touches cannot close it; only dismissInstance or the host's
                    // destroy event does.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }
            }
        }
    }

    private fun updateMessage() {
        val tv_message = findViewById<TextView>(R.id.tv_base_loading)
        // A null or empty message hides the text view entirely instead of showing blank text.
        if (TextUtils.isEmpty(message).not()) {
            tv_message.goneW(false)
            tv_message.run {
                text = message
            }
        } else {
            tv_message.goneW(true)
        }
        window?.run {
            // Zero dim amount leaves the screen behind the loading box undarkened.
            setDimAmount(0f)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_loading_dialog
    }

    override fun initView() {
        updateMessage()
    }

    /**
     * 扩展：View 显示或者隐藏的方法
     */
    fun View.goneW(goneW: Boolean) {
        visibility = if (goneW) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Activity销毁时，对dialog取消显示; the shared instance is dropped so the next show builds a
     * dialog for the current activity.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (isShowing)
            dismiss()
        if (instance === this) instance = null
    }
}
