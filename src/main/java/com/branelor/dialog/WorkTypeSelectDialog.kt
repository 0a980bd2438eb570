/*
 * Shows a bottom-anchored picker with two lists: first-level categories built from payloads, and
 * the second-level categories of whichever first-level item was tapped. The user can toggle up to
 * three second-level entries, and the confirm label counts them against 3. Confirm sends their ids
 * and slash-joined names to listener and copies their positions into twoAdapter.pendingPositions.
 * The next show() uses those positions, together with oneSelectedPosition, to restore the lists.
 * Cancel only dismisses, so nothing on screen is committed.
 */
package com.branelor.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.branelor.R
import com.branelor.adapter.WorkMultAdpater
import com.branelor.adapter.WorkTypeAdpater
import com.branelor.bean.AllTypeBean
import com.branelor.utils.ToastUtils

class WorkTypeSelectDialog(context: Context, private val payloads: List<AllTypeBean.Payload>) :
    Dialog(context, R.style.Custom_Progress) {

    /**
     * Refilled on each confirm from the chosen second-level rows and handed to the listener as the
     * id list.
     */
    private val selectedCategoryIds: MutableList<String> = ArrayList()
    private val selectedCategoryNames: MutableList<String> = ArrayList()
    private lateinit var oneAdapter: WorkTypeAdpater
    private lateinit var twoAdapter: WorkMultAdpater
    /**
     * First-level position committed at the last confirm, or -1 when none; show() restores only
     * when this is above -1.
     */
    private var oneSelectedPosition = -1
    /**
     * After a confirm this refers to the same list object as twoAdapter.selectedPositions, not a
     * copy of it.
     */
    private var twoSelectedPositions: MutableList<Int> = ArrayList()
    /**
     * Being lateinit, pressing confirm before withListener or a direct assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: SelectionCallback

    /**
     * Drops both the committed and the on-screen selection. It uses adapters and views created in
     * onCreate, so it must only run after the dialog has been created.
     */
    fun reset() {
        oneSelectedPosition = -1
        twoSelectedPositions.clear()
        selectedCategoryNames.clear()
        selectedCategoryIds.clear()
        twoAdapter.setNewInstance(null)
        twoAdapter.setSelectedPosition(-1)
        twoAdapter.selectedPositions.clear()
        twoAdapter.pendingPositions.clear()
        oneAdapter.selectedPosition = -1
        oneAdapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.tv_confirm).text = "确定选择(0/3)"
    }

    interface SelectionCallback {
        fun callBackData(selectedIds: List<String>, names: String)
    }
    
    /**
     * Returns the dialog itself so the call can be chained before show().
     */
    fun withListener(listener: SelectionCallback): WorkTypeSelectDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_worktype_select_layout)
        findViewById<RecyclerView>(R.id.rv_one).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_two).layoutManager = LinearLayoutManager(context)
        // The second list starts empty and only gets rows once a first-level item is tapped.
        oneAdapter = WorkTypeAdpater(true, payloads.toMutableList())
        twoAdapter = WorkMultAdpater(false, null)
        findViewById<RecyclerView>(R.id.rv_one).adapter = oneAdapter
        findViewById<RecyclerView>(R.id.rv_two).adapter = twoAdapter
        // Both adapters share onItemClick, which tells them apart by adapter type.
        oneAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        twoAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        findViewById<LinearLayout>(R.id.ll_cancel).setOnClickListener { onClick(it) }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { onClick(it) }
        findViewById<TextView>(R.id.tv_reset_work).setOnClickListener { onClick(it) }
    }

    override fun show() {
        super.show()
        if (window != null) {
            val lp = window!!.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window!!.attributes = lp
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            setCanceledOnTouchOutside(true)
        }

        // The restore path needs a committed first-level position, because pendingPositions index
        // into that category's second-level list.
        if (twoAdapter.pendingPositions.size > 0 && oneSelectedPosition > -1) {
            oneAdapter.selectPosition(oneSelectedPosition)
            twoAdapter.selectedPositions.clear()
            twoAdapter.selectedPositions.addAll(twoAdapter.pendingPositions)
            twoAdapter.setNewInstance(oneAdapter.data[oneSelectedPosition].twoLevelCategory)
            twoAdapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.tv_confirm).text = "确定选择(${twoAdapter.pendingPositions.size}/3)"
        } else {
            twoAdapter.selectedPositions.clear()
            twoAdapter.setNewInstance(null)
            twoAdapter.setSelectedPosition(-1)
            oneAdapter.selectedPosition = -1
            oneAdapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.tv_confirm).text = "确定选择(0/3)"
        }
    }

    private fun onClick(v: View) {
        when (v.id) {
            R.id.ll_cancel -> dismiss()
            R.id.tv_confirm -> {
                // Commits the on-screen selection, so a later show() can rebuild it.
                oneSelectedPosition = oneAdapter.selectedPosition
                twoSelectedPositions = twoAdapter.selectedPositions
                selectedCategoryIds.clear()
                selectedCategoryNames.clear()
                // Confirming with no second-level choice reports an empty id list and "" as the
                // names, and clears pendingPositions so the next show() opens empty.
                if (twoSelectedPositions.size < 1) {
                    twoAdapter.pendingPositions.clear()
                    oneAdapter.selectedPosition = -1
                    oneAdapter.notifyDataSetChanged()
                    listener.callBackData(selectedCategoryIds, "")
                    dismiss()
                    return
                }
                // Positions are read in list order. For example, [0, 2] over rows named A, B, C
                // gives names "A/C".
                for (position in twoSelectedPositions) {
                    selectedCategoryIds.add(twoAdapter.data[position].categoryId)
                    selectedCategoryNames.add(twoAdapter.data[position].name)
                }
                // A copy of the positions is kept so the next show() can reapply them.
                twoAdapter.pendingPositions.clear()
                twoAdapter.pendingPositions.addAll(twoAdapter.selectedPositions)
                listener.callBackData(selectedCategoryIds, selectedCategoryNames.joinToString("/"))
                dismiss()
            }
            // Clears only what is on screen and leaves pendingPositions and oneSelectedPosition
            // alone. Cancelling afterwards therefore brings back the last confirmed choice on the
            // next show().
            R.id.tv_reset_work -> {
                twoAdapter.setNewInstance(null)
                twoAdapter.setSelectedPosition(-1)
                oneAdapter.selectedPosition = -1
                twoAdapter.selectedPositions.clear()
                oneAdapter.notifyDataSetChanged()
                findViewById<TextView>(R.id.tv_confirm).text = "确定选择(0/3)"
            }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(adapter){
            is WorkTypeAdpater -> {
                // Changing category discards any second-level picks, because their positions would
                // point into the previous category's list.
                oneAdapter.selectPosition(position)
                twoAdapter.setNewInstance(oneAdapter.data[position].twoLevelCategory)
                twoAdapter.selectedPositions.clear()
                findViewById<TextView>(R.id.tv_confirm).text = "确定选择(0/3)"
            }
            is WorkMultAdpater -> {
                // At most 3 work types may be selected at once
                if (twoAdapter.selectedPositions.size == 3 && !twoAdapter.selectedPositions.contains(position)) {
                    ToastUtils.show("最多可选择3个工种")
                    return
                }
                // The limit check still lets a tap on an already selected row through, so with [0,
                // 1, 4] selected, tapping 4 deselects it, while tapping 2 shows the toast.
                twoAdapter.toggleSelection(position)
                findViewById<TextView>(R.id.tv_confirm).text =
                    "确定选择(${twoAdapter.selectedPositions.size}/3)"
            }
        }
    }
}
