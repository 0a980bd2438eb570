package com.branelor.utils

/**
 * Keeps named countdown timers in a map that outlives screens, so a later screen can re-attach its
 * listener to a running timer.
 */
object TimeCountDownUtil {

    private val map by lazy { LinkedHashMap<String, TimeCountDownTimer>() }

    fun get(key: String) = map[key]

    /**
     * An unknown key reports false.
     */
    fun isRunning(key: String) = get(key)?.isFinished?.run { !this } ?: false

    /**
     * @param millisInFuture 默认 60000
     * @param countDownInterval 默认 1000
     */
    fun put(key: String,
            millisInFuture: Long = 60000,
            countDownInterval: Long = 1000,
            listener: ((Long, Boolean) -> Unit)? = null
    ) {
        var timer = get(key)
        if (timer == null) {
            timer = TimeCountDownTimer(millisInFuture, countDownInterval, listener).also {
                map[key] = it
            }
            timer.start()
            return
        }
        // 取消上个页面的listener 刷新下页面的listener
        if (timer.isFinished) {
            timer.isFinished = false
            timer.start()
        }
        timer.setCountDownListener(listener)
    }

    fun remove(key: String) {
        if (key.isEmpty()) return
        get(key)?.run {
            if (!isFinished) cancel()
            map.remove(key)
        }
    }

}
