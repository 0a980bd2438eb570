/*
 * Null-safe string helpers: anything failing StringUtils.isNotEmpty becomes "", so callers and
 * TextViews never receive null.
 */
package com.branelor.utils

import android.widget.TextView
import androidx.annotation.StringRes
import com.branelor.QbApp
import quaralix.esaisj.basic_utils.StringUtils

// 加载string防止为null
fun @receiver:StringRes Int.getString(vararg formatArgs: Any?): String {
    // This gives "" when QbApp.getApplication() returns null.
    return QbApp.getApplication()?.getString(this, *formatArgs) ?: ""
}

fun TextView.setTextNotNull(string: String?) {
    if (StringUtils.isNotEmpty(string)) {
        this.text = string
    } else {
        this.text = ""
    }
}

// 判断是否null, 防止为null
fun String?.textNotEmpty(): String {
    return if (StringUtils.isNotEmpty(this)) {
        this!!
    } else {
        ""
    }
}

fun String?.textNotNull(): String {
    return if (StringUtils.isNotEmpty(this)) {
        this!!
    } else {
        ""
    }
}

/**
 * Drops entries failing StringUtils.isNotEmpty in place, using the iterator's remove so that
 * removal during the loop is allowed.
 */
fun MutableList<String?>.textNotEmpty() {
    with(iterator()) {
        while (hasNext()) {
            if (!StringUtils.isNotEmpty(next())) {
                remove()
            }
        }
    }
}
