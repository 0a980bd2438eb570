/*
 * Shows a countdown on a text view. startCount turns the count into milliseconds with timeUnit and
 * runs a CountDownTimer that ticks once per unit, writing prefix, units left and suffix on each
 * tick and idleText at the end. endAt holds the end time on the elapsedRealtime clock and stays
 * nonzero from the start of a count until it finishes or is reset on attach; performClick,
 * setInitialText and the attach hooks all read it. Detaching can drop the timer while endAt stays
 * set, and the next attach then resumes from the time left or falls back to idleText.
 */
package quaralix.esaisj.basic_core.utils

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.concurrent.TimeUnit

/**
 * 倒计时文本：空闲时显示初始文字，计数时显示 前缀+剩余数+后缀，结束后回到初始文字；计数中点击无效。
 * 登录页和注册页用两组方法名，做的是同一件事。
 */
class CountDownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * Kotlin initialises this after the superclass constructor has applied the attributes, so it
     * holds the text from XML.
     */
    private var idleText: CharSequence = text
    private var prefix = ""
    private var suffix = ""
    private var autoStart = false
    private var cancelOnDetach = true
    private var resumeOnAttach = false
    private var restartable = true
    private var timeUnit = TimeUnit.SECONDS
    private var onStart: (() -> Unit)? = null
    private var onTick: ((Long) -> Unit)? = null
    private var onFinish: (() -> Unit)? = null
    private var timer: CountDownTimer? = null
    /** 上次计数的长度，autoStart 时点击沿用 */
    private var lastCount = 0L
    /** 计数结束的时刻（elapsedRealtime），0 表示不在计数 */
    private var endAt = 0L

    fun setInitialText(text: CharSequence): CountDownTextView {
        idleText = text
        // During a count only the stored text changes, and it appears when the count ends.
        if (endAt == 0L) setText(text)
        return this
    }

    fun setIdleText(text: CharSequence) = setInitialText(text)

    fun setTextFormat(prefix: String, suffix: String): CountDownTextView {
        this.prefix = prefix
        this.suffix = suffix
        return this
    }

    fun setCountingText(prefix: String, suffix: String) = setTextFormat(prefix, suffix)

    /** 点击时是否自动开始计数 */
    fun setAutoStart(autoStart: Boolean): CountDownTextView {
        this.autoStart = autoStart
        return this
    }

    /** 离开窗口时是否停止计数 */
    fun setCancelOnDetach(cancelOnDetach: Boolean): CountDownTextView {
        this.cancelOnDetach = cancelOnDetach
        return this
    }

    fun setCountInBackground(countInBackground: Boolean) = setCancelOnDetach(!countInBackground)

    /** 重新回到窗口时是否接着停下的计数 */
    fun setResumeOnAttach(resumeOnAttach: Boolean): CountDownTextView {
        this.resumeOnAttach = resumeOnAttach
        return this
    }

    /** 计数中再次开始是否从头计数 */
    fun setRestartable(restartable: Boolean): CountDownTextView {
        this.restartable = restartable
        return this
    }

    fun setTimeUnit(timeUnit: TimeUnit): CountDownTextView {
        this.timeUnit = timeUnit
        return this
    }

    fun setOnStart(onStart: () -> Unit): CountDownTextView {
        this.onStart = onStart
        return this
    }

    fun setOnTick(onTick: (Long) -> Unit): CountDownTextView {
        this.onTick = onTick
        return this
    }

    fun setOnFinish(onFinish: () -> Unit): CountDownTextView {
        this.onFinish = onFinish
        return this
    }

    fun startCount(count: Long) {
        // With restartable false, a second start during a count is ignored; otherwise countDown
        // cancels the old timer and the count begins again.
        if (endAt != 0L && !restartable) return
        lastCount = count
        onStart?.invoke()
        // For example, a count of 60 with SECONDS runs for 60000 ms.
        countDown(timeUnit.toMillis(count))
    }

    fun start(count: Long) = startCount(count)

    private fun countDown(millis: Long) {
        // Cancelling first stops two timers from writing the text at the same time.
        timer?.cancel()
        endAt = SystemClock.elapsedRealtime() + millis
        val unitMillis = timeUnit.toMillis(1)
        timer = object : CountDownTimer(millis, unitMillis) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole units: with 1000 ms units, 59001 ms left gives
                // (59001+999)/1000 = 60, and 1000 ms left gives 1.
                val left = (millisUntilFinished + unitMillis - 1) / unitMillis
                text = "$prefix$left$suffix"
                this@CountDownTextView.onTick?.invoke(left)
            }

            override fun onFinish() {
                endAt = 0L
                text = idleText
                this@CountDownTextView.onFinish?.invoke()
            }
        }.start()
    }

    override fun performClick(): Boolean {
        // A click during a count is swallowed: no click listener runs and false is returned.
        if (endAt != 0L) return false
        // lastCount is set only by an earlier startCount, so before that a click with autoStart
        // only runs the normal listener.
        if (autoStart && lastCount > 0) startCount(lastCount)
        return super.performClick()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Acts only when detaching dropped the timer while endAt still marks an unfinished count.
        if (timer == null && endAt != 0L) {
            if (resumeOnAttach) {
                // Runs only the time remaining: an end at 50000 with the clock at 42000 leaves
                // 8000 ms, and a time already past becomes 0, so the count finishes at once.
                countDown(maxOf(endAt - SystemClock.elapsedRealtime(), 0L))
            } else {
                endAt = 0L
                text = idleText
            }
        }
    }

    override fun onDetachedFromWindow() {
        if (cancelOnDetach) {
            // The timer is dropped but endAt is kept, so onAttachedToWindow can tell that a count
            // was cut short.
            timer?.cancel()
            timer = null
        }
        super.onDetachedFromWindow()
    }
}
