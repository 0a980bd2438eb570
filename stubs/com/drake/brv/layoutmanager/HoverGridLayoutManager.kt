// Stand-in for BRV's HoverGridLayoutManager: a grid layout manager (hover headers are not drawn pinned).
package com.drake.brv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

open class HoverGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
