// Stand-in for BRV's global settings.
package com.drake.brv.utils

object BRV {
    /** The data binding variable id a row's model is bound to. */
    var modelId: Int = -1
}
