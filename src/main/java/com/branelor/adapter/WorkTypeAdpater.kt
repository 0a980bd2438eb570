/*
 * Single-select list of top-level work categories. selectPosition stores one layout position and
 * redraws every row, and convert styles the row at that position as selected and the rest as
 * unselected. A selected row gets colorPrimary text on white, others get color_666, and showCheck
 * chooses between showing the check icon and changing the unselected background.
 */
package com.branelor.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branelor.R
import com.branelor.bean.AllTypeBean

class WorkTypeAdpater(showCheck: Boolean, list: MutableList<AllTypeBean.Payload>?) :
    BaseQuickAdapter<AllTypeBean.Payload, BaseViewHolder>(R.layout.item_textview_new, list) {

    /**
     * Starts at -1, outside the range of row positions, so no row begins selected.
     */
    var selectedPosition = -1

    private var showCheck = showCheck //是否需要显示选中标识，否则显示背景颜色改变

    @SuppressLint("NotifyDataSetChanged")
    fun selectPosition(position: Int) {
        this.selectedPosition = position
        // Redrawing every row clears the old selection's styling and applies the new one.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: AllTypeBean.Payload) {
        helper.setText(R.id.item_text_new_tv, item.name)
        if (selectedPosition == helper.layoutPosition) { //选中的工种
            helper.setTextColor(
                R.id.item_text_new_tv,
                context.resources.getColor(R.color.colorPrimary)
            )
            helper.setBackgroundColor(
                R.id.item_text_new_tv,
                context.resources.getColor(R.color.white)
            )
            if (showCheck) {
                helper.setVisible(R.id.item_text_iv, true) //是否显示
            } else {
                helper.setVisible(R.id.item_text_iv, false)
            }
        } else {
            helper.setTextColor(
                R.id.item_text_new_tv,
                context.resources.getColor(R.color.color_666)
            )//文字颜色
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
