/*
 * Second-level item of the expandable list. Its selected state picks the text color, the
 * background and the icon visibility, given as resource ids and View constants, and its sublist
 * holds the WorkModel3 items. Selection and expansion changes notify data binding observers.
 */
package com.branelor.model

import android.view.View
import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemHover
import com.drake.brv.item.ItemPosition
import com.branelor.R

open class WorkModel2 : BaseObservable(), ItemExpand, ItemHover, ItemPosition {

    /**
     * notifyChange makes bound views re-read all four getters below, since each depends on
     * isSelect.
     */
    var isSelect: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Changing expansion notifies observers so bound views can refresh.
     */
    override var itemExpand: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Defaults to true, so every item of this type is marked for hover.
     */
    override var itemHover: Boolean = true

    override var itemGroupPosition: Int = 0

    override var itemPosition: Int = 0

    var itemText: String = "塔吊/吊车/指挥/维修"
    var parentId: String = ""

    var id: String = ""

    var model3List: List<WorkModel3> = ArrayList()

    /**
     * Unlike the setter in WorkModel1, this one replaces model3List without notifying observers.
     */
    override var itemSublist: List<Any?>?
        get() = model3List
        set(value) {
            model3List = value as List<WorkModel3>
        }

    // color resource ids
    fun getContentTextColor(): Int {
        return if (isSelect) R.color.colorPrimary else R.color.neirong
    }

    // color resource ids
    fun getSelectBackGround(): Int = if (isSelect) R.color.work_bg_selected else R.color.item_bg_unselected

    fun isShowLeftIcon(): Int {
        return if (isSelect) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Here the dot follows this item's own selection, the same as the left icon.
     */
    fun isShowRightDot(): Int {
        return if (isSelect) View.VISIBLE else View.INVISIBLE
    }
}
