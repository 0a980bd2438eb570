/*
 * Removes one leading zero from the edited text after each change; the delete fires
 * afterTextChanged again, so "007" becomes "07" and then "7", and a lone "0" becomes empty.
 */
package com.branelor.dialog

import android.text.Editable
import android.text.TextWatcher

/**
 * 去掉开头的0
 */
class LeadingZeroWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val str = s.toString().trim()
        if ( str.length >= 1 && str.startsWith("0")) {
            s?.delete(0, 1)
        }
    }
}
