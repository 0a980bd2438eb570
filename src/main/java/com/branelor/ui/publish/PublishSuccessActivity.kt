/*
 * Collects optional extra details for a hire order (salary type and amount, settle mode, worker
 * count, work duration and pictures) and posts them through PublishViewModel.save, then opens
 * HireDetailActivity for the same orderId. initView wires the buttons and the picture grid,
 * restores publishData, builds the four tag layouts and only then calls initData. initData fills
 * the four lists those tag adapters already hold and preselects the entries whose codes match
 * publishData. The tag click listeners and the submit handler share the *SelectIndex fields.
 * Pictures go from the source dialog through onActivityResult, uploadImages, uploadFiles and
 * addPics into picAdapter, and submit reads them back from picAdapter.
 */
package com.branelor.ui.publish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.kongzue.dialog.v3.CustomDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.PictureSelector
import com.branelor.R
import com.branelor.adapter.AcGridImageTianAdapter
import com.branelor.adapter.GridImageTianAdapter
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.bean.DictBean
import com.branelor.bean.PicBean
import com.branelor.bean.SaveBean
import com.branelor.databinding.ActPublishSuccessBinding
import com.branelor.event.DeleteEvent
import com.branelor.event.EventMessage
import com.branelor.model.PublishData
import com.branelor.ui.bigpicture.BigPictureActivity
import com.branelor.ui.manage.HireDetailActivity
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
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import java.io.File
import kotlinx.android.synthetic.main.act_publish_success.*
import quaralix.esaisj.basic_utils.StringUtils

class PublishSuccessActivity : BaseDataBindingActivity<PublishViewModel, ActPublishSuccessBinding>() {
    /**
     * tv_selected and et_input belong to the input row that the cost adapter inflates at position
     * 0; they are assigned only when that row is built, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tv_selected: TextView
    lateinit var et_input: EditText
    lateinit var picAdapter: AcGridImageTianAdapter
    /**
     * These four lists back the tag adapters built in initFlowLayout; initData clears and refills
     * these same instances, so the adapters see the new items after notifyDataChanged. cost also
     * carries a blank entry at index 0 for the input row, so its indices are one higher than in
     * the payload.
     */
    public var cost = ArrayList<DictBean.PayloadDTO.ProjectSalaryUnitDTO>()
    public var settle = ArrayList<DictBean.PayloadDTO.ProjectSettleModeDTO>()
    public var hire_amount = ArrayList<DictBean.PayloadDTO.ProjectWorkerCountDemand>()
    public var work_time = ArrayList<DictBean.PayloadDTO.ProjectWorkDurationDTO>()

    private var count = 0
    private var currentPosition = 0

    /**
     * Dictionary codes sent to getBusinessDict; each matches a payload field that initData copies
     * into one of the four lists above.
     */
    var dict = arrayListOf("project_salary_unit", "project_worker_count_demand", "project_settle_mode", "project_work_duration")
    /**
     * -1 means no option chosen; the submit handler uses each index only when it is above -1.
     */
    var costSelectIndex = -1;
    var settleSelectIndex = -1;
    var hireAmountSelectIndex = -1;
    var workTimeSelectIndex = -1;
    /**
     * Request codes for startActivityForResult-style calls, matched in onActivityResult.
     */
    val SELECT_PIC_CODE = 6;
    private val onAddPicClickListener =
        GridImageTianAdapter.OnAddClickListener { position -> openPicsDialog(position) }

    /**
     * Gathers the form's values: initView replaces it, the submit handler and the amount watcher
     * write into it, and save reads it to build the request.
     */
    var publishData = PublishData()
    var orderId = ""

    val NEXT_PAGE = 666;


    private var selectList: MutableList<LocalMedia> = ArrayList()
    private var selectList2: MutableList<LocalMedia> = ArrayList()

    val OPEN_CAMERA_CODE = 7;

    override fun setContentId(): Int {
        return R.layout.act_publish_success;
    }

    override fun onBoundViewModel() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        statusBarOnly {
            transparent()
        }

        // With no extra, orderId stays empty and save leaves the orderId key out of the request.
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")!!
        }
        // Goes to the detail screen without saving and finishes, so back does not return to this
        // form.
        tv_jump.setOnClickListener {
            var intent = Intent(this, HireDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            startActivity(intent)
            finish()
        }
        // Counts how many sections are filled; at least one is needed, otherwise a toast is shown
        // and nothing is sent.
        tv_submit.setOnClickListener {
            var count = 0
            // A chosen salary type needs an amount. For example, costSelectIndex 2 with "300"
            // typed stores cost[2].itemCode and adds 1 to count. For the "面议" type, salary is
            // cleared even though the field shows text.
            if (costSelectIndex > -1) {
                if (StringUtils.isNotEmpty(et_input.text.toString().trim())) {
                    publishData.salaryUnitCode = cost.get(costSelectIndex).itemCode
                    if (cost.get(costSelectIndex).itemName.equals("面议")) {
                        publishData.salary = ""
                    }
                    count++
                } else {
                    ToastUtils.show("请输入工钱金额")
                    return@setOnClickListener
                }
            } else {
                // The amount input exists only once the option lists have loaded.
                if (::et_input.isInitialized && StringUtils.isNotEmpty(et_input.text.toString().trim()) && costSelectIndex < 0) {
                    ToastUtils.show("请选择工钱类型")
                    return@setOnClickListener
                }
            }
            // The size check keeps an index from being used after the list has been refilled with
            // fewer items.
            if (settleSelectIndex > -1 && settle.size > settleSelectIndex) {
                publishData.settleModeCode = settle.get(settleSelectIndex).itemCode
                count++
            }

            if (hireAmountSelectIndex > -1 && hire_amount.size > hireAmountSelectIndex) {
                publishData.workerCountDemandCode = hire_amount.get(hireAmountSelectIndex).itemCode
                count++
            }
            if (workTimeSelectIndex > -1 && work_time.size > workTimeSelectIndex) {
                publishData.projectDurationCode = work_time.get(workTimeSelectIndex).itemCode
                count++
            }
            // The pictures count as filled by what the grid holds now, the list submitted below.
            if (!picAdapter.getPics().isEmpty()) {
                count++
            }
            if (count == 0) {
                ToastUtils.show("请至少完善一项信息")
                return@setOnClickListener
            }
            // Rebuilt on every submit from the grid's current pictures, copying only url and id,
            // so deleted pictures are not sent.
            var picList = ArrayList<PublishData.OrderProjectPics>()
            if (!picAdapter.getPics().isEmpty()) {
                for (i in picAdapter.getPics()!!) {
                    var pics = PublishData.OrderProjectPics()
                    pics.url = i.url
                    pics.id = i.id
                    picList.add(pics)
                }
            }
            publishData.orderProjectPics = picList
            save()
        }
        // The submit lambda reads picAdapter only when it is clicked, so creating the adapter
        // after that listener is registered is enough.
        picAdapter = AcGridImageTianAdapter(this, onAddPicClickListener, 0)
        picAdapter.setOnItemClickListener(object : GridImageTianAdapter.OnItemClickListener {

            override fun onItemClick(position: Int, v: View?) {


                // The preview gets every grid URL plus the tapped index, so it can open on the
                // tapped picture and page through the rest.
                val intent = Intent(this@PublishSuccessActivity, BigPictureActivity::class.java)
                val listUrl: MutableList<String> = ArrayList<String>()
                for (i in picAdapter.getPics()) {
                    listUrl.add(i.url)
                }
                intent.putStringArrayListExtra(
                    "图片地址",
                    listUrl as java.util.ArrayList<String?>?
                )
                intent.putExtra("index", position)
                startActivity(intent)
            }

        })
        // Five thumbnails per row.
        rv_pic.setLayoutManager(FullyGridLayoutManager(this@PublishSuccessActivity, 5, GridLayoutManager.VERTICAL, false))
        rv_pic.setAdapter(picAdapter)
        // A DeleteEvent removes the picture at its position from the adapter's list; that position
        // must still be in range, or removeAt throws.
        receiveEvent<DeleteEvent>("tag_delete_pic") { itemData ->
            picAdapter.getPics().removeAt(itemData.position)
            picAdapter.notifyItemChanged(itemData.position)
            picAdapter.notifyDataSetChanged()
        }

        // Restore order: an intent extra first, then the object stored under "PublishData", else
        // an empty PublishData. Only the intent path puts pictures into the grid.
        if (intent.getSerializableExtra("publishData") != null) {
            publishData = intent.getSerializableExtra("publishData") as PublishData
            picAdapter.setPics(publishData.getPicList(), null)
            picAdapter.notifyDataSetChanged();
        } else if (SPUtils.getObject(this, "PublishData") != null) {
            publishData = SPUtils.getObject(this, "PublishData") as PublishData
        } else {
            publishData = PublishData();
        }
        // initFlowLayout must run before initData, because the dictionary observer calls
        // fl_*.adapter on the adapters it sets up.
        initFlowLayout();
        initData();
    }

    private fun initData() {
        // The observer runs on the main thread once the dictionary request returns; on success it
        // rebuilds all four lists from the payload.
        mViewModel.getBusinessDict(dict).observe(this, {
            it?.let { result ->
                when {
                    result.isSuccess && result.data != null -> {
                        val dictData: DictBean? = result.data
                        if (dictData != null) {
                            var payload = dictData.payload;
                            cost.clear()
                            settle.clear()
                            hire_amount.clear()
                            work_time.clear()
                            if (payload.project_salary_unit != null && payload.project_salary_unit.size > 0) {
                                for (i in payload.project_salary_unit) {
                                    cost.add(i)
                                }
                            }

                            // The blank entry is always inserted, even when no salary units
                            // arrive, so cost always has the input row at index 0. For example,
                            // units [day, hour] give [blank, day, hour], and a saved code equal to
                            // hour's selects index 2.
                            cost.add(0, DictBean.PayloadDTO.ProjectSalaryUnitDTO())
                            // The loop does not stop at the first match; if codes repeat, the last
                            // matching index wins.
                            for (i in 0 until cost.size) {
                                if (StringUtils.isNotEmpty(publishData.salaryUnitCode) && publishData.salaryUnitCode == cost[i].itemCode) {
                                    fl_cost.adapter.setSelectedList(i);
                                    costSelectIndex = i
                                }
                            }
                            fl_cost.adapter.notifyDataChanged()

                            if (payload.project_settle_mode != null && payload.project_settle_mode.size > 0) {
                                for (i in payload.project_settle_mode) {
                                    settle.add(i)
                                }
                            }

                            // settle has no blank entry, so its indices match the payload order;
                            // the same holds for hire_amount and work_time below.
                            for (i in 0 until settle.size) {
                                if (StringUtils.isNotEmpty(publishData.settleModeCode) && publishData.settleModeCode == settle[i].itemCode) {
                                    fl_settle.adapter.setSelectedList(i);
                                    settleSelectIndex = i;
                                }
                            }
                            fl_settle.adapter.notifyDataChanged()
                            if (payload.project_worker_count_demand != null && payload.project_worker_count_demand.size > 0) {
                                for (i in payload.project_worker_count_demand) {
                                    hire_amount.add(i)
                                }
                            }

                            for (i in 0 until hire_amount.size) {
                                if (StringUtils.isNotEmpty(publishData.workerCountDemandCode) && publishData.workerCountDemandCode == hire_amount[i].itemCode) {
                                    fl_hire_amount.adapter.setSelectedList(i);
                                    hireAmountSelectIndex = i;
                                }
                            }
                            fl_hire_amount.adapter.notifyDataChanged()
                            if (payload.project_work_duration != null && payload.project_work_duration.size > 0) {
                                for (i in payload.project_work_duration) {
                                    work_time.add(i)
                                }
                            }

                            for (i in 0 until work_time.size) {
                                if (StringUtils.isNotEmpty(publishData.projectDurationCode) && publishData.projectDurationCode == work_time[i].itemCode) {
                                    fl_work_time.adapter.setSelectedList(i);
                                    workTimeSelectIndex = i;
                                }
                            }
                            fl_work_time.adapter.notifyDataChanged()
                        }
                    }
                    else -> result.cause?.msg?.let {
                        com.branelor.utils.ToastUtils.show(it)
                    }
                }
            }
        })
    }

    private fun initFlowLayout() {
        // Position 0 renders the salary input row and every other position renders a plain tag.
        // Each time row 0 is inflated, tv_selected and et_input are reassigned to the new views.
        fl_cost.adapter = object : TagAdapter<DictBean.PayloadDTO.ProjectSalaryUnitDTO>(cost) {
            override fun getView(parent: FlowLayout?, position: Int, item: DictBean.PayloadDTO.ProjectSalaryUnitDTO?): View? {
                if (position != 0) {
                    val tagView = LayoutInflater.from(this@PublishSuccessActivity)
                        .inflate(R.layout.item_flow, fl_cost, false) as TextView
                    tagView.text = item?.itemName
                    return tagView
                } else {
                    var view = LayoutInflater.from(this@PublishSuccessActivity).inflate(R.layout.item_flow_input, fl_cost, false) as LinearLayout
                    tv_selected = view.findViewById(R.id.tv_selected)
                    et_input = view.findViewById(R.id.et_input)
                    // The first pre-checked position is taken as the chosen type, and its name is
                    // shown in the label. For "面议", the amount field shows that text and is
                    // disabled; otherwise it shows the saved salary and stays editable.
                    var fls = fl_cost.adapter.getPreCheckedList()
                    if (fls.size > 0) {
                        var index = 0
                        if (fls.size > 0) for (x in fls) {
                            index = x
                            break;
                        } else {
                            index = 0
                        }
                        tv_selected.text = cost.get(index).itemName
                        if (cost.get(index).itemName.equals("面议")) {
                            et_input.setText("面议")
                            tv_selected.visibility = View.INVISIBLE
                            et_input.isEnabled = false
                            et_input.isFocusable = false
                        } else {
                            tv_selected.visibility = View.VISIBLE
                            if (StringUtils.isNotEmpty(publishData.salary)) {
                                et_input.setText(publishData.salary)
                            } else {
                                et_input.setText("")
                            }
                            et_input.isEnabled = true
                            et_input.isFocusable = true
                            tv_selected.setOnClickListener {
                                etInputClick()
                            }
                        }
                    }
                    // A new watcher is attached to each inflated input row, and it keeps
                    // publishData.salary equal to the field's text.
                    et_input.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(et: Editable?) {
                            val str = et.toString().trim()

                            // a salary amount must not start with 0
                            if (str.length >= 1 && str.startsWith("0")) {
                                if (et == null) {
                                } else {
                                    et.delete(0, 1)
                                }
                            }
                            // Read again: a delete above has already stored the shortened text.
                            publishData.salary = et.toString().trim();
                        }

                    })
                    return view
                }
            }

        }
        // A tap on a real type selects it and stores its index. A tap on position 0 focuses the
        // amount field and then reselects the previously checked type, so touching the input does
        // not clear it. For example, with type 2 checked, a tap on 0 calls setSelectedList(2);
        // with none checked, index stays 0 and nothing is reselected.
        fl_cost.setOnTagClickListener { view, position, _ ->
            if (position != 0) {
                fl_cost.adapter.setSelectedList(position)
                costSelectIndex = position
            } else {
                etInputClick()
            }
            var fls = fl_cost.adapter.getPreCheckedList()
            var index = 0
            if (fls.size > 0) for (x in fls) {
                index = x
                break;
            }

            if (position == 0 && index > 0) {
                fl_cost.adapter.setSelectedList(index)
            }
            false
        }
        fl_settle.adapter = object : TagAdapter<DictBean.PayloadDTO.ProjectSettleModeDTO>(settle) {
            override fun getView(parent: FlowLayout?, position: Int, item: DictBean.PayloadDTO.ProjectSettleModeDTO?): View? {
                val tagView = LayoutInflater.from(this@PublishSuccessActivity)
                    .inflate(R.layout.item_flow, fl_settle, false) as TextView
                tagView.text = item?.itemName
                return tagView
            }
        }
        // For the other three layouts, the tapped position is used directly as the list index,
        // because their lists have no blank entry.
        fl_settle.setOnTagClickListener { view, position, _ ->
            settleSelectIndex = position
            fl_settle.adapter.setSelectedList(position)
            false
        }
        fl_hire_amount.adapter = object : TagAdapter<DictBean.PayloadDTO.ProjectWorkerCountDemand>(hire_amount) {
            override fun getView(parent: FlowLayout?, position: Int, item: DictBean.PayloadDTO.ProjectWorkerCountDemand?): View? {
                val tagView = LayoutInflater.from(this@PublishSuccessActivity)
                    .inflate(R.layout.item_flow, fl_hire_amount, false) as TextView
                tagView.text = item?.itemName
                return tagView
            }
        }
        fl_hire_amount.setOnTagClickListener { view, position, _ ->
            hireAmountSelectIndex = position
            fl_hire_amount.adapter.setSelectedList(position)
            false
        }
        fl_work_time.adapter = object : TagAdapter<DictBean.PayloadDTO.ProjectWorkDurationDTO>(work_time) {
            override fun getView(parent: FlowLayout?, position: Int, item: DictBean.PayloadDTO.ProjectWorkDurationDTO?): View? {
                val tagView = LayoutInflater.from(this@PublishSuccessActivity)
                    .inflate(R.layout.item_flow, fl_work_time, false) as TextView
                tagView.text = item?.itemName
                return tagView
            }
        }
        fl_work_time.setOnTagClickListener { view, position, _ ->
            workTimeSelectIndex = position
            fl_work_time.adapter.setSelectedList(position)
            false
        }
    }

    /**
     * Makes the field focusable again, puts the cursor after the trimmed text and asks the input
     * method to show the keyboard.
     */
    private fun etInputClick() {
        et_input.isFocusable = true
        et_input.isFocusableInTouchMode = true
        et_input.requestFocus()
        et_input.setSelection(et_input.text.toString().trim().length)
        var imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et_input, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Shows a bottom sheet with album, camera and cancel. The camera path takes one image,
     * compressed and cropped to 320x320, and returns with OPEN_CAMERA_CODE. The album path passes
     * the grid's current picture count and 9 to PictureSelectorUtils and returns with
     * SELECT_PIC_CODE.
     */
    fun openPicsDialog(position: Int) {
        var view = View.inflate(this, R.layout.dialog_picture_select, null)
        val dialog =
            CustomDialog.show(this, view

            ) { dialog, v ->
                val tvAlbum: TextView = v.findViewById(R.id.tv_album_pic)
                val tvCamera: TextView = v.findViewById(R.id.tv_camera_pic)
                val tvCancel: TextView = v.findViewById(R.id.tv_cancel)
                tvCancel.setOnClickListener {
                    dialog.doDismiss()
                }
                tvCamera.setOnClickListener {

                    PictureSelector.create(this)
                        .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCompress(true)
                        .minimumCompressSize(1)
                        .synOrAsy(true)
                        .cropImageWideHigh(320, 320)
                        .forResult(OPEN_CAMERA_CODE)
                    dialog.doDismiss()
                }
                tvAlbum.setOnClickListener {
                    var currentCount = picAdapter.getPics().size
                    PictureSelectorUtils.ofImage(this, SELECT_PIC_CODE, currentCount, 9);
                    dialog.doDismiss()
                }
            }

        // The dialog is anchored at the bottom of the screen, spans the full width and wraps its
        // height.
        dialog.setAlign(com.kongzue.dialog.util.BaseDialog.ALIGN.BOTTOM)
            .setCustomLayoutParams(
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            )
    }

    /**
     * Builds the request map from publishData. The pictures, salary, contactName and orderId keys
     * are added only when they have content; every other field is always put.
     */
    private fun save() {
        var hashMap = HashMap<String, Any>()
        if (publishData.orderProjectPics != null && publishData.orderProjectPics.size > 0) {
            hashMap.put("orderProjectPics", publishData.orderProjectPics)
        };
        hashMap.put("projectWorkTypes", publishData.projectWorkTypes)
        hashMap.put("projectDescription", publishData.projectDescription)
        if (StringUtils.isNotEmpty(publishData.salary)) {
            hashMap.put("salary", publishData.salary)
        }
        hashMap.put("salaryUnitCode", publishData.salaryUnitCode)
        hashMap.put("settleModeCode", publishData.settleModeCode)
        hashMap.put("workerCountDemandCode", publishData.workerCountDemandCode)
        hashMap.put("projectDurationCode", publishData.projectDurationCode)
        hashMap.put("address", publishData.address)
        hashMap.put("addressName", publishData.addressName)
        hashMap.put("projectLongitude", publishData.projectLongitude)
        hashMap.put("projectLatitude", publishData.projectLatitude)
        if (StringUtils.isNotEmpty(publishData.contactName)) {
            hashMap.put("contactName", publishData.contactName)
        }
        hashMap.put("showContactPhone", publishData.showContactPhone)
        if (StringUtils.isNotEmpty(orderId)) {
            hashMap.put("orderId", orderId)
        }
        // The loading toast is hidden as soon as the observer gets any result, success or failure.
        TRToastUtil.showLoading(this, "完善中");
        mViewModel.save(hashMap).observe(this, {
            TRToastUtil.hideLoading()
            it?.let { result ->
                val data: SaveBean? = result.data
                when {
                    // Success needs a non-null payload. The two events let other screens that
                    // listen on those tags refresh; the detail screen opens only after the success
                    // toast's callback runs.
                    result.isSuccess && data?.payload != null -> {
                        sendEvent(EventMessage("HireDetail"), "tag_hire_manager");
                        sendEvent(EventMessage("HireDetail"), "HireDetail");
                        TRToastUtil.success(this, "完善信息成功") {
                            var intent = Intent(this, HireDetailActivity::class.java)
                            intent.putExtra("orderId", orderId)
                            startActivity(intent)
                            finish()
                        }
                    }
                    else -> {
                        result.cause?.msg?.let {
                            com.branelor.utils.ToastUtils.show(it)
                        }
                    }
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private fun uploadFiles(filesPath: List<String>) {
        // Each path becomes a File, and the whole list goes up in one request; the returned
        // PicBeans are handed to addPics.
        var filList = ArrayList<File>()
        for (i in filesPath) {
            filList.add(File(i))
        }
        mViewModel.uploadPic(filList).observe(this, {
            it?.let { result ->
                when {
                    result.isSuccess && result.data != null -> {
                        val data: List<PicBean>? = result.data
                        if (data != null) {
                            var beanList = ArrayList<PicBean>();
                            for (i in data) {
                                beanList.add(i);
                            }
                            addPics(beanList)
                        }
                    }
                    else -> {
                        result.cause?.msg?.let {
                            com.branelor.utils.ToastUtils.show(it)
                        }
                    }
                }
            }
        });
    }

    /**
     * 将图片加入适配器
     */
    private fun addPics(beanList: List<PicBean>) {
        // Pictures already in the grid are matched by url and skipped, and a single toast reports
        // that duplicates were skipped. For example, a grid holding A and B that receives B and C
        // adds only C and shows the toast once.
        var isAdd = false;
        for (i in beanList) {
            var has = false;
            for (j in picAdapter.getPics()) {
                if (TextUtils.equals(j.url, i.url)) {
                    has = true;
                    break;
                }
            }
            if (has) {
                isAdd = true;
                continue;
            }
            picAdapter.addPic(i, null);
        }
        if (isAdd) {
            com.branelor.utils.ToastUtils.show("请勿添加相同图片");
        }
        picAdapter.notifyDataSetChanged();
    }

    /**
     * 上传图片
     */
    private fun uploadImages(selectList: List<LocalMedia>?) {
        // For each item, the compressed path is preferred, then originalPath, then path; an item
        // with none of these is left out, and an empty or null list sends nothing.
        selectList?.let {
            if (it.size > 0) {
                val filesPath = java.util.ArrayList<String>()
                for (i in it) {
                    if (StringUtils.isNotEmpty(i.compressPath)) {
                        filesPath.add(i.compressPath)
                    } else {
                        if (i.originalPath != null) {
                            filesPath.add(i.originalPath)
                        } else if (i.path != null) {
                            filesPath.add(i.path)
                        }
                    }
                }
                uploadFiles(filesPath);
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored. Both picture codes are handled the same way,
        // and NEXT_PAGE replaces publishData with the "PublishData" extra when the returned intent
        // carries one.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PIC_CODE) {
                selectList = PictureSelectorUtils.forResult(resultCode, data)
                uploadImages(selectList)
            } else if (requestCode == OPEN_CAMERA_CODE) {
                selectList = PictureSelectorUtils.forResult(resultCode, data)
                uploadImages(selectList)
            } else if (requestCode == NEXT_PAGE) {
                if (data!!.getSerializableExtra("PublishData") != null) {
                    publishData = data.getSerializableExtra("PublishData") as PublishData
                }
            }
        }
    }

}
