// Stand-in for BRV's BindingAdapter: rows typed by model class, bind and click callbacks, expandable groups.
package com.drake.brv

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemBind
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    @PublishedApi internal val typePool = mutableMapOf<Class<*>, Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = mutableMapOf<Int, BindingViewHolder.(Int) -> Unit>()
    private var rv: RecyclerView? = null
    private var data = mutableListOf<Any?>()

    /** Minimum time between two clicks that onFastClick passes on, in milliseconds. */
    var clickThrottle = 500L

    /** Setting the models shows the sublists of expanded items right under them. */
    var models: List<Any?>?
        get() = data
        set(value) {
            data = flat(value ?: emptyList()).toMutableList()
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block }
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int {
        val model = data[position] ?: throw NullPointerException("model at $position is null")
        return typePool[model.javaClass]
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw NoSuchElementException("no addType for ${model.javaClass.name}")
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    /**
     * Unlike BRV, this stub does no data binding: rows are inflated as plain views, viewBinding is
     * never set, and the model is never bound to BRV.modelId.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        clickListeners.forEach { (id, block) ->
            var last = 0L
            holder.itemView.findViewById<View>(id)?.setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                if (now - last >= clickThrottle) {
                    last = now
                    holder.block(id)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(data[position], position)
    }

    private fun flat(list: List<Any?>): List<Any?> {
        val out = mutableListOf<Any?>()
        list.forEachIndexed { index, model ->
            out.add(model)
            if (model is ItemExpand) {
                model.itemSublist?.forEach { (it as? ItemExpand)?.itemGroupPosition = index }
                if (model.itemExpand) out.addAll(flat(model.itemSublist ?: emptyList()))
            }
        }
        return out
    }

    /** Number of rows shown under an expanded item. */
    private fun shownUnder(model: ItemExpand): Int = model.itemSublist.orEmpty().sumOf {
        1 + if (it is ItemExpand && it.itemExpand) shownUnder(it) else 0
    }

    private fun expand(position: Int, scrollTop: Boolean): Int {
        val model = data.getOrNull(position) as? ItemExpand ?: return 0
        if (model.itemExpand) return 0
        model.itemExpand = true
        val sub = flat(model.itemSublist ?: emptyList())
        data.addAll(position + 1, sub)
        notifyItemChanged(position)
        notifyItemRangeInserted(position + 1, sub.size)
        if (scrollTop) rv?.scrollToPosition(position)
        return sub.size
    }

    private fun collapse(position: Int): Int {
        val model = data.getOrNull(position) as? ItemExpand ?: return 0
        if (!model.itemExpand) return 0
        val count = shownUnder(model)
        model.itemExpand = false
        repeat(count) { data.removeAt(position + 1) }
        notifyItemChanged(position)
        notifyItemRangeRemoved(position + 1, count)
        return count
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        var viewBinding: Any? = null
        private var model: Any? = null

        /** Position of this row's model in the adapter's list, as last laid out. */
        val modelPosition: Int get() = layoutPosition

        internal fun bind(model: Any?, position: Int) {
            this.model = model
            if (model is ItemPosition) model.itemPosition = position
            if (model is ItemBind) model.onBind(this)
            onBind?.invoke(this)
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = model as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!

        /** Shows this row's sublist (nested groups open as their own itemExpand says). */
        fun expand(scrollTop: Boolean = false, depth: Int = 0): Int = this@BindingAdapter.expand(modelPosition, scrollTop)

        /**
         * depth is ignored here, as it is in expand above, whereas BRV uses it to decide how many
         * nested levels open along with this row.
         */
        fun expandOrCollapse(scrollTop: Boolean = false, depth: Int = 0): Int {
            val expanded = (model as? ItemExpand)?.itemExpand ?: return 0
            return if (expanded) collapse(modelPosition) else this@BindingAdapter.expand(modelPosition, scrollTop)
        }
    }
}
