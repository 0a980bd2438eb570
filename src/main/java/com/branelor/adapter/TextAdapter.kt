/*
 * Shows or hides the check icon item_text_iv on each string row; with layout id 0 and no initial
 * data, and showCheck fixed at false, every bind hides the icon.
 */
package com.branelor.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branelor.R

class TextAdapter protected constructor() :
    BaseQuickAdapter<String, BaseViewHolder>(0, null) {
    private val selectedPosition = 0
    private val showCheck = false
    override fun convert(holder: BaseViewHolder, item: String) {
        if (showCheck) {
            if (holder.layoutPosition == selectedPosition) {
                holder.setVisible(R.id.item_text_iv, true)
            } else {
                holder.setVisible(R.id.item_text_iv, false)
            }
        } else {
            holder.setVisible(R.id.item_text_iv, false)
        }
    }
}
