package com.branelor.base.mvvm

/**
 * Runs block on a successful result (code 0) only.
 */
inline fun <T> ApiResult<T>.onSuccess(block: ApiResult<T>.() -> Unit) {
    if (isSuccess) block()
}
