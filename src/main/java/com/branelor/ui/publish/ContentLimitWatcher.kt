/*
 * Shows the character count of the watched text as "n/500" in tvContentLimit, without limiting how
 * long the text can get.
 */
package com.branelor.ui.publish

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class ContentLimitWatcher(private val tvContentLimit: TextView) : TextWatcher{
    private var temp: CharSequence? = null

    override fun afterTextChanged(s: Editable) {
        // TextWatcher calls onTextChanged before this method, so temp is set by now; a
        // 12-character text shows "12/500".
        tvContentLimit.text = temp!!.length.toString() + "/500"
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        temp = s
    }

}
