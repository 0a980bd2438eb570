/*
 * Collects the job-details step of publishing a job: the work types, a description, optional extra
 * requirements, up to nine uploaded photos, and one choice from each of four dictionary-backed tag
 * groups (salary unit with an amount field, settlement mode, headcount and duration). initView
 * wires the listeners, restores a PublishData passed in the intent, and builds the TagFlowLayout
 * adapters over lists that are still empty. initData then fetches the daily quota and the
 * dictionaries, fills those lists, and preselects any entry whose code matches the restored data.
 * The shared publishData object and the four select-index fields are the state every handler reads
 * and writes. On Next, the validated values go into publishData, store() persists it, and the
 * contact screen opens for a result that may replace publishData.
 */
package com.branelor.ui.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.get
import androidx.recyclerview.widget.GridLayoutManager

import com.drake.channel.receiveEvent
import com.drake.spannable.addSpan
import com.drake.spannable.setSpan
import com.drake.spannable.span.ColorSpan
import com.kongzue.dialog.v3.CustomDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.PictureSelector
import com.branelor.R
import com.branelor.adapter.AcGridImageTianAdapter
import com.branelor.adapter.GridImageTianAdapter
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.bean.DictBean.PayloadDTO
import com.branelor.bean.DictBean.PayloadDTO.ProjectSalaryUnitDTO
import com.branelor.bean.DictBean.PayloadDTO.ProjectSettleModeDTO
import com.branelor.bean.DictBean.PayloadDTO.ProjectWorkDurationDTO
import com.branelor.bean.DictBean.PayloadDTO.ProjectWorkerCountDemand
import com.branelor.bean.PicBean
import com.branelor.databinding.ActJobInfoBinding
import com.branelor.dialog.WorkMutiDialog
import com.branelor.event.DeleteEvent
import com.branelor.model.PublishData
import com.branelor.model.WorkModel1
import com.branelor.model.WorkModel3
import com.branelor.ui.bigpicture.BigPictureActivity
import com.branelor.utils.FullyGridLayoutManager
import com.branelor.utils.GlideEngine
import com.branelor.utils.PictureSelectorUtils
import com.branelor.utils.SPUtils
import com.branelor.utils.TRToastUtil
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.PublishViewModel
import com.branelor.widget.flowlayout.FlowLayout
import com.branelor.widget.flowlayout.TagAdapter
import com.branelor.widget.flowlayout.TagFlowLayout

import java.io.File

import kotlinx.android.synthetic.main.act_job_info.*

import quaralix.esaisj.basic_ui.dialog.TipDialog
import quaralix.esaisj.basic_utils.StringUtils

class JobInfoActivity : BaseDataBindingActivity<PublishViewModel, ActJobInfoBinding>() {
    private var count = 0
    private var currentPosition = 0
    lateinit var customView: View//自定义view
    /**
     * Assigned only when fl_cost builds its position-0 cell, so etInputClick must not run before
     * the dictionary load has produced that cell; it is reassigned on every rebuild of that cell.
     */
    lateinit var et_input: EditText
    /**
     * Holds the PicBean list shown in rv_pic; preview, DeleteEvent handling, addPics and store()
     * all read or change this same list.
     */
    lateinit var picAdapter: AcGridImageTianAdapter
    /**
     * Backing lists for the four tag adapters; the adapters keep these exact instances, so
     * initData clears and refills them in place and then calls notifyDataChanged rather than
     * assigning new lists.
     */
    var settle = arrayListOf<ProjectSettleModeDTO>()
    var work_time = arrayListOf<ProjectWorkDurationDTO>()
    var cost = arrayListOf<ProjectSalaryUnitDTO>()
    var hire_amount = arrayListOf<ProjectWorkerCountDemand>()
    /**
     * Dictionary type codes sent to getBusinessDict; the response payload exposes fields with
     * these same names, which fill cost, hire_amount, settle and work_time.
     */
    var dict = arrayListOf("project_salary_unit",
        "project_worker_count_demand",
        "project_settle_mode",
        "project_work_duration")

    /**
     * Selected positions in the four lists, with -1 meaning nothing chosen. In cost, index 0 is
     * the blank input cell, so a real unit is always at index 1 or above: dictionary units [A, B,
     * C] give cost = [blank, A, B, C], and picking B sets costSelectIndex to 2.
     */
    var costSelectIndex = -1
    var settleSelectIndex = -1
    var hireAmountSelectIndex = -1
    var workTimeSelectIndex = -1
    /**
     * Stays empty until the first successful work-type load; getAllOfWorkType uses that emptiness
     * to decide whether workMutiDialog still has to be built.
     */
    var work1List: List<WorkModel1> = arrayListOf()
    /**
     * Request codes that onActivityResult uses to tell apart the album picker, the camera and the
     * return from the contact screen.
     */
    val SELECT_PIC_CODE = 6
    val OPEN_CAMERA_CODE = 7
    /**
     * The single draft shared by every handler; it is replaced wholesale by the intent extra in
     * initView or by the contact screen's result.
     */
    var publishData = PublishData()
    val NEXT_PAGE = 666
    /**
     * Keeps the last picker result, assigned in onActivityResult before the upload starts.
     */
    private var selectList: List<LocalMedia> = arrayListOf()
    private var selectList2: List<LocalMedia> = arrayListOf()
    override fun onBoundViewModel() {
    }

    override fun setContentId(): Int {
        return R.layout.act_job_info

    }

    /**
     * The adapter's add cell opens the album/camera chooser and passes along the tapped position.
     */
    private val onAddPicClickListener =
        GridImageTianAdapter.OnAddClickListener { position -> openPicsDialog(position) }

    /**
     * Order matters here: picAdapter must exist before reloadView calls setPics, and
     * initFlowLayout must set the adapters before initData's callback calls fl_cost.adapter and
     * the others.
     */
    override fun initView(inState: Bundle?) {
        ll_other_describe.setOnClickListener { openOtherDescribeDialog() }
        ll_work_describe.setOnClickListener { openHireExplainDialog() }
        // Checks run in a fixed order: work type, description, amount, salary unit, settlement,
        // headcount, duration. The first failure shows a toast and returns, so fields assigned by
        // earlier checks (such as projectDescription) are already in publishData.
        tv_next.setOnClickListener {
            // Both the stored work-type list and the visible label must be non-empty, so a label
            // left over without selections still fails.
            if (publishData.projectWorkTypes.size < 1 || !StringUtils.isNotEmpty(tv_work_type.text.toString())) {
                ToastUtils.show("请选择所需工种")
                return@setOnClickListener
            }
            if (!StringUtils.isNotEmpty(tv_describe.text.toString().trim())) {
                ToastUtils.show("请输入招工说明")
                return@setOnClickListener
            }
            publishData.projectDescription = tv_describe.text.toString().trim()

            // Child 0 of fl_cost is the input cell built at position 0. Before the dictionary
            // arrives the layout has no children, this block is skipped, and the costSelectIndex
            // check below rejects the tap.
            if (fl_cost != null && fl_cost.childCount > 0) {
                val inputSal = fl_cost.get(0).findViewById<EditText>(R.id.et_input)
                if (!StringUtils.isNotEmpty(inputSal.toString().trim())) {
                    ToastUtils.show("请输入工钱金额")
                    return@setOnClickListener
                }
                // Reads the field directly, which overrides whatever the cell's TextWatcher last
                // wrote into publishData.salary.
                publishData.salary = inputSal.text.toString().trim()
                if (!StringUtils.isNotEmpty(publishData.salary)) {
                    ToastUtils.show("请输入工钱金额")
                    return@setOnClickListener
                }

            }

            if (costSelectIndex > -1) {
                publishData.salaryUnitCode = cost[costSelectIndex].itemCode
                // In this case the input cell displays the unit name itself and is disabled, so
                // without clearing here that word would be sent as the salary amount.
                if (cost[costSelectIndex].itemName == "面议") {
                    publishData.salary = ""
                }
            } else {
                ToastUtils.show("请选择工钱类型")
                return@setOnClickListener
            }
            // Checks the size as well as the sign, so an index that became stale after a
            // dictionary refill cannot go out of bounds.
            if (!(settleSelectIndex > -1 && settle.size > settleSelectIndex)) {
                ToastUtils.show("请选择结算方式")
                return@setOnClickListener
            }
            publishData.settleModeCode = settle[settleSelectIndex].itemCode
            if (!(hireAmountSelectIndex > -1 && hire_amount.size > hireAmountSelectIndex)) {
                ToastUtils.show("请选择招工人数")
                return@setOnClickListener
            }
            publishData.workerCountDemandCode = hire_amount[hireAmountSelectIndex].itemCode
            if (!(workTimeSelectIndex > -1 && work_time.size > workTimeSelectIndex)) {
                ToastUtils.show("请选择工作工期")
                return@setOnClickListener
            }
            publishData.projectDurationCode = work_time[workTimeSelectIndex].itemCode
            // store() saves publishData under "PublishData" before the next screen opens; the
            // intent carries only the motify flag and does not include the draft.
            store()
            val intent = Intent(this, ContactInfoActivity::class.java)//传递 进入下一页
            // Edit mode is detected by the presence of the string extra, but it is forwarded to
            // the next screen as a boolean extra.
            if (getIntent().getStringExtra("motify") != null) { //修改招工
                intent.putExtra("motify", true)
            }
            startActivityForResult(intent, NEXT_PAGE)
        }

        picAdapter = AcGridImageTianAdapter(this@JobInfoActivity, onAddPicClickListener, 0)
        picAdapter.setOnItemClickListener(object : GridImageTianAdapter.OnItemClickListener {
            // Collects every picture URL in adapter order and passes the tapped position, so the
            // viewer opens on the same picture.
            override fun onItemClick(position: Int, v: View?) {
                //预览图片

                var intent = Intent(this@JobInfoActivity, BigPictureActivity::class.java)
                var list = ArrayList<String>()
                for (p in picAdapter.getPics()) {
                    list.add(p.url)
                }
                intent.putStringArrayListExtra("图片地址", list)
                intent.putExtra("index", position)
                startActivity(intent)

            }
        })

        val layoutManager = FullyGridLayoutManager(
            this@JobInfoActivity, 5, GridLayoutManager.VERTICAL, false
        )
        rv_pic.layoutManager = layoutManager
        rv_pic.adapter = picAdapter

        // Removes by the position carried in the event, so that position must still be valid in
        // the adapter's current list; the full refresh that follows rebinds every cell.
        receiveEvent<DeleteEvent>("tag_delete_pic") {
            picAdapter.getPics().removeAt(it.position)
            picAdapter.notifyItemChanged(it.position)
            picAdapter.notifyDataSetChanged()
        }
        ll_work_type.setOnClickListener { getAllOfWorkType() }

        // In create mode the back icon asks for confirmation, while in edit mode it closes at
        // once; reloadView may install this listener again later.
        abc.leftIconView.setOnClickListener {
            if (intent.getStringExtra("motify") == null) {
                showOutDialog()
            } else {
                finish()
            }
        }
        // The restore happens before initFlowLayout and initData so that the dictionary callback
        // can match the restored codes and preselect them.
        if (intent.getSerializableExtra("publishData") != null) {
            publishData = intent.getSerializableExtra("publishData") as PublishData
            reloadView(publishData)
        }
        initFlowLayout()
        initData()
    }


    /**
     * Edits the hire description in a bottom dialog prefilled from tv_describe. Saving needs
     * non-blank text and a passing sensitive-word check; the untrimmed text is then copied to
     * tv_describe, and Next trims it again when it reads it.
     */
    private fun openHireExplainDialog() {
        explainDialog = CustomDialog.show(this,
            R.layout.dialog_hire_explaini,
            object : CustomDialog.OnBindView {

                override fun onBind(dialog: CustomDialog, v: View) {
                    var save: TextView = v.findViewById(R.id.tv_save)
                    var ivClose: ImageView = v.findViewById<AppCompatImageView>(R.id.iv_close)
                    var et_content: EditText = v.findViewById(R.id.et_content)
                    var tv_content_limit: TextView = v.findViewById(R.id.tv_content_limit)


                    save.setOnClickListener {
                        if (!StringUtils.isNotEmpty(et_content.text.toString().trim())) {
                            ToastUtils.show("请输入招工说明")
                            return@setOnClickListener
                        }
                        TRToastUtil.showLoading(this@JobInfoActivity, "提交中")
                        // Every tap on save starts a new check and attaches a new observer bound
                        // to the activity's lifecycle, so repeated taps each produce their own
                        // response handling.
                        mViewModel.containsSensitiveWord(et_content.text.toString().trim())
                            .observe(this@JobInfoActivity) {
                                it?.let {
                                    TRToastUtil.hideLoading()
                                    when {
                                        it.isSuccess -> {
                                            it.data?.let { baseResponse ->
                                                if (baseResponse.payload.containsSensitiveWord == true) {
                                                    ToastUtils.show("内容包含敏感词汇，请修改后重新提交")
                                                } else {
                                                    dialog?.doDismiss()
                                                    tv_describe.text =
                                                        et_content.text.toString()
                                                    ToastUtils.show("招工说明提交成功")
                                                }
                                            }
                                        }
                                        else -> {
                                            it.cause?.let { error ->
                                                error.msg?.let { error_msg ->
                                                    ToastUtils.show(error_msg)
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                    }
                    ivClose.setOnClickListener {
                        dialog?.doDismiss()
                    }
                    // temp captures the latest text, and afterTextChanged shows its length over
                    // 500; for example, the prefill "abc" shows "3/500". The watcher only displays
                    // the count and does not cut the text.
                    et_content.addTextChangedListener(object : TextWatcher {
                        private var temp: CharSequence? = null
                        override fun beforeTextChanged(
                            charSequence: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            charSequence: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                            temp = charSequence
                        }

                        override fun afterTextChanged(editable: Editable) {
                            tv_content_limit.text = "${temp!!.length}/500"
                        }

                    })
                    // Runs after the watcher is attached, so the prefill triggers it and the
                    // counter starts at the existing length.
                    et_content.setText(tv_describe.text.toString())
                }
            })
        // The instance is kept in explainDialog, aligned to the bottom at full width, and then
        // showDialog is called on it.
        explainDialog?.setAlign(com.kongzue.dialog.util.BaseDialog.ALIGN.BOTTOM)
            ?.setCustomLayoutParams(RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT))
        explainDialog?.showDialog()
    }

    //其他要求
    private fun openOtherDescribeDialog() {
        val customView = View.inflate(this, R.layout.dialog_other_require, null)
        CustomDialog.show(this, customView, object : CustomDialog.OnBindView {
            override fun onBind(dialog: CustomDialog, v: View) {
                var save: TextView = v.findViewById(R.id.tv_save)
                var ivClose: ImageView = v.findViewById<AppCompatImageView>(R.id.iv_close)
                var et_content: EditText = v.findViewById(R.id.et_content)
                var tv_content_limit: TextView = v.findViewById(R.id.tv_content_limit)
                save.setOnClickListener {
                    TRToastUtil.showLoading(this@JobInfoActivity, "提交中")
                    mViewModel.containsSensitiveWord(et_content.text.toString().trim())
                        .observe(this@JobInfoActivity) {
                            it?.let {
                                TRToastUtil.hideLoading()
                                when {
                                    it.isSuccess -> {
                                        it.data?.let { baseResponse ->
                                            if (baseResponse.payload.containsSensitiveWord == true) {
                                                ToastUtils.show("内容包含敏感词汇，请修改后重新提交")
                                            } else {
                                                dialog?.doDismiss()
                                                tv_other_describe.text =
                                                    et_content.text.toString().trim()
                                                ToastUtils.show("其他要求提交成功")
                                            }
                                        }
                                    }
                                    else -> {
                                        it.cause?.let { error ->
                                            error.msg?.let { error_msg ->
                                                ToastUtils.show(error_msg)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                }
                ivClose.setOnClickListener {
                    dialog?.doDismiss()
                }
                et_content.addTextChangedListener(object : TextWatcher {
                    private var temp: CharSequence? = null
                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {

                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        temp = charSequence

                    }

                    override fun afterTextChanged(editable: Editable) {
                        tv_content_limit.text = "${temp!!.length}/500"
                    }

                })
                et_content.setText(tv_other_describe.text.toString())
            }
        })
            .setAlign(com.kongzue.dialog.util.BaseDialog.ALIGN.BOTTOM)
            .setCustomLayoutParams(RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * 底部增加图片
     */
    fun openPicsDialog(position: Int) {
        val customView = View.inflate(this, R.layout.dialog_picture_select, null)
        CustomDialog.show(this, customView, object : CustomDialog.OnBindView {
            override fun onBind(dialog: CustomDialog, v: View) {
                var textAlbum: TextView = v.findViewById(R.id.tv_album_pic);//相册
                var textCamera: TextView = v.findViewById(R.id.tv_camera_pic);//拍摄
                v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                    dialog?.doDismiss()
                }
                textCamera.setOnClickListener {
                    PictureSelector.create(this@JobInfoActivity)
                        .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCompress(true)
                        .minimumCompressSize(1)
                        .synOrAsy(true)
                        .cropImageWideHigh(320, 320)
                        .forResult(OPEN_CAMERA_CODE)
                    dialog?.doDismiss()
                }
                textAlbum.setOnClickListener {
                    val currentCount = picAdapter.getPics().size
                    PictureSelectorUtils.ofImage(this@JobInfoActivity,
                        SELECT_PIC_CODE,
                        currentCount,
                        9)
                    dialog?.doDismiss()
                }
            }

        })
            .setAlign(com.kongzue.dialog.util.BaseDialog.ALIGN.BOTTOM)
            .setCustomLayoutParams(RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Results other than RESULT_OK are ignored. Both picker codes follow the same path: read the
     * selection, keep it, and upload it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SELECT_PIC_CODE -> {//增加图片
                    val selectList = PictureSelectorUtils.forResult(resultCode, data)
                    this.selectList = selectList
                    uploadImages(selectList)
                }
                OPEN_CAMERA_CODE -> {//照相增加图片
                    val selectList = PictureSelectorUtils.forResult(resultCode, data)
                    this.selectList = selectList
                    uploadImages(selectList)
                }

                NEXT_PAGE -> {
                    //从 招工联系人 跳转回来的数据
                    if (data!!.getSerializableExtra("PublishData") != null) {
                        publishData = data.getSerializableExtra("PublishData") as PublishData
                    }

                }
            }
        }
    }


    /**
     * Picks one path per item, preferring the compressed path, then the original, then the plain
     * path; an item with none of these is skipped. A null or empty selection starts no upload.
     */
    private fun uploadImages(selectList: List<LocalMedia>?) {
        if (selectList != null && selectList.isNotEmpty()) {
            val imagesPathList: MutableList<String> = ArrayList()
            for (localMedia in selectList) {
                when {
                    StringUtils.isNotEmpty(localMedia.compressPath) -> {
                        imagesPathList.add(localMedia.compressPath)
                    }
                    localMedia.originalPath != null -> {
                        imagesPathList.add(localMedia.originalPath)
                    }
                    localMedia.path != null -> {
                        imagesPathList.add(localMedia.path)
                    }
                }
            }
            uploadFiles(imagesPathList)
        }
    }

    /**
     * Wraps each path in a File and uploads the batch; on success the returned PicBeans go to
     * addPics, and on failure the error message is shown as a toast.
     */
    private fun uploadFiles(files: List<String>) {
        val realFiles: MutableList<File> = java.util.ArrayList()
        for (path in files) {
            realFiles.add(File(path))
        }
        mViewModel.uploadPic(realFiles).observe(this) {
            it?.let {
                when {
                    it.isSuccess -> {
                        it.data?.let {
                            addPics(it)
                        }
                    }
                    else -> {
                        it.cause?.let { error ->
                            error.msg?.let { error_msg ->
                                ToastUtils.show(error_msg)
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Drops any returned picture whose URL matches one already in the adapter and warns once if
     * any were dropped. For example, existing [u1] plus returned [u1, u2] adds only u2 and shows
     * the toast.
     */
    private fun addPics(list: List<PicBean>) {
        var hasSame = false
        for (p in list) {
            var flag: Boolean = false
            for (old in picAdapter.getPics()) {
                if (TextUtils.equals(old.url, p.url)) {
                    flag = true
                    break
                }
            }
            if (flag) {
                hasSame = true
            } else {
                picAdapter.addPic(p, null)
            }
        }
        if (hasSame) {
            ToastUtils.show("请勿添加相同图片")
        }
        picAdapter.notifyDataSetChanged()
    }


    /**
     * Label inside the cost input cell; like et_input, it is reassigned each time that cell is
     * rebuilt.
     */
    lateinit var tv_selected: TextView
    var explainDialog: CustomDialog? = null


    /**
     * Builds the four adapters over the shared lists, which are still empty at this point. fl_cost
     * is special: position 0 is an amount input cell, and the other positions are unit tags. The
     * other three groups are plain single-select tags that record the tapped position.
     */
    private fun initFlowLayout() {
        fl_cost.adapter =
            object : TagAdapter<ProjectSalaryUnitDTO>(cost) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    bean: ProjectSalaryUnitDTO?,
                ): View {
                    // Every position except 0 is a plain text tag showing the dictionary item's
                    // name.
                    if (position != 0) {
                        val v = LayoutInflater
                            .from(this@JobInfoActivity)
                            .inflate(R.layout.layout_work_interval,
                                fl_cost,
                                false) as TextView
                        v.text = bean?.itemName
                        return v
                    } else {
                        val v = LayoutInflater
                            .from(this@JobInfoActivity)
                            .inflate(R.layout.layout_work_interval_input,
                                fl_cost,
                                false) as LinearLayout

                        tv_selected = v.findViewById(R.id.tv_selected)
                        et_input = v.findViewById(R.id.et_input)
                        // The pre-checked set is whatever the last setSelectedList call chose.
                        // Only its first element is used, which is the selected salary unit shown
                        // next to the amount.
                        var set: MutableSet<Int> =
                            fl_cost.adapter.getPreCheckedList()
                        if (set.size > 0) {
                            var selectIndex = 0
                            var iterator = set.iterator();
                            if (set.size > 0) {
                                selectIndex = iterator.next()
                            }

                            tv_selected.text = cost.get(selectIndex).itemName
                            // When the unit with this name is selected, the input shows the name
                            // itself and cannot be focused or edited, so no amount is typed.
                            if (cost.get(selectIndex).itemName == "面议") {
                                et_input.setText("面议")
                                tv_selected.visibility = View.INVISIBLE
                                et_input.isEnabled = false
                                et_input.isFocusable = false
                            } else {
                                tv_selected.visibility = View.VISIBLE

                                // For any other unit, the field is refilled from
                                // publishData.salary, so an amount survives the cell being rebuilt
                                // by notifyDataChanged.
                                if (StringUtils.isNotEmpty(publishData.salary)) {
                                    et_input.setText(publishData.salary)
                                } else {
                                    et_input.setText("")
                                }
                                et_input.isEnabled = true
                                et_input.isFocusable = true
                                tv_selected?.setOnClickListener {
                                    etInputClick()
                                }
                            }

                        }
                        // Attached after the restore setText calls above, so restoring does not
                        // trigger it. It deletes one leading "0" per change: for example, typing
                        // "0" alone empties the field. The value written to publishData.salary is
                        // the trimmed text captured before that deletion.
                        et_input?.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int,
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int,
                            ) {
                            }

                            override fun afterTextChanged(s: Editable?) {
                                var inputStr = s.toString().trim()
                                if (inputStr.length >= 1 && inputStr.startsWith("0")) {
                                    s?.delete(0, 1)
                                }
                                publishData.salary = inputStr
                            }
                        })
                        return v
                    }
                }
            }

        // Tapping cell 0 only focuses the amount field and leaves costSelectIndex alone. Tapping
        // any other cell makes that unit the single selection and records it. Returning false
        // leaves further handling to TagFlowLayout.
        fl_cost.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                if (position == 0) {
                    etInputClick()
                } else {
                    fl_cost.adapter
                        .setSelectedList(intArrayOf(position))
                    costSelectIndex = position
                }
                var preCheck = fl_cost.adapter.getPreCheckedList()
                var preIndex = 0
                if (preCheck.size > 0) {
                    var iterator = preCheck.iterator();
                    if (preCheck.size > 0) {
                        preIndex = iterator.next()
                    }
                }
                // Keeps the unit highlighted after a tap on the input cell: with unit 2 selected,
                // tapping cell 0 leaves preIndex at 2, and setSelectedList([2]) selects it again.
                if (position == 0 && preIndex > 0) {
                    fl_cost.adapter
                        .setSelectedList(intArrayOf(preIndex))
                }

                return false
            }
        })


        fl_settle.adapter = object : TagAdapter<ProjectSettleModeDTO>(settle) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                bean: ProjectSettleModeDTO?,
            ): View {
                val v = LayoutInflater
                    .from(this@JobInfoActivity)
                    .inflate(R.layout.layout_work_interval,
                        fl_settle,
                        false) as TextView
                v.text = bean?.itemName
                return v
            }
        }

        fl_settle.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // Single selection: each tap replaces both the recorded index and the highlighted
                // tag.
                settleSelectIndex = position
                fl_settle.adapter
                    .setSelectedList(intArrayOf(position))
                return false
            }
        })

        fl_hire_amount.adapter =
            object : TagAdapter<ProjectWorkerCountDemand>(hire_amount) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    bean: ProjectWorkerCountDemand?,
                ): View {
                    val v = LayoutInflater
                        .from(this@JobInfoActivity)
                        .inflate(R.layout.layout_work_interval,
                            fl_settle,
                            false) as TextView
                    v.text = bean?.itemName
                    return v
                }
            }

        fl_hire_amount.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {

            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                hireAmountSelectIndex = position
                fl_hire_amount.adapter.setSelectedList(intArrayOf(position))
                return false
            }
        })

        fl_work_time.adapter =
            object : TagAdapter<ProjectWorkDurationDTO>(work_time) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    bean: ProjectWorkDurationDTO?,
                ): View {
                    val v = LayoutInflater
                        .from(this@JobInfoActivity)
                        .inflate(R.layout.layout_work_interval,
                            fl_work_time,
                            false) as TextView
                    v.text = bean?.itemName
                    return v
                }
            }
        fl_work_time.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                workTimeSelectIndex = position
                fl_work_time.adapter.setSelectedList(intArrayOf(position))
                return false
            }
        })
    }

    /**
     * 获取下拉框数据
     */
    private fun initData() {
        todayRemainPublishOrderCount()
        mViewModel.getBusinessDict(dict).observe(this) {
            it?.let {
                when {
                    it.isSuccess -> {
                        it.data?.let {
                            val result: PayloadDTO = it.payload!!
                            cost.clear()
                            settle.clear()
                            hire_amount.clear()
                            work_time.clear()
                            result.project_salary_unit?.let { salaryUnits ->
                                if (salaryUnits.isNotEmpty()) {
                                    for (bean in result.project_salary_unit) {
                                        cost.add(bean)
                                    }
                                }
                            }
                            // The blank entry is always inserted, even when the dictionary returns
                            // no units, so cost always has the input cell and every dictionary
                            // unit moves up by one position.
                            cost.add(0,
                                ProjectSalaryUnitDTO())
                            //钱
                            for (i in 0 until cost.size) {
                                // An empty stored code matches nothing and leaves costSelectIndex
                                // unchanged, which is -1 on the first load; if several entries
                                // share the code, the last one wins.
                                if (StringUtils.isNotEmpty(publishData.salaryUnitCode) && publishData.salaryUnitCode == cost.get(
                                        i).itemCode) {
                                    fl_cost.adapter
                                        .setSelectedList(intArrayOf(i))
                                    costSelectIndex = i
                                }
                            }
                            // The selection is set before the refresh because the position-0 cell
                            // reads getPreCheckedList while it is being built.
                            fl_cost.adapter.notifyDataChanged()
                            //结算方式
                            result.project_settle_mode?.let { settleModes ->
                                if (settleModes.isNotEmpty()) {
                                    for (bean in result.project_settle_mode) {
                                        settle.add(bean)
                                    }
                                }
                            }
                            for (i in 0 until settle.size) {
                                if (StringUtils.isNotEmpty(publishData.settleModeCode) && publishData.settleModeCode == settle.get(
                                        i).itemCode) {
                                    fl_settle.adapter
                                        .setSelectedList(intArrayOf(i))
                                    settleSelectIndex = i
                                }
                            }
                            fl_settle.adapter.notifyDataChanged()
                            //招工人数
                            result.project_worker_count_demand?.let { workerCounts ->
                                if (workerCounts.isNotEmpty()) {
                                    for (bean in result.project_worker_count_demand) {
                                        hire_amount.add(bean)
                                    }
                                }
                            }
                            for (i in 0 until hire_amount.size) {
                                if (StringUtils.isNotEmpty(publishData.workerCountDemandCode) && publishData.workerCountDemandCode == hire_amount.get(
                                        i).itemCode) {
                                    fl_hire_amount.adapter
                                        .setSelectedList(intArrayOf(i))
                                    hireAmountSelectIndex = i
                                }
                            }
                            fl_hire_amount.adapter.notifyDataChanged()
                            //工作时间
                            result.project_work_duration?.let { workDurations ->
                                if (workDurations.isNotEmpty()) {
                                    for (bean in result.project_work_duration) {
                                        work_time.add(bean)
                                    }
                                }
                            }
                            for (i in 0 until work_time.size) {
                                if (StringUtils.isNotEmpty(publishData.projectDurationCode) && publishData.projectDurationCode == work_time.get(
                                        i).itemCode) {
                                    fl_work_time.adapter
                                        .setSelectedList(intArrayOf(i))
                                    workTimeSelectIndex = i
                                }
                            }
                            fl_work_time.adapter.notifyDataChanged()
                        }
                    }
                    else -> {
                        it.cause?.let { error ->
                            error.msg?.let { error_msg ->
                                ToastUtils.show(error_msg)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the amount field focusable, focuses it, puts the caret at the end of the trimmed text
     * and asks for the soft keyboard. For example, "120 " puts the caret at 3. Any exception from
     * the keyboard call is swallowed.
     */
    private fun etInputClick() {
        et_input.isFocusable = true
        et_input.isFocusableInTouchMode = true
        et_input.requestFocus()// 获取焦点
        et_input.setSelection(et_input.text.toString().trim().length)
        try {
            val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(et_input, InputMethodManager.SHOW_FORCED)
        } catch (e: Exception) {
        }
    }

    /**
     * The first call loads every work type (with an empty argument) and builds workMutiDialog from
     * the current selections. Later calls reuse that dialog after passing it the current
     * selections. If the load fails or yields no models, work1List stays empty and the next tap
     * loads again.
     */
    private fun getAllOfWorkType() {

        if (work1List.size < 1) {
            mViewModel.getAllOfWorkType("").observe(this) {
                it?.let {
                    when {
                        it.isSuccess -> {
                            it.data?.let {
                                work1List = it.trans2Model1()
                                workMutiDialog = WorkMutiDialog(this,
                                    it,
                                    publishData.projectWorkTypes).withListener(object : WorkMutiDialog.Listener {
                                    // Turns each chosen WorkModel3 into a ProjectWorkTypes
                                    // carrying its id and category id, and joins the item texts
                                    // with "/". For example, items "A" and "B" produce the label
                                    // "A/B".
                                    override fun callBackData(work3List: MutableList<WorkModel3>) {
                                        val projectWorkTypes = mutableListOf<PublishData.ProjectWorkTypes>()
                                        var contents = arrayListOf<String>()
                                        for (work in work3List) {
                                            val workType = PublishData.ProjectWorkTypes()
                                            workType.workTypeId = work.id
                                            workType.workCategoryId = work.workCategoryId
                                            projectWorkTypes.add(workType)
                                            contents.add(work.itemText)
                                        }
                                        publishData.projectWorkTypes = projectWorkTypes
                                        tv_work_type.text = contents.joinToString("/")
                                    }
                                })
                                workMutiDialog.show()
                            }
                        }
                        else -> {
                            it.cause?.let { error ->
                                error.msg?.let { error_msg ->
                                    ToastUtils.show(error_msg)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Only reached after a successful first load; in edit mode, reloadView disables
            // ll_work_type, so no dialog opens there.
            workMutiDialog.updateWorkTypes(publishData.projectWorkTypes)
            workMutiDialog.show()
        }
    }

    lateinit var workMutiDialog: WorkMutiDialog
    /**
     * Returns four default WorkModel1 instances, because the range 0..3 is inclusive.
     */
    private fun getData(): List<WorkModel1> {
        val list: MutableList<WorkModel1> = ArrayList<WorkModel1>()
        for (i in 0..3) {
            list.add(WorkModel1())
        }
        return list
    }

    /**
     * Only the "no" action finishes the activity; the "yes" button has no handler here, and the
     * dialog can be cancelled but not by touching outside it.
     */
    private fun showOutDialog() {
        TipDialog.create(this)
            .title("温馨提示")
            .content("您是否要退出信息发布")
            .noText("暂不发布")
            .yesText("继续发布")
            .cancelable(true)
            .cancelOnTouch(false)
            .showCloseIcon(false)
            .onNo {
                finish()
            }.show()
    }


    /**
     * Copies the extra requirements and the current pictures (URL and id) into publishData,
     * replacing the picture list with an empty one when there are none, and then saves the whole
     * draft with SPUtils under "PublishData".
     */
    private fun store() {
        publishData.workerDemand = tv_other_describe.text.toString()
        //图片
        var picList = mutableListOf<PublishData.OrderProjectPics>()
        if (picAdapter != null && !picAdapter.getPics().isEmpty()) {
            for (p in picAdapter.getPics()) {
                val pics = PublishData.OrderProjectPics()
                pics.url = p.url
                pics.id = p.id
                picList.add(pics)
            }
        }
        publishData.orderProjectPics = picList
        SPUtils.setObject(this, "PublishData", publishData)
    }

    /**
     * Shows the remaining publish count in coloured spans. In create mode, a null or below-1 count
     * opens a dialog that cannot be cancelled, and acknowledging it finishes the activity. Edit
     * mode shows the count but never blocks.
     */
    private fun todayRemainPublishOrderCount() {
        mViewModel.todayRemainPublishOrderCount().observe(this) {
            it?.let {
                when {
                    it.isSuccess -> {
                        it.data?.let {
                            it.payload?.let {
                                tv_publish_limit.text =
                                    "今日还可以发布 ".setSpan(ColorSpan("#666666"))
                                        .addSpan("$it",
                                            arrayOf(ColorSpan("#FF8C30")))
                                        .addSpan(" 个招工信息",
                                            arrayOf(ColorSpan("#666666")))
                            }
                            if (intent.getStringExtra("motify") == null) {
                                if (it.payload == null || it.payload!! < 1) {
                                    TipDialog.create(this)
                                        .title("温馨提示")
                                        .content("您发布的招工信息已满5个，请明日再来发布")
                                        .yesText("我知道了")
                                        .cancelable(false)
                                        .hideNoButton()
                                        .cancelOnTouch(false)
                                        .showCloseIcon(false)
                                        .onYes {
                                            finish()
                                        }.show()
                                }
                            }
                        }
                    }
                    else -> {
                        it.cause?.let { error ->
                            error.msg?.let { error_msg ->
                                ToastUtils.show(error_msg)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * A first back press (repeat count 0) behaves like the back icon. Every key, back included,
     * returns false, and super is not called.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (intent.getStringExtra("motify") == null) {
                showOutDialog()
            } else {
                finish()
            }
            return false
        }
        return false
    }

    /**
     * Fills the labels and the picture grid from the restored draft. In edit mode it retitles the
     * page and locks the work type by disabling its row and hiding the arrow. Otherwise it sets
     * the back icon to ask for confirmation before leaving.
     */
    private fun reloadView(publishData: PublishData) {
        tv_work_type.text = publishData.workTypeNames
        tv_describe.text = publishData.projectDescription
        tv_other_describe.text = publishData.workerDemand
        picAdapter.setPics(publishData.getPicList(), null)
        picAdapter.notifyDataSetChanged()

        //修改招工
        if (intent.getStringExtra("motify") != null) {
            tv_content_title.text = "修改招工-招工信息"
            tv_work_must.setTextColor(resources.getColor(R.color.c_333333))
            tv_work_title.setTextColor(resources.getColor(R.color.c_333333))
            tv_work_type.setTextColor(resources.getColor(R.color.c_333333))
            ll_work_type.isEnabled = false
            iv_work_type_arrow.visibility = View.GONE
        } else {
            abc.leftIconView.setOnClickListener { showOutDialog() }
        }
    }
}
