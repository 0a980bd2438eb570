/*
 * Holds one window's bar styling: a background for the status bar and for the navigation bar, plus
 * translucent and fitWindow flags. Equality compares all four, so two configs can be tested for
 * the same styling. createDefault and makeTransparent give presets.
 */
package com.zackratos.ultimatebarx.ultimatebarx.bar

import android.os.Build
import androidx.annotation.ColorInt
import java.util.Objects

internal class BarConfig {

    /**
     * 状态栏 Background
     */
    val statusBarBackground = BarBackground.newInstance()

    /**
     * 导航栏 Background
     */
    val navigationBarBackground = BarBackground.newInstance()

    /**
     * 状态栏和导航栏透明
     */
    var translucent: Boolean = false

    /**
     * 状态栏和导航栏不会覆盖内容
     */
    var fitWindow: Boolean = false

    fun setStatusBarColor(@ColorInt color: Int) {
        statusBarBackground.color(color)
    }

    fun setNavigationBarColor(@ColorInt color: Int) {
        navigationBarBackground.color(color)
    }

    /**
     * Changes only the status bar background and fitWindow, leaving the navigation bar and
     * translucent as they were. It returns the same instance for chaining.
     */
    fun makeTransparent(): BarConfig {
        this.fitWindow = false
        this.statusBarBackground.transparent()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other !is BarConfig) return false
        if (this === other) return true
        return translucent == other.translucent &&
                statusBarBackground == other.statusBarBackground &&
                navigationBarBackground == other.navigationBarBackground &&
                fitWindow == other.fitWindow
    }

    /**
     * Below KitKat this falls back to the identity hash, so configs that equals() calls equal may
     * hash differently there.
     */
    override fun hashCode(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) Objects.hash(
            translucent,
            fitWindow,
            statusBarBackground,
            navigationBarBackground
        ) else super.hashCode()
    }

    companion object {

        /**
         * Builds a new instance with both backgrounds reset, not translucent, and fitWindow on so
         * the bars do not overlap the content.
         */
        fun createDefault(): BarConfig {
            return BarConfig().apply {
                statusBarBackground.reset()
                navigationBarBackground.reset()
                fitWindow = true
                translucent = false
            }
        }
    }
}
