/*
 * Lets the user pick a job's pay unit and amount, settle mode, worker count and duration from four
 * tag lists, then writes the choices into publishData. setOptions supplies the lists. onCreate
 * inflates the layout and calls setupTagLayouts, which builds each TagFlowLayout, pre-selects the
 * entry whose code matches publishData and records its index in one of four select-index fields.
 * Tag clicks update those fields; confirm reads them back, validates, copies names and codes into
 * publishData and, after a loading toast and a success toast, passes it to the listener.
 * setOptions must run before the first show, and withListener before confirm succeeds.
 */
package com.branelor.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.branelor.R
import com.branelor.bean.DictBean
import com.branelor.model.PublishData
import com.branelor.utils.TRToast
import com.branelor.utils.TRToastUtil
import com.branelor.utils.ToastUtils
import com.branelor.widget.flowlayout.FlowLayout
import com.branelor.widget.flowlayout.TagAdapter
import com.branelor.widget.flowlayout.TagFlowLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import quaralix.esaisj.basic_utils.StringUtils

/**
 * 工作信息弹窗
 */
class WorkInfoDialog(private var context: Context, var publishData: PublishData) :
    Dialog(context, R.style.BottomDialog) {
    /**
     * These four fields hold positions in salaryUnits, settleModes, workerCounts and workDurations
     * respectively, with -1 meaning nothing is picked. setupTagLayouts seeds them from
     * publishData's codes, and the confirm handler writes a section only when its index is above
     * -1.
     */
    private var costSelectIndex: Int = -1
    private var settleSelectIndex: Int = -1
    private var hireAmountSelectIndex: Int = -1//用工人数
    private var workTimeSelectIndex: Int = -1

    /**
     * setOptions replaces these lists. While a list stays empty, its tag layout shows nothing and
     * its index stays -1.
     */
    private var settleModes: ArrayList<DictBean.PayloadDTO.ProjectSettleModeDTO> = ArrayList()
    private var workerCounts: ArrayList<DictBean.PayloadDTO.ProjectWorkerCountDemand> = ArrayList()
    private var workDurations: ArrayList<DictBean.PayloadDTO.ProjectWorkDurationDTO> = ArrayList()
    var salaryUnits: ArrayList<DictBean.PayloadDTO.ProjectSalaryUnitDTO> = ArrayList()

    private val dictKeys: ArrayList<String> = arrayListOf(
        "project_salary_unit",
        "project_worker_count_demand",
        "project_settle_mode",
        "project_work_duration",
    )

    /**
     * Stores the four lists and returns this for chaining. onCreate builds the adapters from these
     * fields, so this must be called before the dialog is first shown.
     */
    fun setOptions(
        cost: ArrayList<DictBean.PayloadDTO.ProjectSalaryUnitDTO>,
        settle: ArrayList<DictBean.PayloadDTO.ProjectSettleModeDTO>,
        hireAmount: ArrayList<DictBean.PayloadDTO.ProjectWorkerCountDemand>,
        workTime: ArrayList<DictBean.PayloadDTO.ProjectWorkDurationDTO>
    ): WorkInfoDialog {
        salaryUnits = cost
        settleModes = settle
        workerCounts = hireAmount
        workDurations = workTime
        return this
    }

    /**
     * Both fields are assigned only when the cost adapter builds its first row, so they stay
     * uninitialized if salaryUnits is empty. requestInputFocus and the confirm handler read them.
     */
    lateinit var selectedTextView: TextView
    lateinit var inputEditText: EditText

    private fun setupTagLayouts() {
        // The cost list differs from the other three: its position 0 becomes the amount-input row
        // rather than a plain tag.
        findViewById<TagFlowLayout>(R.id.fl_cost).adapter = object : TagAdapter<DictBean.PayloadDTO.ProjectSalaryUnitDTO>(salaryUnits) {
            override fun getView(parent: FlowLayout?, position: Int, item: DictBean.PayloadDTO.ProjectSalaryUnitDTO?): View {
                // Row 0 holds a label with the chosen unit's name and an EditText for the amount,
                // so the first salary unit is never shown as a tag of its own.
                return if (position == 0) {
                    val inputLayout = LayoutInflater.from(getHostContext()).inflate(
                        R.layout.layout_work_info_input,
                        findViewById<TagFlowLayout>(R.id.fl_cost),
                        false
                    ) as LinearLayout
                    selectedTextView = inputLayout.findViewById(R.id.tv_selected)
                    inputEditText = inputLayout.findViewById(R.id.et_input)
                    // The row is filled from the adapter's pre-checked set, which is why the loop
                    // below selects before it calls notifyDataChanged. With nothing pre-checked,
                    // the label and input stay as inflated.
                    val selectedList = findViewById<TagFlowLayout>(R.id.fl_cost).adapter.preCheckedList
                    if (selectedList.size > 0){
                        // Only the first pre-checked index is used, because the cost list is kept
                        // to a single choice.
                        val selectedIndex = if (selectedList.size > 0)selectedList.iterator().next() else 0
                        selectedTextView.setText(salaryUnits[selectedIndex].itemName)
                        // For the negotiable unit the amount is fixed to that word and the input
                        // is disabled, so confirm's non-empty check passes and confirm then clears
                        // the salary.
                        if (salaryUnits[selectedIndex].itemName.equals("面议")) {
                            inputEditText.setText("面议")
                            selectedTextView.visibility = View.INVISIBLE
                            inputEditText.isEnabled = false
                            inputEditText.isFocusable = false
                        } else {
                            // For any other unit the earlier publishData.salary is restored, and
                            // tapping the label moves focus to the amount.
                            selectedTextView.visibility = View.VISIBLE
                            if(StringUtils.isNotEmpty(publishData.salary)){
                                inputEditText.setText(publishData.salary)
                            }else{
                                inputEditText.setText("")
                            }
                            inputEditText.isEnabled = true
                            inputEditText.isFocusable = true
                            selectedTextView.setOnClickListener {
                                requestInputFocus()
                            }
                        }
                    }
                    // Each call inflates a new EditText, so the watcher is attached once per input
                    // instance.
                    inputEditText.addTextChangedListener(LeadingZeroWatcher())
                    inputLayout
                } else {
                    (LayoutInflater.from(getHostContext()).inflate(
                        R.layout.layout_work_info_text,
                        findViewById<TagFlowLayout>(R.id.fl_cost),
                        false
                    ) as TextView).apply {
                        text = item?.itemName
                    }
                }
            }
        }
        //先回显，然后强制刷新
        for (index in 0..salaryUnits.size - 1) {
            if (StringUtils.isNotEmpty(publishData.salaryUnitCode)&&publishData.salaryUnitCode.equals(salaryUnits[index].itemCode)) {
                findViewById<TagFlowLayout>(R.id.fl_cost).adapter.setSelectedList(index)
                costSelectIndex = index
            }
        }
        findViewById<TagFlowLayout>(R.id.fl_cost).adapter.notifyDataChanged()
        findViewById<TagFlowLayout>(R.id.fl_cost).setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                // A tap on a unit tag selects it and stores its index. A tap on row 0 only focuses
                // the amount and leaves costSelectIndex unchanged, so row 0 can be chosen only by
                // pre-selection.
                if (position != 0) {
                    findViewById<TagFlowLayout>(R.id.fl_cost).adapter.setSelectedList(position)
                    setCostSelectIndex(position)
                }else{
                    requestInputFocus()
                }
                // After a row-0 tap the current choice is applied again: with index 2 selected,
                // tapping the input keeps index 2 selected. A selection at index 0 is not
                // re-applied, because of the > 0 test.
                val selectedList = findViewById<TagFlowLayout>(R.id.fl_cost).adapter.preCheckedList
                    var selectedIndex =0
                if (selectedList.size > 0){
                    selectedIndex = if (selectedList.size > 0)selectedList.iterator().next() else 0
                }
                if (position == 0&&selectedIndex>0) {//选项卡一 不可单选
                    findViewById<TagFlowLayout>(R.id.fl_cost).adapter.setSelectedList(selectedIndex)
                }
                return false
            }
        })


        // Settle mode, worker count and duration follow one pattern: plain text tags,
        // pre-selection by code, then a click handler that stores the position.
        findViewById<TagFlowLayout>(R.id.fl_settle).adapter = object : TagAdapter<DictBean.PayloadDTO.ProjectSettleModeDTO>(settleModes) {
            override fun getView(parent: FlowLayout?, position: Int, item: DictBean.PayloadDTO.ProjectSettleModeDTO?): View {
                return (LayoutInflater.from(getHostContext()).inflate(
                    R.layout.layout_work_info_text,
                    findViewById<TagFlowLayout>(R.id.fl_settle),
                    false
                ) as TextView).apply {
                    text = item?.itemName
                }
            }
        }
        //先回显，然后强制刷新
        for (index in 0..settleModes.size - 1) {
            if (StringUtils.isNotEmpty(publishData.settleModeCode)&&publishData.settleModeCode.equals(settleModes[index].itemCode)) {
                findViewById<TagFlowLayout>(R.id.fl_settle).adapter.setSelectedList(index)
                settleSelectIndex = index
            }
        }
        findViewById<TagFlowLayout>(R.id.fl_settle).adapter.notifyDataChanged()
        findViewById<TagFlowLayout>(R.id.fl_settle).setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                // Unlike the cost list, every position here is selectable, 0 included; the index
                // is stored first and the adapter selection follows.
                setSettleSelectIndex(position)
                findViewById<TagFlowLayout>(R.id.fl_settle).adapter.setSelectedList(position)
                return false
            }
        })


        findViewById<TagFlowLayout>(R.id.fl_hire_amount).adapter = object : TagAdapter<DictBean.PayloadDTO.ProjectWorkerCountDemand>(workerCounts) {
            override fun getView(parent: FlowLayout?, position: Int, item: DictBean.PayloadDTO.ProjectWorkerCountDemand?): View {
                return (LayoutInflater.from(getHostContext()).inflate(
                    R.layout.layout_work_info_text,
                    findViewById<TagFlowLayout>(R.id.fl_hire_amount),
                    false
                ) as TextView).apply {
                    text = item?.itemName
                }
            }
        }
        //先回显，然后强制刷新
        for (index in 0..workerCounts.size - 1) {
            if (StringUtils.isNotEmpty(publishData.workerCountDemandCode)&&publishData.workerCountDemandCode.equals(workerCounts[index].itemCode)) {
                findViewById<TagFlowLayout>(R.id.fl_hire_amount).adapter.setSelectedList(index)
                hireAmountSelectIndex = index
            }
        }
        findViewById<TagFlowLayout>(R.id.fl_hire_amount).adapter.notifyDataChanged()
        findViewById<TagFlowLayout>(R.id.fl_hire_amount).setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                setHireAmountSelectIndex(position)
                findViewById<TagFlowLayout>(R.id.fl_hire_amount).adapter.setSelectedList(position)
                return false
            }
        })


        findViewById<TagFlowLayout>(R.id.fl_work_time).adapter = object : TagAdapter<DictBean.PayloadDTO.ProjectWorkDurationDTO>(workDurations) {
            override fun getView(parent: FlowLayout?, position: Int, item: DictBean.PayloadDTO.ProjectWorkDurationDTO?): View {
                return (LayoutInflater.from(getHostContext()).inflate(
                    R.layout.layout_work_info_text,
                    findViewById<TagFlowLayout>(R.id.fl_work_time),
                    false
                ) as TextView).apply {
                    text = item?.itemName
                }
            }
        }
        // Same pre-selection as the lists above, keyed on projectDurationCode.
        for (index in 0..workDurations.size - 1) {
            if (StringUtils.isNotEmpty(publishData.projectDurationCode)&&publishData.projectDurationCode.equals(workDurations[index].itemCode)) {
                findViewById<TagFlowLayout>(R.id.fl_work_time).adapter.setSelectedList(index)
                workTimeSelectIndex = index
            }
        }
        findViewById<TagFlowLayout>(R.id.fl_work_time).adapter.notifyDataChanged()
        findViewById<TagFlowLayout>(R.id.fl_work_time).setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                setWorkTimeSelectIndex(position)
                findViewById<TagFlowLayout>(R.id.fl_work_time).adapter.setSelectedList(position)
                return false
            }
        })

    }

    /**
     * Returns the context passed to the constructor; the anonymous adapters and the success toast
     * use it.
     */
    fun getHostContext(): Context {
        return context
    }

    /**
     * Makes the amount input focusable again (the negotiable case turned that off), focuses it,
     * places the cursor at the trimmed text's length and forces the keyboard open. The trimmed
     * length never exceeds the text's length, so the selection stays in range.
     */
    private fun requestInputFocus() {
        inputEditText.setFocusable(true)
        inputEditText.setFocusableInTouchMode(true)
        inputEditText.requestFocus()
        inputEditText.setSelection(inputEditText.getText().trim().toString().length) //将光标移至文字末尾
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Receives publishData, already updated, once the success toast is dismissed.
     */
    interface OnPublishListener {
        fun callBackData(publishData: PublishData)
    }

    /**
     * Set through withListener. Confirm reaches it only after validation and the success toast, so
     * an unset listener fails at that point.
     */
    lateinit var listener: OnPublishListener

    /**
     * These setters store a tag position with no range check. Confirm bounds-checks the settle,
     * count and duration indices against their lists before indexing.
     */
    fun setCostSelectIndex(index: Int) {
        this.costSelectIndex = index
    }

    fun setSettleSelectIndex(index: Int) {
        this.settleSelectIndex = index
    }

    fun setHireAmountSelectIndex(index: Int) {
        this.hireAmountSelectIndex = index
    }

    fun setWorkTimeSelectIndex(index: Int) {
        this.workTimeSelectIndex = index
    }

    /**
     * Returns this so it can be chained with setOptions before show.
     */
    fun withListener(listener: OnPublishListener): WorkInfoDialog {
        this.listener = listener
        return this
    }

    /**
     * setContentView must come before setupTagLayouts, because every findViewById there looks up
     * views in this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_work_info)
        setupTagLayouts()
        val dialog = this
        findViewById<TextView>(R.id.tv_cancel).let {
            it.setOnClickListener {
                dialog.dismiss()
            }
        }

        findViewById<TextView>(R.id.tv_confirm).let {
            it.setOnClickListener {
                // filledCount counts the sections written into publishData; the cost section
                // either writes and counts, or returns early.
                var filledCount = 0
                // A chosen unit needs non-empty amount text. For the negotiable unit the input
                // holds that word, so the check passes.
                if (costSelectIndex > -1) {
                    if (!StringUtils.isNotEmpty(inputEditText.text.trim().toString())) {
                        ToastUtils.show("请输入工钱金额")
                        return@setOnClickListener
                    }
                    // The unit's name and code are copied. The salary is emptied for the
                    // negotiable unit and otherwise taken as the trimmed input, so " 300 " is
                    // stored as "300".
                    publishData.salaryUnit = salaryUnits[costSelectIndex].itemName
                    publishData.salaryUnitCode = salaryUnits[costSelectIndex].itemCode
                    if(salaryUnits[costSelectIndex].itemName.equals("面议")){
                        publishData.salary = ""
                    }else{
                        publishData.salary = inputEditText.text.trim().toString()
                    }
                    filledCount++
                } else {
                    // Text typed without a chosen unit is rejected rather than silently dropped. With
                    // no salary units the input was never built, so there is no text to check.
                    if (::inputEditText.isInitialized && StringUtils.isNotEmpty(inputEditText.text.trim().toString())&&costSelectIndex<0) {
                        ToastUtils.show("请选择工钱类型")
                        return@setOnClickListener
                    }
                }
                // The index must lie in 0 until size, so a position beyond the list's size is
                // skipped rather than indexed.
                if (settleModes.size > settleSelectIndex && settleSelectIndex > -1) {
                    publishData.settleMode = settleModes[settleSelectIndex].itemName
                    publishData.settleModeCode = settleModes[settleSelectIndex].itemCode
                    filledCount++
                }
                if (workerCounts.size > hireAmountSelectIndex && hireAmountSelectIndex > -1) {
                    publishData.workerCountDemand = workerCounts[hireAmountSelectIndex].itemName
                    publishData.workerCountDemandCode = workerCounts[hireAmountSelectIndex].itemCode
                    filledCount++
                }
                if (workDurations.size > workTimeSelectIndex && workTimeSelectIndex > -1) {
                    publishData.projectDuration = workDurations[workTimeSelectIndex].itemName
                    publishData.projectDurationCode = workDurations[workTimeSelectIndex].itemCode
                    filledCount++
                }
                // With nothing filled, the user is asked to complete at least one item and
                // publishData is untouched, since every write above sits inside a counted branch.
                if (filledCount == 0) {
                    ToastUtils.show("请至少完善一项信息")
                    return@setOnClickListener
                }

                // publishData has already changed at this point. The launched coroutine is not
                // tied to the dialog: it waits two seconds on the main thread, then shows success,
                // and only that toast's dismissal calls the listener and closes the dialog.
                TRToastUtil.showLoading(context, "完善中")
                GlobalScope.launch(Dispatchers.Main) {
                    delay(2000)
                    TRToastUtil.hideLoading()
                    TRToastUtil.success(getHostContext(), "完善成功", object : TRToast.OnDialogDismissListener {
                        override fun onDismiss() {
                            listener.callBackData(publishData)
                            dialog.dismiss()
                        }

                    })
                }

            }
        }
    }

    /**
     * The window is adjusted after super.show on every show: full width, content height, pinned to
     * the bottom, keyboard hidden on open and panning when it appears. A tap outside cancels the
     * dialog.
     */
    override fun show() {
        super.show()
        if (window != null) {
            val window: Window? = window
            val layoutParams: WindowManager.LayoutParams = window!!.getAttributes()
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setAttributes(layoutParams)
            window.setGravity(Gravity.BOTTOM)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setCanceledOnTouchOutside(true)
        }
    }

}
