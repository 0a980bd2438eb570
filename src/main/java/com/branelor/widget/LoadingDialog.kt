/*
 * Runs a modal dialog that cannot be cancelled, showing a spinning image with a loading text.
 * Closing it first shows a success image and text, then takes the window down after a delay.
 * Builder collects optional texts, and init fills any missing ones from string resources. onCreate
 * binds the views and starts the spin, show restarts it when the dialog is reused, and dismiss
 * posts the delayed close to the main looper.
 */
package com.branelor.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

class LoadingDialog private constructor(context: Context, private var loadingText: String? = null, private var loadingSuccessText: String? = null) : AppCompatDialog(context) {

    private lateinit var ivLoading: AppCompatImageView
    lateinit var animLoading: Animation
    private lateinit var tvLoading: AppCompatTextView

    /**
     * A null text from the Builder is replaced by its string resource, so both fields are non-null
     * from here on.
     */
    init {
        loadingText = loadingText ?: context.getString(R.string.loading)
        loadingSuccessText = loadingSuccessText ?: context.getString(R.string.loading_success)
    }

    class Builder(private val context: Context) {

        private var loadingText: String? = null
        private var loadingSuccessText: String? = null

        fun setLoadingText(loadingText: String?) = apply { this.loadingText = loadingText }

        fun setLoadingSuccessText(loadingSuccessText: String?) = apply { this.loadingSuccessText = loadingSuccessText }

        fun build() = LoadingDialog(context, loadingText, loadingSuccessText)
    }

    override fun dismiss() {
        // Routes every plain dismiss(), including calls from the framework, through the success
        // display with a one-second delay. Only dismissImmediately skips it.
        dismiss(null, 1000, null)
    }

    /**
     * Shows the success text and image, then closes the dialog after [delay] milliseconds.
     */
    fun dismiss(loadingSuccessText: String? = null, delay: Long = 1000, onDismissed: (() -> Unit)? = null) {
        // A passed text overwrites the stored one, so later dismissals without a text reuse it.
        if (loadingSuccessText != null) {
            this.loadingSuccessText = loadingSuccessText
        }
        // tvLoading and ivLoading are bound in onCreate, so calling this before the first show
        // throws.
        tvLoading.text = this.loadingSuccessText
        // Clearing leaves ivLoading.animation null, which is how show knows to restart the spin on
        // the next display.
        ivLoading.clearAnimation()
        ivLoading.setImageResource(R.drawable.loading_success)
        Handler(Looper.getMainLooper()).postDelayed({
            // Goes to the base dismiss, because calling dismiss() here would re-enter the
            // override. A window already taken down with its activity is not dismissed again.
            if (window?.decorView?.isAttachedToWindow == true) super@LoadingDialog.dismiss()
            // Runs whether or not the window was still attached.
            onDismissed?.invoke()
        }, delay)
    }

    fun dismissImmediately() {
        super@LoadingDialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.layout_loading)
        findViewById<RelativeLayout>(R.id.root)?.isEnabled = false // 是否可用, 禁止用
        ivLoading = findViewById<AppCompatImageView>(R.id.ivLoading)!!
        tvLoading = findViewById<AppCompatTextView>(R.id.tvLoading)!!
        animLoading = AnimationUtils.loadAnimation(context, R.anim.anim_loading_rotate)
        ivLoading.startAnimation(animLoading)
        tvLoading.text = loadingText
    }

    override fun show() {
        super.show()
        // On the first show, onCreate has just started the animation, so this is skipped. After a
        // dismiss cleared it, the image, spin and text are restored.
        if (ivLoading.animation == null) {
            ivLoading.setImageResource(R.drawable.loading_loading)
            ivLoading.startAnimation(animLoading)
            tvLoading.text = loadingText
        }
    }
}
