/*
 * Logs verbose messages and throwables, prefixed with the caller's method, file and line. Every
 * call returns early while isDebugEnabled is false.
 */
package quaralix.esaisj.basic_core.utils

import android.util.Log
import java.util.Locale

/**
 * 类的介绍:日志管理类，根据是否为Debug模式，动态展示相关日志信息
 */
object Logger {

    private var fileName: String? = null
    private var methodName: String? = null
    private var lineNumber: Int = 0// 行数

    // 日志开关，当前始终关闭
    @JvmStatic
    val isDebugEnabled: Boolean
        get() = false

    /**
     * For example, this yields "onCreate(MainActivity.kt:42)msg" from the fields that
     * saveCallerInfo last set.
     */
    private fun formatMessage(msg: String): String {
        return String.format(Locale.CHINA, "%s(%s:%d)%s", methodName, fileName, lineNumber, msg)
    }

    @JvmStatic
    fun logError(t: Throwable) {
        if (!isDebugEnabled) return
        // 获取类名，方法名
        saveCallerInfo(Throwable())
        val msg = Log.getStackTraceString(t)
        Log.e(fileName, formatMessage(msg))
    }

    private fun saveCallerInfo(e: Throwable) {
        // Index 0 is the logging method that created the Throwable, so index 1 is the code that
        // called it.
        fileName = e.stackTrace[1].fileName
        methodName = e.stackTrace[1].methodName
        lineNumber = e.stackTrace[1].lineNumber
    }

    /**
     * 打印Verbose模式
     *
     * @param msg 消息
     */
    @JvmStatic
    fun logVerbose(msg: String) {
        if (!isDebugEnabled) return
        // 获取类名，方法名
        saveCallerInfo(Throwable())
        Log.v(fileName, formatMessage(msg))
    }
}
