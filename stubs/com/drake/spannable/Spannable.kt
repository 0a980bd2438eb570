// Stand-in for drake Spannable: set spans on a whole text or a range, and append spanned text.
package com.drake.spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Returns a copy of this text with [what] (a span or an array of spans) over [start]..[end]. */
fun CharSequence.setSpan(
    what: Any?,
    start: Int = 0,
    end: Int = length,
    flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
): CharSequence {
    val builder = SpannableStringBuilder(this)
    val spans = if (what is Array<*>) what.toList() else listOf(what)
    spans.forEach { if (it != null) builder.setSpan(it, start, end, flags) }
    return builder
}

/** Returns this text followed by [text], the appended part carrying [what]. */
fun CharSequence.addSpan(
    text: CharSequence,
    what: Any?,
    flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
): CharSequence {
    return SpannableStringBuilder(this).append(text.setSpan(what, 0, text.length, flags))
}
