// Stand-in for UltimateBarX's Operator: collects a status bar configuration and applies it to the activity's window.
package com.zackratos.ultimatebarx.ultimatebarx.java

import android.os.Build
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.bar.BarConfig

class Operator internal constructor(private val activity: FragmentActivity) {
    private val config = BarConfig.createDefault()
    private var light = false
    private var lvLightColor: Int? = null

    /** Dark icons on a light bar. */
    fun light(light: Boolean): Operator {
        this.light = light
        return this
    }

    /** The bar color used instead when the system cannot draw dark icons (before Android 6). */
    fun lvlColorRes(@ColorRes res: Int): Operator {
        lvLightColor = ContextCompat.getColor(activity, res)
        return this
    }

    /** Whether content is laid out below the bar rather than under it. */
    fun fitWindow(fitWindow: Boolean): Operator {
        config.fitWindow = fitWindow
        return this
    }

    fun colorRes(@ColorRes res: Int): Operator {
        config.setStatusBarColor(ContextCompat.getColor(activity, res))
        return this
    }

    fun transparent(): Operator {
        config.makeTransparent()
        return this
    }

    fun apply() {
        val window = activity.window
        val lowLight = light && Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        ((if (lowLight) lvLightColor else null) ?: config.statusBarBackground.color)?.let { window.statusBarColor = it }
        val decor = window.decorView
        var flags = decor.systemUiVisibility
        flags = if (config.fitWindow) flags and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
        else flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        flags = if (light && !lowLight) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        decor.systemUiVisibility = flags
    }
}
