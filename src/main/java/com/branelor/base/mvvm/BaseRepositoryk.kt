/*
 * Open lifecycle observer that, on a destroy event, removes itself as an observer of the lifecycle
 * it holds, if any.
 */
package com.branelor.base.mvvm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

open class BaseRepositoryk<T> : LifecycleObserver {
    private var lifecycle: Lifecycle? = null
    private var title: String = ""

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle?.removeObserver(this)
    }
}
