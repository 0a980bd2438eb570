/*
 * Lists area names from LocBean in item_loc rows and highlights the row at selectedPosition,
 * drawing a check mark only in multiSelect mode. Callers move the highlight through
 * updateSelectedPosition, which rebinds every row.
 */
package com.branelor.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branelor.R
import com.branelor.bean.LocBean

class LocAdpater constructor(multiSelect: Boolean, data: MutableList<LocBean.Payload>?) :
    BaseQuickAdapter<LocBean.Payload, BaseViewHolder>(
        R.layout.item_loc, data
    ) {
    /**
     * Set only from the constructor; nothing shown here changes it afterwards.
     */
    private var multiSelect = multiSelect

    // 当前选中的Tab位置
    var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: LocBean.Payload) {
        helper.setText(R.id.tv_desc, item.areaName)
        // Compared with the layout position, so the default of -1 highlights no row.
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.setTextColor(
                R.id.tv_desc,
                context.getResources().getColor(R.color.colorPrimary)
            )
            helper.setBackgroundColor(
                R.id.tv_desc, context.getResources().getColor(
                    R.color.color_FFF4E6
                )
            )
            if (multiSelect) {
                helper.setVisible(R.id.iv_check, true)
            } else {
                helper.setVisible(R.id.iv_check, false)
            }
        } else {
            helper.setTextColor(
                R.id.tv_desc,
                context.getResources().getColor(R.color.color_333333)
            )
            helper.setVisible(R.id.iv_check, false)
            // 未选中的颜色
            if (multiSelect) {
                // 多选 未选中颜色
                helper.setBackgroundColor(
                    R.id.tv_desc, context.getResources().getColor(
                        R.color.color_F2F2F2
                    )
                )
            } else {
                // 单选 未选中颜色
                helper.setBackgroundColor(
                    R.id.tv_desc, context.getResources().getColor(
                        R.color.color_FFF4E6
                    )
                )
            }
        }
    }

    /**
     * 记录选中的tab位置进行刷新
     *
     * @param position 选中的位置
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedPosition(position: Int) {
        this.selectedPosition = position
        // A full refresh rebinds every row, which also clears the previously highlighted row.
        notifyDataSetChanged()
    }
}
