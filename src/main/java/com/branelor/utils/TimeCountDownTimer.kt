/*
 * A CountDownTimer that reports whole seconds left and marks completion in isFinished, which
 * TimeCountDownUtil reads.
 */
package com.branelor.utils

import android.os.CountDownTimer

class TimeCountDownTimer(millisInFuture: Long,
                         countDownInterval: Long,
                         private var listener: ((Long, Boolean) -> Unit)? = null
): CountDownTimer(millisInFuture, countDownInterval) {

    var isFinished = false

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59999 ms reports 59.
        listener?.invoke(millisUntilFinished / 1000, false)
    }

    override fun onFinish() {
        isFinished = true
        listener?.invoke(0, true)
    }

    /**
     * Swapping the listener redirects later ticks without restarting the timer.
     */
    fun setCountDownListener(listener: ((Long, Boolean) -> Unit)?) {
        this.listener = listener
    }

}
