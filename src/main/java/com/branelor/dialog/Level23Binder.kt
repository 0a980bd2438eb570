/*
 * Binds the level-2 header and level-3 item rows of the work-type grid. Each row's view type is
 * its layout id, selected rows take the primary colour, and a header whose itemExpand is set is
 * expanded while it binds.
 */
package com.branelor.dialog

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.branelor.R
import com.branelor.model.WorkModel2
import com.branelor.model.WorkModel3

/**
 * Passed as a plain function to onBind, so one instance serves every row of the grid.
 */
internal object Level23Binder : Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(vh: BindingAdapter.BindingViewHolder) {
        // Any other view type is left as inflated.
        when (vh.itemViewType) {
            R.layout.item_work_categories_3 -> {
                val textView = vh.findView<TextView>(R.id.tv_item)
                textView.text = vh.getModel<WorkModel3>().itemText
                if (vh.getModel<WorkModel3>().isSelect) {
                    textView.background = vh.context.resources.getDrawable(R.mipmap.bg_work_type_item)
                    textView.setTextColor(vh.context.resources.getColor(R.color.colorPrimary))
                } else {
                    textView.background =
                        vh.context.resources.getDrawable(R.mipmap.bg_work_type_item_disable)
                    textView.setTextColor(vh.context.resources.getColor(R.color.text_black))
                }
            }
            R.layout.item_work_categories_2 -> {
                val textView = vh.findView<TextView>(R.id.tv_type_title)
                textView.text = vh.getModel<WorkModel2>().itemText
                if (vh.getModel<WorkModel2>().isSelect) {
                    textView.setTextColor(vh.context.resources.getColor(R.color.colorPrimary))
                } else {
                    textView.setTextColor(vh.context.resources.getColor(R.color.text_black))
                }
                // The dialog sets itemExpand on headers holding preselected types, so those
                // headers open when first bound; nothing here clears the flag.
                if (vh.getModel<WorkModel2>().itemExpand) {
                    vh.expand()
                }
            }
        }
    }
}
