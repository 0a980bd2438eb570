// Stand-in for UltimateBarX's BarBackground: the color a system bar is drawn with (null keeps the window's own).
package com.zackratos.ultimatebarx.ultimatebarx.bar

import android.graphics.Color
import androidx.annotation.ColorInt

internal data class BarBackground(@ColorInt var color: Int? = null) {

    fun color(@ColorInt color: Int): BarBackground = apply { this.color = color }

    fun transparent(): BarBackground = color(Color.TRANSPARENT)

    fun reset(): BarBackground = apply { color = null }

    companion object {
        fun newInstance() = BarBackground()
    }
}
