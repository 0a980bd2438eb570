/*
 * Multi-select list of second-level work categories that allows up to four picks. toggleSelection
 * adds or removes a layout position in selectedPositions and redraws every row, and convert then
 * styles each row from that list. Selected rows get colorPrimary text on white, plus the check
 * icon when showCheck is set; unselected rows get color_666 text, no icon, and a color_000 or
 * white background depending on showCheck.
 */
package com.branelor.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branelor.R
import com.branelor.bean.AllTypeBean

//用于多选工种适配器
class WorkMultAdpater(showCheck: Boolean, list: MutableList<AllTypeBean.Payload.TwoLevelCategory>?) :
    BaseQuickAdapter<AllTypeBean.Payload.TwoLevelCategory, BaseViewHolder>(R.layout.item_textview_new, list) {

    private var selectedPosition = -1
    private var showCheck = showCheck //是否需要显示选中标识，否则显示背景颜色改变

    /**
     * Holds layout positions rather than items, so it has to be cleared or remapped when the order
     * or contents of the list change.
     */
    var selectedPositions = mutableListOf<Int>()
    val pendingPositions = mutableListOf<Int>()

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    //在改变选择时调用此方法
    @SuppressLint("NotifyDataSetChanged")
    fun toggleSelection(position: Int) {
        // At most four positions are kept. A new position is added only while fewer than four are
        // held; a held one can always be removed.
        if (selectedPositions.size < 4 || selectedPositions.contains(position)) {
            // Removal is by value, since remove on a MutableList<Int> takes the element; e.g. with
            // [0, 2, 5, 7] toggling 2 leaves [0, 5, 7], while toggling 3 changes nothing because
            // four are already held.
            if (selectedPositions.contains(position)) {
                selectedPositions.remove(position)
            } else {
                selectedPositions.add(position)
            }
        }
        // Every row is redrawn, even when nothing changed, so each visible row restyles from
        // selectedPositions.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: AllTypeBean.Payload.TwoLevelCategory) {
        helper.setText(R.id.item_text_new_tv, item.name)


        // NO_POSITION is -1, so a holder not yet laid out is styled as unselected.
        if (helper.layoutPosition > RecyclerView.NO_POSITION && selectedPositions.contains(helper.layoutPosition)) {
            helper.setTextColor(
                R.id.item_text_new_tv,
                context.resources.getColor(R.color.colorPrimary)
            )
            helper.setBackgroundColor(
                R.id.item_text_new_tv,
                context.resources.getColor(R.color.white)
            )
            if (showCheck) {
                helper.setVisible(R.id.item_text_iv, true)
            } else {
                helper.setVisible(R.id.item_text_iv, false)
            }
        } else {
            helper.setTextColor(
                R.id.item_text_new_tv,
                context.resources.getColor(R.color.color_666)
            )
            helper.setVisible(R.id.item_text_iv, false)
            if (showCheck) {
                helper.setBackgroundColor(
                    R.id.item_text_new_tv,
                    context.resources.getColor(R.color.color_000)
                )
            } else {
                helper.setBackgroundColor(
                    R.id.item_text_new_tv,
                    context.resources.getColor(R.color.white)
                )
            }
        }
    }
}
