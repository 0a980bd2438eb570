/*
 * Saves one key/value string into the private "esaisj_cookie" SharedPreferences file.
 */
package quaralix.esaisj.basic_core.utils

import android.content.Context

object CookieStore {
    /**
     * 创建一个cookie，保存到本地，使用SharedPreferences保存
     */
    @JvmStatic
    fun saveCookie(context: Context, key: String?, value: String?) {
        writeCookie(context, key, value)
    }

    private fun writeCookie(context: Context, key: String?, value: String?) {
        val editor = context.getSharedPreferences("esaisj_cookie", Context.MODE_PRIVATE).edit()
        editor.putString(key, value)
        // apply writes to disk in the background and reports no failure to the caller.
        editor.apply()
    }
}
