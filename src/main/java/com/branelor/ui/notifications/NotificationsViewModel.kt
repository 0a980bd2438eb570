/*
 * Holds a fixed message in LiveData, set once at construction, for NotificationsFragment to
 * display.
 */
package com.branelor.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NotificationsViewModel : ViewModel() {

    private val _text = MutableLiveData<String>()
    val text: LiveData<String> = _text

    init {
        _text.value = "This is notifications Fragment"
    }
}
