/*
 * The JvmName exposes these functions to Java as WorkerLoadingManagerKt. They share one
 * LoadingDialog through WorkerLoadingManager.loadingDialog: showing builds it on the top activity,
 * and both dismiss paths clear the field.
 */
@file:JvmName("WorkerLoadingManagerKt")

package com.branelor.utils

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.branelor.widget.LoadingDialog

fun showWorkerLoading(text: String? = null, successText: String? = null) {
    // If ActivityUtils.getTopActivity() returns null, nothing is shown.
    val activity = ActivityUtils.getTopActivity() ?: return

    // This keeps at most one dialog on screen, and the existing dialog's text is kept.
    if (WorkerLoadingManager.loadingDialog?.isShowing == true) return
    WorkerLoadingManager.loadingDialog = LoadingDialog.Builder(activity)
            .setLoadingText(text)
            .setLoadingSuccessText(successText)
            .build()
    WorkerLoadingManager.loadingDialog!!.show()
}

fun dismissWorkerLoading(text: String? = null, delay: Long = 1000, callback: (() -> Unit)? = null) {
    val activity = ActivityUtils.getTopActivity() ?: return
    // A dying activity only has its reference dropped; dismiss is not called on it.
    if (activity.isFinishing || activity.isDestroyed) {
        WorkerLoadingManager.loadingDialog = null
        return
    }

    WorkerLoadingManager.loadingDialog?.run {
        if (isShowing) {
            dismiss(text, delay, callback)
            // The field is cleared as soon as dismissal is requested, so a later show builds a
            // fresh dialog.
            WorkerLoadingManager.loadingDialog = null
        }
    }
}

fun dismissImmediatelyWorkerLoading() {
    val activity = ActivityUtils.getTopActivity() ?: return
    if (activity.isFinishing || activity.isDestroyed) {
        WorkerLoadingManager.loadingDialog = null
        return
    }

    WorkerLoadingManager.loadingDialog?.run {
        if (isShowing) {
            try {
                // If this throws, the exception is swallowed and the field keeps the dialog.
                dismissImmediately()
                WorkerLoadingManager.loadingDialog = null
            } catch (e: Exception) {

            }
        }
    }
}
