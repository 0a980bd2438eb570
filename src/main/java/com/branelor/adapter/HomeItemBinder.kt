package com.branelor.adapter

import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.branelor.base.mvvm.BaseBean
import com.branelor.databinding.ItemHomeBinding

open class HomeItemBinder : ItemBind {
    private lateinit var bean: BaseBean

    constructor(bean: BaseBean) {
        this.bean = bean
    }

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
       val bind = if (holder.viewBinding == null) {
            // The binding's static factory is looked up by name and cached on the holder
            val binding = ItemHomeBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, holder.itemView) as ItemHomeBinding
            holder.viewBinding = binding
            binding
        } else {
            holder.viewBinding as ItemHomeBinding
        }
        // bean is given on construction, so every bound row has its message.
        bind.textQuinary.text=bean.msg
    }
}
