// Stand-in for UltimateBarX's Kotlin extensions: configure and apply the status bar alone.
package com.zackratos.ultimatebarx.ultimatebarx

import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.java.Operator
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

fun FragmentActivity.statusBarOnly(block: Operator.() -> Unit) {
    val operator = UltimateBarX.statusBarOnly(this)
    operator.block()
    operator.apply()
}
