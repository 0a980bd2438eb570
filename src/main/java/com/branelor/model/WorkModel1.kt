/*
 * First-level item of an expandable list. Its sublist holds the second-level items, and changes to
 * its state notify data binding observers. isShowRightDot looks through the WorkModel2 children
 * for any selected WorkModel3 to decide whether a marker shows.
 */
package com.branelor.model

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition

open class WorkModel1(
    override var itemGroupPosition: Int = 0,
    override var itemExpand: Boolean = false,
    override var itemPosition: Int = 0,
) : BaseObservable(),
    ItemExpand, ItemPosition {

    /**
     * notifyChange lets bound views re-read isShowLeftIcon after a selection change.
     */
    var isSelect: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    var id: String = ""

    var itemText: String = "指挥新号工"
    var parentId: String = ""

    var model2List: List<Observable> = ArrayList()

    /**
     * Reads and writes go through model2List, and setting it notifies observers.
     */
    override var itemSublist: List<Any?>?
        get() = model2List
        set(value) {
            model2List = value as List<Observable>
            notifyChange()
        }

    val isShowLeftIcon: Int
        get() = if (isSelect) View.VISIBLE else View.INVISIBLE

    /**
     * Returns VISIBLE at the first selected grandchild. Children that are not WorkModel2 are
     * skipped, and empty lists give INVISIBLE.
     */
    fun isShowRightDot(): Int {
        model2List.forEach {
            if (it is WorkModel2) {
                it.model3List.forEach { workModel3 ->
                    if (workModel3.isSelect) {
                        return View.VISIBLE
                    }
                }
            }
        }
        return View.INVISIBLE
    }

    // only stored; the shown value comes from isShowRightDot()
    private var isShowRightDot = View.INVISIBLE

    /**
     * notifyChange makes bindings re-evaluate isShowRightDot(), which recomputes from the
     * children.
     */
    fun setShowRightDot(isShowRightDot: Int) {
        this.isShowRightDot = isShowRightDot
        notifyChange()
    }

}
