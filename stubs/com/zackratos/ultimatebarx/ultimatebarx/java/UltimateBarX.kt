// Stand-in for UltimateBarX's Java entry point.
package com.zackratos.ultimatebarx.ultimatebarx.java

import androidx.fragment.app.FragmentActivity

object UltimateBarX {
    @JvmStatic
    fun statusBarOnly(activity: FragmentActivity) = Operator(activity)
}
