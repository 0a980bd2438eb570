/*
 * Shows each BaseBean from the given list as one label, putting its msg into the label view of the
 * supplied layout; the list is copied to a mutable one.
 */
package com.branelor.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branelor.R
import com.branelor.base.mvvm.BaseBean

class FlexAdapter(layoutResId: Int, data: List<BaseBean>?): BaseQuickAdapter<BaseBean, BaseViewHolder>(layoutResId,data?.toMutableList()) {
    override fun convert(baseViewHolder: BaseViewHolder, item: BaseBean) {
       baseViewHolder.setText(R.id.label,item.msg)
    }

}
