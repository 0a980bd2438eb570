/*
 * Holds the single shared LoadingDialog used by WorkerLoading's functions.
 */
package com.branelor.utils

import com.branelor.widget.LoadingDialog

class WorkerLoadingManager {
    companion object {
        var loadingDialog: LoadingDialog? = null
    }
}
