/*
 * Holds one selectable work-category list item: its text, ids, parent and ancestor ids, and its
 * selection state. The getters below turn that one selection flag into the background drawable,
 * text color and visibility values that a data-bound layout reads.
 */
package com.branelor.model

import android.view.View
import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemHover
import com.drake.brv.item.ItemPosition
import com.branelor.R

open class WorkModel3 : BaseObservable(), ItemHover, ItemPosition {

    var itemText = "吊车"
    var isSelect = false
        set(value) {
            field = value
            // notifyChange marks every bound property as changed, so the background, text color,
            // dot and icon getters below are all read again together when isSelect changes.
            notifyChange()
        }

    /**
     * 是否显示顶部浮动标签
     */
    override var itemHover = true

    override var itemPosition: Int = 0

    var id = ""

    var workCategoryId = "0"

    //子类的父类
    var parentId = ""

    //隶属祖先
    var categoryAncestorIds: List<String>? = ArrayList()

    fun getSelectBackGround(): Int {
        return if (isSelect) R.drawable.shape_rectangle_hook_bg
        else R.drawable.shape_rectangle_no_hook_bg
    }

    fun getContentTextColor(): Int {
        return if (isSelect) R.color.colorPrimary
        else R.color.secondary_text_color
    }

    fun isShowRightDot(): Int {
        return if (isSelect) View.VISIBLE
        else View.INVISIBLE
    }

    fun isShowLeftIcon(): Int {
        return if (isSelect) View.VISIBLE
        else View.INVISIBLE
    }
}
