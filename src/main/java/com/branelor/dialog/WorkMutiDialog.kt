/*
 * Shows a bottom sheet for choosing up to five level-3 work types from the three-level tree in an
 * AllTypeBean. Tapping a level-1 row in rv_w1 fills the hover grid rv_w2 with that category's
 * level-2 headers; tapping a header loads its level-3 items, and tapping an item adds or removes
 * it from workList. The fl_work tag layout mirrors workList, and tapping a tag removes that item.
 * Level-2 and level-3 models are built on first use and cached in model2List and model3List, so
 * selection flags survive switching categories. Confirm hands workList to the listener, which must
 * be set through withListener first.
 */
package com.branelor.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.branelor.R
import com.branelor.bean.AllTypeBean
import com.branelor.model.PublishData
import com.branelor.model.WorkModel1
import com.branelor.model.WorkModel2
import com.branelor.model.WorkModel3
import com.branelor.utils.ToastUtils
import com.branelor.widget.flowlayout.FlowLayout
import com.branelor.widget.flowlayout.TagAdapter
import com.branelor.widget.flowlayout.TagFlowLayout

/**
 * bean is the source tree for every level; selectedWorkTypes seeds the selection the first time
 * each category is bound.
 */
class WorkMutiDialog(context: Context,
                     val bean: AllTypeBean,
                     selectedWorkTypes: MutableList<PublishData.ProjectWorkTypes>) :
 Dialog(context, R.style.DialogTheme) {
    /**
     * Receives the dialog's own workList object, not a copy.
     */
    interface Listener {
        fun callBackData(
            workList: MutableList<WorkModel3>
        )
    }

    /**
     * Level-1 rows; itemPosition indexes bean.payload and model2List caches the level-2 list once
     * built.
     */
    var workModels1: MutableList<WorkModel1> = bean.trans2Model1()
        private set
    /**
     * Level-2 list currently shown in rv_w2, replaced whenever another level-1 row is chosen.
     */
    var workModels2: MutableList<WorkModel2> = mutableListOf()
    /**
     * Raw level-2 entries of the shown category, read by the same index as workModels2 when a
     * header loads its items.
     */
    var twoLevelCategories: MutableList<AllTypeBean.Payload.TwoLevelCategory> = mutableListOf()
    /**
     * Chosen level-3 models in the order they were added; it backs the fl_work adapter, and item
     * taps cap it at five.
     */
    var workList: MutableList<WorkModel3> = mutableListOf()
        private set
    var workTypeList: MutableList<PublishData.ProjectWorkTypes> = selectedWorkTypes
        private set

    /**
     * lateinit, so confirming with a non-empty workList before withListener throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: Listener
    /**
     * Returns this so it can be chained after the constructor.
     */
    fun withListener(listener: Listener):WorkMutiDialog{
        this.listener = listener
        return this
    }
    /**
     * Replaces every cached model, so each level-1 row's model2List is empty again and the
     * preselection pass runs anew on the next bind. setupViews looks up views set in onCreate, so
     * this depends on the dialog having been created.
     */
    fun updateWorkTypes(workTypeList: MutableList<PublishData.ProjectWorkTypes>){
        this.workTypeList = workTypeList
        this.twoLevelCategories = mutableListOf()
        this.workModels1= bean.trans2Model1()
        this.workModels2= mutableListOf()
        this.workList= mutableListOf()
        this.setupViews()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById below and before setupViews.
        setContentView(R.layout.dialog_work_categories)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // An empty selection shows a toast and keeps the dialog open.
            if(workList.size<1){
                ToastUtils.show("请选择工种类型")
            }else{
                listener.callBackData(workList)
                dismiss()
            }
        }
        setupViews()
    }

    /**
     * Builds fresh adapters on every call, so each one captures whatever workList and workModels
     * lists the fields hold at that moment.
     */
    private fun setupViews() {
        val tv_title = findViewById<TextView>(R.id.tv_select_title)
        // The adapter keeps the list reference it is given; after updateWorkTypes swaps workList,
        // only a new adapter from this method sees the new list.
        findViewById<TagFlowLayout>(R.id.fl_work).adapter = object :
            TagAdapter<WorkModel3>(workList) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                model: WorkModel3
            ): View {
                val itemLayout = LayoutInflater.from(context).inflate(
                    R.layout.item_work_categories_text,
                    findViewById<TagFlowLayout>(
                        R.id.fl_work
                    ),
                    false
                ) as LinearLayout
                val textView = itemLayout.findViewById<TextView>(R.id.title)
                textView.text = model.itemText
                // The counter is refreshed whenever a tag is rendered; an empty list renders no
                // tags, so removal and item taps also set it directly.
                tv_title.text="请选择工作职位（${workList.size}/5）"
                return itemLayout
            }
        }
        findViewById<TagFlowLayout>(R.id.fl_work).setOnTagClickListener(object :
            TagFlowLayout.OnTagClickListener {
            // Maps the clicked tag back to its cached level-3 model by id, clears its flag and
            // removes it from workList by the tag's position, which matches the list index because
            // the adapter is built on workList.
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                for (work1 in workModels1) {
                    for (work2 in work1.model2List) {
                        // model2List is not typed as a WorkModel2 list (the level-1 click handler
                        // casts it), so each entry is checked.
                        if (work2 is WorkModel2) {
                            work2.model3List.forEach { work3 ->
                                if (workList[position].id.equals(work3.id)) {
                                    work3.isSelect = false
                                    // Rebinds the shown level-2 list so the deselected item, if
                                    // shown, is redrawn without its highlight.
                                    findViewById<RecyclerView>(R.id.rv_w2).models = workModels2
                                    workList.removeAt(position)
                                    // Flips the dot of the category that held the removed item.
                                    work1.setShowRightDot(if (work1.isShowRightDot() == View.VISIBLE) View.INVISIBLE else View.VISIBLE)
                                    findViewById<TagFlowLayout>(R.id.fl_work).adapter.notifyDataChanged()
                                    if(workList.size==0){
                                        findViewById<TextView>(R.id.tv_select_tips).visibility= View.VISIBLE
                                        findViewById<TagFlowLayout>(R.id.fl_work).visibility= View.GONE
                                    }
                                    tv_title.text="请选择工作职位（${workList.size}/5）"
                                    // Returning right away stops the scan, so later categories
                                    // keep their dots unchanged.
                                    return false
                                }
                            }
                        }
                    }
                    // Only categories scanned before the match reach this; the category holding
                    // the removed item returns early. Each gets 4 while it holds a selected item.
                    work1.setShowRightDot(if (work1.isShowRightDot() == View.VISIBLE) View.INVISIBLE else View.VISIBLE)
                }
                // Reached only when no cached model carries the tag's id.
                return false
            }
        })
        // Captured by the onBind lambda, so it lives across binds: -1 while no preselected item
        // has been found, then the first such category's position, then -2 once rv_w2 has been
        // filled. For example, with preselected ids in categories 0 and 3, binding 0 marks its
        // items, highlights it and loads its list; binding 3 marks its items but neither
        // highlights nor loads.
        var firstSelectIndex= -1
        findViewById<RecyclerView>(R.id.rv_w1).linear().setup {
            addType<WorkModel1>(R.layout.item_work_categories_1)
            onBind {
                val title = findView<TextView>(R.id.title)
                title.text = getModel<WorkModel1>().itemText
                // workTypeList holds types chosen earlier. The first bind of a category builds its
                // level-2 list and marks level-3 items whose id equals a chosen workTypeId.
                if (workTypeList.size > 0 && getModel<WorkModel1>().model2List.isEmpty()) {
                    val bigCategoryPosition = getModel<WorkModel1>().itemPosition
                    // bean.payload is indexed by the row's itemPosition.
                    val work2List = bean.payload[bigCategoryPosition].trans2Model2()
                    // Matches are appended in workTypeList order, so the tags appear in the order
                    // the types were passed in.
                    for (workType in workTypeList) {
                        for (work2 in work2List) {
                            // Entries from trans2Model2 may be null and are skipped.
                            if (work2 != null) {
                                for (work3 in work2.model3List) {
                                    if (workType.workTypeId.equals(work3.id)) {
                                        if (firstSelectIndex == -1) {
                                            firstSelectIndex =
                                                getModel<WorkModel1>().itemPosition
                                        }
                                        work3.isSelect = true
                                        work2.itemExpand = true
                                        work2.isSelect = true
                                        workList.add(work3)
                                        findViewById<TagFlowLayout>(R.id.fl_work).adapter.notifyDataChanged()
                                        findViewById<TextView>(R.id.tv_select_tips).visibility=View.GONE
                                        findViewById<TagFlowLayout>(R.id.fl_work).visibility=View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                    // Caching the list here keeps this block from running again on later binds of
                    // the same row.
                    getModel<WorkModel1>().model2List = work2List
                    if (firstSelectIndex > -1) {
                        getModel<WorkModel1>().isSelect = true
                        // A category that produced no level-2 rows is rebuilt from the payload;
                        // otherwise the cached list is shown.
                        if (getModel<WorkModel1>().model2List.size < 1) {
                            val selectedCategoryPosition = getModel<WorkModel1>().itemPosition
                            val selectedWork2List = bean.payload[selectedCategoryPosition].trans2Model2()
                            workModels2 = selectedWork2List
                            findViewById<RecyclerView>(R.id.rv_w2).models = selectedWork2List
                            getModel<WorkModel1>().model2List = selectedWork2List
                            twoLevelCategories = bean.payload[selectedCategoryPosition].twoLevelCategory
                        } else {
                            // Both branches also update twoLevelCategories, so header taps read
                            // this category's raw entries.
                            workModels2 = getModel<WorkModel1>().model2List as MutableList<WorkModel2>
                            findViewById<RecyclerView>(R.id.rv_w2).models = workModels2
                            twoLevelCategories = bean.payload[getModel<WorkModel1>().itemPosition].twoLevelCategory
                        }
                        firstSelectIndex=-2
                    }
                }
                if (getModel<WorkModel1>().isSelect) {
                    title.setBackgroundColor(context.resources.getColor(R.color.white_f9))
                    title.setTextColor(context.resources.getColor(R.color.colorPrimary))
                } else {
                    title.setBackgroundColor(context.resources.getColor(R.color.gray_EE))
                    title.setTextColor(context.resources.getColor(R.color.text_black))
                }

            }
            // Every row is cleared first, so the negation below always leaves the tapped row
            // selected.
            onFastClick(R.id.title) {
                workModels1.forEach { it.isSelect = false }
                getModel<WorkModel1>().isSelect = !getModel<WorkModel1>().isSelect
                // The level-2 list is built and cached the first time only; later taps reuse the
                // cached models, along with their selection flags.
                if (getModel<WorkModel1>().model2List.size < 1) {
                    val bigCategoryPosition = getModel<WorkModel1>().itemPosition
                    workModels2 = bean.payload[bigCategoryPosition].trans2Model2()
                    findViewById<RecyclerView>(R.id.rv_w2).models = workModels2
                    getModel<WorkModel1>().model2List = workModels2
                    twoLevelCategories = bean.payload[bigCategoryPosition].twoLevelCategory
                } else {
                    workModels2 = getModel<WorkModel1>().model2List as MutableList<WorkModel2>
                    findViewById<RecyclerView>(R.id.rv_w2).models = workModels2
                    twoLevelCategories = bean.payload[getModel<WorkModel1>().itemPosition].twoLevelCategory
                }
                // Redraws all level-1 rows so only the tapped one keeps the highlight.
                notifyDataSetChanged()
            }
        }.models = workModels1
        // Two columns: level-3 items fill one each, and headers span both.
        val hoverGridLayoutManager = HoverGridLayoutManager(context, 2)


        hoverGridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Asks rv_w2's current adapter at layout time, so it follows whatever models are
                // set.
                return if(findViewById<RecyclerView>(R.id.rv_w2).bindingAdapter.getItemViewType(position) == R.layout.item_work_categories_3)1
                else 2 //三级条目占一列，其余占满一行
            }
        })

        findViewById<RecyclerView>(R.id.rv_w2).layoutManager=hoverGridLayoutManager
        findViewById<RecyclerView>(R.id.rv_w2).setup {
            addType<WorkModel2>(R.layout.item_work_categories_2)

            addType<WorkModel3>(R.layout.item_work_categories_3)

            onBind(Level23Binder)

            onFastClick(R.id.ll_title) {
                // The first tap on a header fills its model3List from the twoLevelCategory at the
                // same position and resets the models; later taps only rebind the header. The
                // header's position counts headers only, not the level-3 rows shown above it.
                val groupPosition = workModels2.indexOf(getModel<WorkModel2>())
                if(groupPosition > -1){
                    // Toggles the header's colour state; the existing comment covers how the items
                    // are loaded.
                    workModels2[groupPosition].isSelect = !getModel<WorkModel2>().isSelect
                    if(workModels2[groupPosition].model3List.isEmpty()) {
                        workModels2[groupPosition].model3List=twoLevelCategories[groupPosition].trans2Model3()
                        findViewById<RecyclerView>(R.id.rv_w2).models = workModels2
                    }else{
                        notifyItemChanged(modelPosition)
                    }
                }
                // Expands the tapped header so its level-3 items show beneath it.
                expand(false, 0)
            }
            onFastClick(R.id.ll_item){
                // A model already in workList is toggled through isSelect. A new model is added
                // only while fewer than five are chosen; with five chosen, a sixth tap shows a
                // toast and changes nothing.
                if(workList.contains(getModel<WorkModel3>())){
                    if((getModel<WorkModel3>().isSelect)){
                        getModel<WorkModel3>().isSelect=false
                        workList.remove(getModel<WorkModel3>())
                    }else{
                        getModel<WorkModel3>().isSelect=true
                        workList.add(getModel<WorkModel3>())
                    }
                }else{
                    if(workList.size != 5){
                        workList.add(getModel<WorkModel3>())
                        getModel<WorkModel3>().isSelect=true
                    }else{
                        ToastUtils.show("最多可选择5个工种")
                    }
                }
                // Shows the tip text when nothing is chosen and the tag layout otherwise.
                if(workList.size>0){
                    findViewById<TextView>(R.id.tv_select_tips).visibility= View.GONE
                    findViewById<TagFlowLayout>(R.id.fl_work).visibility= View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.tv_select_tips).visibility= View.VISIBLE
                    findViewById<TagFlowLayout>(R.id.fl_work).visibility= View.GONE
                }
                // Redraws the tapped cell, then the tags and the counter, so all three views agree
                // with workList.
                notifyItemChanged(modelPosition)
                findViewById<TagFlowLayout>(R.id.fl_work).adapter.notifyDataChanged()
                tv_title.text="请选择工作职位（${workList.size}/5）"
                // Sets a category's dot to INVISIBLE when any cached level-3 model under it is
                // selected, and to VISIBLE otherwise; return@category moves on to the next
                // category. Only cached lists are scanned, so a category never opened shows
                // VISIBLE.
                workModels1.forEach category@{ work1 ->
                    for (work2 in work1.model2List) {
                        if (work2 is WorkModel2) {
                            work2.model3List.forEach {
                                if (it.isSelect) {
                                    work1.setShowRightDot(View.INVISIBLE)
                                    return@category
                                }
                            }
                        }
                    }
                    work1.setShowRightDot(View.VISIBLE)
                }
            }
        }.models = workModels2
    }


    /**
     * The window is sized after super.show: it stretches full width at the bottom, and the soft
     * keyboard stays hidden.
     */
    override fun show() {
        super.show()
        window?.let {
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
            it.setGravity(Gravity.BOTTOM)
            it.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
            // A touch outside the sheet dismisses it without calling the listener.
            setCanceledOnTouchOutside(true)

        }
    }
}
