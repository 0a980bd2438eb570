/*
 * Collects a hiring post and sends it to the view model, either to create an order or to modify
 * one. The post has a work location picked through map screens, one or more work types picked in a
 * dialog, a description, optional photos and extra work terms. initView wires listeners and
 * channel receivers, applies any PublishData passed in the intent, reads stored device identifiers
 * and then calls initData. initData loads the daily quota and the dictionary options that feed
 * WorkInfoDialog. Location events set tip or poiItem and call showWorkDetail to prefill the
 * description. Tapping tv_next validates the form, then calls store to copy view state into
 * publishData and save to build and send the request. Photos travel from PictureSelector through
 * onActivityResult, uploadImages and uploadFiles into addPics.
 */
package com.branelor.ui.publish

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.help.Tip
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.drake.spannable.addSpan
import com.drake.spannable.setSpan
import com.drake.spannable.span.ColorSpan
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.kongzue.dialog.v3.CustomDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.PictureSelector
import com.branelor.R
import com.branelor.adapter.AcGridImageTianAdapter
import com.branelor.adapter.FlexAdapter
import com.branelor.adapter.GridImageTianAdapter
import com.branelor.base.mvvm.BaseBean
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.bean.DictBean.PayloadDTO.ProjectSalaryUnitDTO
import com.branelor.bean.DictBean.PayloadDTO.ProjectSettleModeDTO
import com.branelor.bean.DictBean.PayloadDTO.ProjectWorkDurationDTO
import com.branelor.bean.DictBean.PayloadDTO.ProjectWorkerCountDemand
import com.branelor.bean.PicBean
import com.branelor.databinding.ActPublishBinding
import com.branelor.dialog.WorkMutiDialog
import com.branelor.dialog.WorkInfoDialog
import com.branelor.event.DeleteEvent
import com.branelor.event.EventMessage
import com.branelor.event.PoiSelectEvent
import com.branelor.model.PublishData
import com.branelor.model.WorkModel1
import com.branelor.ui.bigpicture.BigPictureActivity
import com.branelor.utils.FullyGridLayoutManager
import com.branelor.utils.GlideEngine
import com.branelor.utils.PictureSelectorUtils
import com.branelor.utils.SPUtils
import com.branelor.utils.TRToastUtil
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.PublishViewModel
import com.branelor.webview.WebViewActivity
import kotlinx.android.synthetic.main.act_publish.*
import quaralix.esaisj.basic_ui.dialog.TipDialog
import quaralix.esaisj.basic_utils.StringUtils
import java.io.File

/**
 * Most views are reached through the synthetic act_publish imports rather than through the
 * binding; mViewModel comes from the base class.
 */
class PublishActivity :
    BaseDataBindingActivity<PublishViewModel, ActPublishBinding>() {
    /**
     * The four option lists are refilled by initData from the dictionary response and handed to a
     * new WorkInfoDialog through setOptions on each tap of rl_complete.
     */
    var settle = ArrayList<ProjectSettleModeDTO>()

    var work_time = ArrayList<ProjectWorkDurationDTO>()

    /**
     * Unlike the other three lists, cost gets an empty ProjectSalaryUnitDTO inserted at index 0
     * after loading, so its indexes sit one above the dictionary response.
     */
    var cost = ArrayList<ProjectSalaryUnitDTO>()

    var hire_amount = ArrayList<ProjectWorkerCountDemand>()

    /**
     * These keys are sent to getBusinessDict, and the response fields of the same names fill the
     * four option lists.
     */
    var dict = arrayListOf(
        "project_salary_unit", "project_worker_count_demand",
        "project_settle_mode", "project_work_duration"
    )

    /**
     * Index into cost of the entry whose itemCode equals publishData.salaryUnitCode, or -1 when no
     * code is set and nothing matched. Because of the blank entry at 0, the first real unit gives
     * index 1.
     */
    var costSelectIndex = -1

    /**
     * Same rule as costSelectIndex but with no offset: a settleModeCode equal to the first settle
     * mode gives 0. The loops do not stop early, so if codes repeat, the last match is kept.
     */
    var settleSelectIndex = -1

    var hireAmountSelectIndex = -1

    var workTimeSelectIndex = -1

    /**
     * Held so that openHireExplainDialog can set alignment and layout params on the dialog before
     * calling showDialog.
     */
    var explainDialog: CustomDialog? = null

    /**
     * Set only in reloadView, from the "motify" extra, and read by save and initData. If no
     * publishData extra arrives, reloadView never runs and this stays false.
     */
    var isModify = false

    /**
     * Both lateinit fields must be assigned before use; reading et_input in etInputClick without
     * an assignment throws UninitializedPropertyAccessException.
     */
    lateinit var customView: View

    lateinit var et_input: EditText

    /**
     * Set to true by et_detail's focus listener in initView; no code resets it to false, so the
     * prefill in showWorkDetail stops for the rest of the activity's life.
     */
    var isOpenEdit = false

    /**
     * After a selection event, at most one of tip and poiItem is non-null, because each handler
     * clears the other. store prefers poiItem.
     */
    var tip: Tip? = null

    /**
     * Set from a "map" channel event; store reads snippet, title and latLonPoint from it.
     */
    var poiItem: PoiItemV2? = null

    /**
     * Request codes handed to PictureSelector. onActivityResult handles both the same way, reading
     * the media with PictureSelectorUtils.forResult and uploading them.
     */
    val SELECT_PIC_CODE = 6
    val OPEN_CAMERA_CODE = 7

    lateinit var tv_selected: TextView

    /**
     * The form's working model. It is replaced as a whole by the intent extra in initView and by a
     * NEXT_PAGE result; store writes into it, save reads from it, and the dialogs are built from
     * it.
     */
    var publishData = PublishData()

    /**
     * Request code for PublishSuccessActivity; a result carrying a PublishData extra replaces
     * publishData.
     */
    val NEXT_PAGE = 666

    /**
     * Stays empty until the first successful work-type fetch. getAllOfWorkType uses its size to
     * choose between fetching and reusing workMutiDialog.
     */
    var work1List: List<WorkModel1> = java.util.ArrayList()

    /**
     * Request code for MapActivity. onActivityResult has no branch for it; the chosen place
     * arrives through the "search" and "map" channel events instead.
     */
    var REQUESE_CODE_MAP = 1102

    /**
     * Flipped by the ll_agree click handler; tv_next refuses to submit while it is false.
     */
    var isSelectRule = false

    /**
     * Kept equal to av_hide_phone.isChecked and publishData.showContactPhone. It starts true and
     * reloadView overwrites it from the passed data.
     */
    var wetherPublishPhone = true

    /**
     * Built on the first successful work-type fetch, in the same block that fills work1List. The
     * reuse branch in getAllOfWorkType therefore only runs after this field has been assigned.
     */
    lateinit var workMutiDialog: WorkMutiDialog

    /**
     * Filled in initView from SPUtils when a non-empty value is stored; save turns null into an
     * empty string and sends only non-empty values in clientInfo.
     */
    private var imei: String? = null
    private var oaid: String? = null
    private var count = 0
    private var currentPosition = 0

    /**
     * Writes a default description of the form place + 招 + work types into et_detail. The place
     * first comes from the text before the first 招 in the current description, so "A招B" yields "A"
     * and an earlier prefill keeps its place when only the work type changes. With tip, only the
     * district goes into sel, and shi keeps that prefix. With poiItem, district, city and province
     * are collected in that order and rebuilt below.
     */
    @SuppressLint("SetTextI18n")
    fun showWorkDetail() {
        val sel: MutableList<String> = java.util.ArrayList()
        var sheng = ""
        var shi = ""
        var qu = ""
        if (StringUtils.isNotEmpty(publishData.projectDescription)) {
            if (publishData.projectDescription.contains("招")) {
                shi = publishData.projectDescription.split("招").get(0)
            }
        }

        // The tip branch never assigns shi. With an empty description, shi stays empty and nothing
        // is written.
        if (tip != null) {
            qu = tip!!.district
            sel.add(qu)
        } else if (poiItem != null) {
            if (StringUtils.isNotEmpty(poiItem!!.adName)) {
                qu = poiItem!!.adName
                sel.add(qu)
            }
            if (StringUtils.isNotEmpty(poiItem!!.cityName)) {
                shi = poiItem!!.cityName
                sel.add(shi)
            }
            if (StringUtils.isNotEmpty(poiItem!!.provinceName)) {
                sheng = poiItem!!.provinceName
                sel.add(sheng)
            }
            // 去重后最多取前两项，倒序拼接成地区名
            val distinctSel = sel.distinct().toMutableList()
            // Example: distinct district D, city C and province P lose P, and after reversing they
            // join to "CD". If the city equals the province, distinct leaves [D, C], which also
            // gives "CD".
            val shown = if (distinctSel.size > 2) {
                distinctSel.subList(0, 2)
            } else {
                distinctSel
            }
            shown.reverse()
            shi = shown.joinToString("")
        }

        // shi keeps the prefix from the description unless the poiItem branch replaced it. Once
        // et_detail has been focused, the user's text is never overwritten. Both a place and a
        // work-type label are needed.
        if (!isOpenEdit) {
            if (StringUtils.isNotEmpty(shi)) {
                if (StringUtils.isNotEmpty(tv_work_type.text.toString())) {
                    ll_work_detail.visibility = View.VISIBLE
                    et_detail.setText("${shi}招${tv_work_type.text}")
                }
            }
        }
    }

    /**
     * Passed to the adapter constructor in initView; a tap on the add cell opens the album or
     * camera chooser.
     */
    private val onAddPicClickListener: GridImageTianAdapter.OnAddClickListener =
        object : GridImageTianAdapter.OnAddClickListener {
            override fun onAdd(position: Int) {
                openPicsDialog(position)
            }
        }

    /**
     * The adapter holds the current photo list. store copies url and id from getPics, addPics
     * checks pics for duplicate urls, and the delete event removes by position.
     */
    lateinit var picAdapter: AcGridImageTianAdapter
    /**
     * Holds the last picker or camera result before it is uploaded.
     */
    private var selectList: List<LocalMedia> = java.util.ArrayList()
    private var selectList2: List<LocalMedia> = java.util.ArrayList()

    override fun setContentId(): Int {
        return R.layout.act_publish
    }

    override fun onBoundViewModel() {}

    /**
     * Fetches how many posts are left for today and shows the count in tv_publish_limit,
     * highlighted between two grey spans. For a new post (no "motify" extra), a null payload or
     * one below 1 opens a non-cancellable dialog whose only button finishes the activity. Example:
     * payload 0 blocks the screen, and payload 1 allows one more post.
     */
    private fun todayRemainPublishOrderCount() {
        mViewModel.todayRemainPublishOrderCount().observe(this) { result ->
            if (result != null) {
                if (result.isSuccess()) {
                    val remainCount = result.data
                    if (remainCount != null) {
                        val payload = remainCount.payload
                        if (payload != null) {
                            tv_publish_limit.text = "今日还可以发布 ".setSpan(ColorSpan("#666666"))
                                .addSpan(payload.toString(), arrayOf(ColorSpan("#FF8C30")))
                                .addSpan(" 个招工信息", arrayOf(ColorSpan("#666666")))
                        }

                        //剩余发布数大于等于1可以继续发布，小于1不能发布
                        if (intent.getStringExtra("motify") == null) {
                            if (payload == null || payload.toInt() < 1) {
                                TipDialog.create(this@PublishActivity)
                                    .title("温馨提示")
                                    .content("您发布的招工信息已满5个，请明日再来发布")
                                    .yesText("我知道了")
                                    .showCloseIcon(false)
                                    .hideNoButton()
                                    .cancelable(false)
                                    .cancelOnTouch(false)
                                    .onYes {
                                        finish()
                                    }.show()
                            }
                        }
                        // Reached whenever data is non-null, even if payload is null; returning
                        // here skips the error toast, which therefore shows only on failure or
                        // null data.
                        return@observe
                    }
                }
                result.error?.let {
                    ToastUtils.show(it.msg)
                }
            }
        }
    }

    /**
     * Rebuilds rv_tag with a wrapping, row-direction flexbox so that tags flow onto new lines,
     * then fills tv_money. Salary and unit are joined as text, so "300" and "/day" show "300/day".
     * With no salary, only the literal unit 面议 is shown on its own. In any other case tv_money
     * keeps its previous text and visibility.
     */
    fun refreshTag(refreshData: PublishData) {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START
        rv_tag.layoutManager = flexboxLayoutManager
        val animator = rv_tag.itemAnimator as SimpleItemAnimator
        // A zero change duration stops changed items from cross-fading when the adapter refreshes.
        animator.changeDuration = 0
        rv_tag.adapter = FlexAdapter(R.layout.item_flex_text, getTagData(refreshData))
        if (StringUtils.isNotEmpty(refreshData.salary) && StringUtils.isNotEmpty(refreshData.salaryUnit)) {
            tv_money.text = refreshData.salary + refreshData.salaryUnit
            tv_money.visibility = View.VISIBLE
        } else if (StringUtils.isNotEmpty(refreshData.salaryUnit) && refreshData.salaryUnit.equals("面议")) {
            tv_money.text = "面议"
            tv_money.visibility = View.VISIBLE
        }
    }

    /**
     * Copies a passed-in PublishData into the views: photos, the phone switch and its label,
     * location, work types and description. In modify mode it also retitles the screen, greys out
     * and disables the location and work-type rows, shows the extra-terms row and photo area,
     * hides the daily limit and draws the tags. picAdapter must exist first, so initView calls
     * this only after creating it.
     */
    private fun reloadView(refreshData: PublishData) {
        picAdapter.setPics(refreshData.getPicList(), null)
        picAdapter.notifyDataSetChanged()
        av_hide_phone.isChecked = refreshData.showContactPhone
        if (av_hide_phone.isChecked) {
            tv_publish_phone.text = "公布我的号码，工人可见"
        } else {
            tv_publish_phone.text = "不公布我的号码，工人报名后我再联系工人"
        }
        // The field must match the switch, because the av_hide_phone click handler flips from this
        // field and not from the view.
        wetherPublishPhone = refreshData.showContactPhone
        publishData.showContactPhone = wetherPublishPhone
        tv_loc_type.text = refreshData.addressName
        tv_work_type.text = refreshData.workTypeNames
        ll_work_detail.visibility = View.VISIBLE
        et_detail.setText(refreshData.projectDescription)

        // Any non-null "motify" value, even an empty one, selects modify mode.
        if (intent.getStringExtra("motify") == null) {
            isModify = false
        } else {
            abc.titleTextView.text = "修改招工"
            tv_next.text = "确认修改"
            tv_loc_must.setTextColor(resources.getColor(R.color.graye))
            tv_loc_title.setTextColor(resources.getColor(R.color.graye))
            tv_loc_type.setTextColor(resources.getColor(R.color.graye))
            iv_loc_arrow.visibility = View.GONE
            ll_loc.isEnabled = false
            tv_work_must.setTextColor(resources.getColor(R.color.graye))
            tv_work_title.setTextColor(resources.getColor(R.color.graye))
            tv_work_type.setTextColor(resources.getColor(R.color.graye))
            iv_work_type_arrow.visibility = View.GONE

            rl_complete.visibility = View.VISIBLE
            ll_loc.isEnabled = false
            ll_work_type.isEnabled = false
            ll_pic.visibility = View.VISIBLE
            rl_gongbu.setBackgroundResource(R.drawable.bg_ffffff_8)

            isModify = true
            tv_publish_limit.visibility = View.GONE

            refreshTag(refreshData)

        }
    }

    /**
     * Makes et_input focusable, focuses it, puts the cursor at the trimmed length of its text and
     * forces the soft keyboard open. Example: for "ab " the selection lands at 2, before the
     * trailing space.
     */
    private fun etInputClick() {
        et_input.setFocusable(true)
        et_input.setFocusableInTouchMode(true)
        et_input.requestFocus()
        et_input.setSelection(et_input.text.toString().trim().length)
        val inputManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(et_input, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Copies form state into publishData ahead of save. It takes url and id pairs from the adapter
     * (an empty list when there are no photos), the trimmed description, and the location from
     * poiItem or else tip. It then hands publishData to SPUtils.setObject under the key
     * PublishData. When neither location is set, the address fields keep whatever publishData
     * already held, such as the values from the intent extra.
     */
    private fun store() {
        val orderProjectPics: MutableList<PublishData.OrderProjectPics> = java.util.ArrayList()

        if (picAdapter.getPics().isNotEmpty()) {
            for (pic in picAdapter.getPics()) {
                val picData = PublishData.OrderProjectPics()
                picData.url = pic.url
                picData.id = pic.id
                orderProjectPics.add(picData)
            }
        }

        publishData.orderProjectPics = orderProjectPics
        publishData.projectDescription = et_detail.text?.trim().toString()

        // poiItem wins over tip. Coordinates are turned into strings only when a point exists;
        // otherwise the earlier coordinates stay.
        if (poiItem != null) {

            publishData.address = poiItem!!.snippet
            publishData.addressName = poiItem!!.title
            if (poiItem!!.latLonPoint != null) {
                publishData.projectLongitude = poiItem!!.latLonPoint.longitude.toString()
                publishData.projectLatitude = poiItem!!.latLonPoint.latitude.toString()
            }
        } else if (tip != null) {
            publishData.address = tip!!.address
            publishData.addressName = tip!!.name
            if (tip!!.point != null) {
                publishData.projectLongitude = tip!!.point.longitude.toString()
                publishData.projectLatitude = tip!!.point.latitude.toString()
            }
        }

        SPUtils.setObject(this@PublishActivity, "PublishData", publishData)
    }

    /**
     * Builds the request purely from publishData, so store must run first, then posts it. Work
     * types, description, phone flag and location are always sent. Modify adds orderId and the
     * four work-info codes, salary only when non-empty and pictures only when there are any. A new
     * post adds clientInfo, and a republish also adds the work-info fields and pictures.
     */
    private fun save() {


        val requestMap = HashMap<String, Any>()
        requestMap.put("projectWorkTypes", publishData.projectWorkTypes)
        requestMap.put("projectDescription", publishData.projectDescription)
        requestMap.put("showContactPhone", publishData.showContactPhone)
        requestMap.put("address", publishData.address)
        requestMap.put("addressName", publishData.addressName)
        requestMap.put("projectLongitude", publishData.projectLongitude)
        requestMap.put("projectLatitude", publishData.projectLatitude)

        if (isModify) {
            requestMap.put("orderId", publishData.orderId)
            if (StringUtils.isNotEmpty(publishData.salary)) {
                requestMap.put("salary", publishData.salary)
            }
            requestMap.put("salaryUnitCode", publishData.salaryUnitCode)
            requestMap.put("settleModeCode", publishData.settleModeCode)
            requestMap.put("workerCountDemandCode", publishData.workerCountDemandCode)
            requestMap.put("projectDurationCode", publishData.projectDurationCode)
            if (publishData.orderProjectPics.size > 0) {
                requestMap.put("orderProjectPics", publishData.orderProjectPics)
            }

            TRToastUtil.showLoading(this@PublishActivity, "修改中")
        } else {

            // Null values become empty strings, and each identifier is added only when non-empty.
            // clientInfo therefore always has name plus at most four more keys.
            if (oaid == null) {
                oaid = ""
            }
            if (imei == null) {
                imei = ""
            }
            // The lookup may return null, which is mapped to an empty string.
            var androidID: String? = Settings.System.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
            if (androidID == null) {
                androidID = ""
            }

            // http.agent is the system property holding the default HTTP user agent; null becomes
            // empty.
            var ua = System.getProperty("http.agent")
            if (ua == null) {
                ua = ""
            }
            val clientInfo = java.util.HashMap<String, Any>()
            clientInfo.put("name", Build.MANUFACTURER)

            if (StringUtils.isNotEmpty(oaid)) {
                clientInfo.put("oaid", oaid!!)
            }
            if (StringUtils.isNotEmpty(imei)) {
                clientInfo.put("imei", imei!!)
            }
            if (StringUtils.isNotEmpty(ua)) {
                clientInfo.put("ua", ua)
            }
            if (StringUtils.isNotEmpty(androidID)) {
                clientInfo.put("androidid", androidID)
            }
            requestMap.put("clientInfo", clientInfo)

            if (intent.getStringExtra("republish") != null) {
                if (StringUtils.isNotEmpty(publishData.salary)) {
                    requestMap.put("salary", publishData.salary)
                }
                requestMap.put("salaryUnitCode", publishData.salaryUnitCode)
                requestMap.put("settleModeCode", publishData.settleModeCode)
                requestMap.put("workerCountDemandCode", publishData.workerCountDemandCode)
                requestMap.put("projectDurationCode", publishData.projectDurationCode)
                if (publishData.orderProjectPics.size > 0) {
                    requestMap.put("orderProjectPics", publishData.orderProjectPics)
                }
            }

            TRToastUtil.showLoading(this@PublishActivity, "发布中")
        }

        // On success with a payload, tag_hire_manager is notified. Modify also notifies HireDetail
        // and finishes once the success toast completes. A new post asks ActivityUtils to finish
        // PublishActivity, opens PublishSuccessActivity with the new orderId (plus the republish
        // flag and publishData when republishing) and finishes. Every other outcome shows the
        // error message, if there is one.
        mViewModel.save(requestMap).observe(this) { result ->
            TRToastUtil.hideLoading()
            if (result != null) {
                if (result.isSuccess() && result.data.payload != null) {
                    sendEvent(EventMessage("HireDetail"), "tag_hire_manager")
                    if (isModify) {
                        sendEvent(EventMessage("HireDetail"), "HireDetail")
                        TRToastUtil.success(this@PublishActivity, "修改成功") {
                            finish()
                        }
                    } else {
                        com.blankj.utilcode.util.ActivityUtils.finishActivity(PublishActivity::class.java)
                        val intent = Intent(this, PublishSuccessActivity::class.java)
                        intent.putExtra("orderId", result.data.payload.orderId)
                        if (getIntent().getStringExtra("republish") != null) {
                            intent.putExtra("republish", "republish")
                            intent.putExtra("publishData", publishData)
                        }
                        this.startActivityForResult(intent, (NEXT_PAGE))
                        finish()
                    }
                } else {
                    result.error?.let {
                        ToastUtils.show(it.msg)
                    }
                }
            }
        }
    }

    /**
     * The first call fetches all work types, keeps the model list and builds WorkMutiDialog
     * preselected with publishData.projectWorkTypes. Later calls update that dialog's selection
     * and show it again. If the fetch fails, work1List stays empty, so the next tap fetches again.
     */
    private fun getAllOfWorkType() {

        if (work1List.size < 1) {
            mViewModel.getAllOfWorkType("").observe(this@PublishActivity) { result ->
                if (result != null) {
                    if (result.isSuccess()) {
                        val all = result.data
                        if (all != null) {
                            work1List = all.trans2Model1()
                            workMutiDialog =
                                WorkMutiDialog(this@PublishActivity, all, publishData.projectWorkTypes)
                                    .withListener(WorkTypeListener(this@PublishActivity))
                            workMutiDialog.show()
                            return@observe
                        }
                    }
                    result.error?.let {
                        ToastUtils.show(it.msg)
                    }
                }
            }
        } else {
            workMutiDialog.updateWorkTypes(publishData.projectWorkTypes)
            workMutiDialog.show()
        }

    }

    /**
     * Returns four blank WorkModel1 entries, one for each value in 0..3.
     */
    private fun getData(): List<WorkModel1> {

        val list: MutableList<WorkModel1> = java.util.ArrayList()
        for (i in 0..3) {
            list.add(WorkModel1())
        }
        return list
    }

    /**
     * Builds up to three tags in a fixed order (settle mode, worker count, duration) and skips
     * empty ones. rv_tag becomes visible once any tag is added, and nothing here hides it, so an
     * empty result leaves its visibility unchanged.
     */
    private fun getTagData(tagData: PublishData): List<BaseBean> {
        val list: MutableList<BaseBean> = java.util.ArrayList()
        if (StringUtils.isNotEmpty(tagData.settleMode)) {
            val bean = BaseBean()
            bean.msg = tagData.settleMode
            list.add(bean)
            rv_tag.visibility = View.VISIBLE
        }
        if (StringUtils.isNotEmpty(tagData.workerCountDemand)) {
            val bean = BaseBean()
            bean.msg = tagData.workerCountDemand
            list.add(bean)
            rv_tag.visibility = View.VISIBLE
        }
        if (StringUtils.isNotEmpty(tagData.projectDuration)) {
            val bean = BaseBean()
            bean.msg = tagData.projectDuration
            list.add(bean)
            rv_tag.visibility = View.VISIBLE
        }
        return list
    }

    /**
     * Confirms leaving a new post. The no button finishes the activity; the yes button and the
     * close icon get no handler here.
     */
    private fun showOutDialog() {
        TipDialog.create(this)
            .title("温馨提示")
            .content("您是否要退出信息发布")
            .noText("暂不发布")
            .yesText("继续发布")
            .showCloseIcon(true)
            .cancelable(false)
            .cancelOnTouch(false)
            .onNo {
                finish()
            }.show()
    }

    /**
     * Picks one path per media item: the compressed file first, then the original, then the raw
     * path. Items with none of these are skipped. Null or empty input does nothing, but if every
     * item is skipped, uploadFiles still runs with an empty list.
     */
    private fun uploadImages(pics: List<LocalMedia>?) {

        if (pics != null && pics.size > 0) {
            val images: MutableList<String> = java.util.ArrayList()

            for (localMedia in pics) {
                if (StringUtils.isNotEmpty(localMedia.compressPath)) {
                    images.add(localMedia.compressPath)
                } else if (localMedia.originalPath != null) {
                    images.add(localMedia.originalPath)
                } else if (localMedia.path != null) {
                    images.add(localMedia.path)
                }
            }

            uploadFiles(images)
        }

    }

    /**
     * Wraps each path in a File and uploads them all in a single call; the returned PicBean list
     * goes to addPics.
     */
    private fun uploadFiles(files: List<String>) {


        val images: MutableList<File> = java.util.ArrayList()
        for (i in files.indices) {
            images.add(File(files.get(i)))
        }

        mViewModel.uploadPic(images).observe(this) { result ->
            if (result != null) {
                if (result.isSuccess()) {
                    val fileList = result.data
                    if (fileList != null) {
                        addPics(fileList)
                        return@observe
                    }
                }
                result.error?.let {
                    ToastUtils.show(it.msg)
                }
            }
        }
    }

    /**
     * Appends each uploaded picture unless one with the same url is already in the adapter.
     * TextUtils.equals is used, so two null urls count as equal. One toast covers any number of
     * skipped duplicates. Example: existing [a] and uploaded [a, b] adds b and warns once.
     */
    private fun addPics(picLists: List<PicBean>) {

        var isAdd = false
        for (pic in picLists) {

            val isContains = picAdapter.pics.any { TextUtils.equals(it.url, pic.url) }

            if (isContains) {
                isAdd = true
            } else {
                picAdapter.addPic(pic, null)
            }
        }

        if (isAdd) {
            ToastUtils.show("请勿添加相同图片")
        }
        picAdapter.notifyDataSetChanged()
    }

    /**
     * Runs the quota check only for new posts, then loads the four dictionaries and recomputes
     * each selected index from the codes in publishData. Last, it binds rl_complete.
     */
    private fun initData() {
        if (!isModify) {
            todayRemainPublishOrderCount()
        }

        mViewModel.getBusinessDict(dict).observe(this) { result ->
            if (result != null) {
                if (result.isSuccess()) {
                    val dictBean = result.data
                    if (dictBean != null) {
                        val data = dictBean.payload

                        // The lists are cleared before refilling so that a repeat emission from
                        // the observer does not duplicate options.
                        cost.clear()
                        settle.clear()
                        hire_amount.clear()
                        work_time.clear()
                        if (data.project_salary_unit != null && data.project_salary_unit.size > 0) {
                            for (item in data.project_salary_unit) {
                                cost.add(item)
                            }
                        }
                        // The blank entry is added even when the response has no salary units, so
                        // cost always holds at least one entry. With units [day, month] and
                        // salaryUnitCode month, costSelectIndex becomes 2.
                        cost.add(0, ProjectSalaryUnitDTO())
                        for (i in 0..cost.size - 1) {
                            if (StringUtils.isNotEmpty(publishData.salaryUnitCode)) {
                                if (publishData.salaryUnitCode.equals(cost[i].itemCode)) {
                                    costSelectIndex = i
                                }
                            }
                        }

                        if (data.project_settle_mode != null && data.project_settle_mode.size > 0) {
                            for (item in data.project_settle_mode) {
                                settle.add(item)
                            }
                        }
                        // For an empty list the range 0..-1 has no elements, and the selected
                        // indexes are never reset to -1 here, so a previous value survives a
                        // reload.
                        for (i in 0..settle.size - 1) {
                            if (StringUtils.isNotEmpty(publishData.settleModeCode)) {
                                if (publishData.settleModeCode.equals(settle[i].itemCode)) {
                                    settleSelectIndex = i
                                }
                            }
                        }

                        if (data.project_worker_count_demand != null && data.project_worker_count_demand.size > 0) {
                            for (item in data.project_worker_count_demand) {
                                hire_amount.add(item)
                            }
                        }
                        for (i in 0..hire_amount.size - 1) {
                            if (StringUtils.isNotEmpty(publishData.workerCountDemandCode)) {
                                if (publishData.workerCountDemandCode.equals(hire_amount[i].itemCode)) {
                                    hireAmountSelectIndex = i
                                }
                            }
                        }

                        if (data.project_work_duration != null && data.project_work_duration.size > 0) {
                            for (item in data.project_work_duration) {
                                work_time.add(item)
                            }
                        }
                        for (i in 0..work_time.size - 1) {
                            if (StringUtils.isNotEmpty(publishData.projectDurationCode)) {
                                if (publishData.projectDurationCode.equals(work_time[i].itemCode)) {
                                    workTimeSelectIndex = i
                                }
                            }
                        }
                        return@observe
                    }
                }
                result.error?.let {
                    ToastUtils.show(it.msg)
                }
            }
        }

        // A new dialog is built on each tap so that it sees the latest publishData and option
        // lists; its choices come back through PublishDataListener.
        rl_complete.setOnClickListener {
            workInfoDialog =
                WorkInfoDialog(this@PublishActivity, publishData).setOptions(
                    cost,
                    settle,
                    hire_amount,
                    work_time
                )
                    .withListener(PublishDataListener(this@PublishActivity))
            workInfoDialog?.show()
        }
    }

    var workInfoDialog: WorkInfoDialog? = null

    /**
     * Bottom sheet for extra requirements with a live count out of 500. Sure sends the trimmed
     * text to the sensitive-word check and closes the sheet only when the check passes. The text
     * is not written into publishData here.
     */
    @SuppressLint("SetTextI18n")
    private fun openOtherDescribeDialog() {
        val customView = View.inflate(this, R.layout.dialog_other_require, null)
        CustomDialog.show(this@PublishActivity, customView) { dialog, v ->
            val btnSure: TextView = v.findViewById(R.id.tv_sure)
            val imClose: ImageView = v.findViewById(R.id.iv_cancel)
            val etDescribe: EditText = v.findViewById(R.id.et_describe)
            val tvContentLimit: TextView = v.findViewById(R.id.tv_content_limit)
            btnSure.setOnClickListener {


                TRToastUtil.showLoading(this@PublishActivity, "提交中")
                mViewModel.containsSensitiveWord(etDescribe.text.toString().trim()).observe(this@PublishActivity) { result ->
                    if (result != null) {
                        TRToastUtil.hideLoading()
                        if (result.isSuccess()) {
                            val sensitive = result.data
                            if (sensitive != null) {
                                // Only an explicit true blocks the text; false or null lets the
                                // dialog close with the success toast.
                                if (sensitive.payload.containsSensitiveWord == true) {
                                    ToastUtils.show("内容包含敏感词汇，请修改后重新提交")
                                    return@observe
                                }
                                dialog.doDismiss()
                                ToastUtils.show("其他要求提交成功")
                                return@observe
                            }
                        }
                        result.error?.let {
                            ToastUtils.show(it.msg)
                        }
                    }
                }
            }

            imClose.setOnClickListener(View.OnClickListener {
                dialog.doDismiss()
            })
            etDescribe.addTextChangedListener(object : TextWatcher {
                var temp: CharSequence? = null
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    temp = s
                }

                // temp is set in onTextChanged, which runs before afterTextChanged for each edit.
                override fun afterTextChanged(s: Editable) {
                    tvContentLimit.text = "${temp!!.length}/500"
                }
            })
        }
            .setAlign(com.kongzue.dialog.util.BaseDialog.ALIGN.BOTTOM)
            .setCustomLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Follows openOtherDescribeDialog but rejects blank input before any request. It keeps the
     * dialog in explainDialog so that alignment and layout params are set before showDialog.
     */
    @SuppressLint("SetTextI18n")
    private fun openHireExplainDialog() {
        explainDialog = CustomDialog.show(this@PublishActivity, R.layout.dialog_one_button_text, object : CustomDialog.OnBindView {
            override fun onBind(dialog: CustomDialog, v: View) {
                val btnSure = v.findViewById<TextView>(R.id.tv_sure)
                val imClose = v.findViewById<ImageView>(R.id.iv_cancel)
                val etDescribe = v.findViewById<EditText>(R.id.et_describe)
                val tvContentLimit = v.findViewById<TextView>(R.id.tv_content_limit)
                btnSure.setOnClickListener(View.OnClickListener {
                    // The text is trimmed before the check, so whitespace-only input gets the
                    // prompt and sends no request.
                    if (!StringUtils.isNotEmpty(etDescribe.text.toString().trim())) {
                        ToastUtils.show("请输入招工说明")
                        return@OnClickListener
                    } else {
                        TRToastUtil.showLoading(this@PublishActivity, "提交中")
                        mViewModel.containsSensitiveWord(etDescribe.text.toString().trim()).observe(this@PublishActivity) { result ->
                            if (result != null) {
                                TRToastUtil.hideLoading()
                                if (result.isSuccess()) {
                                    val sensitive = result.data
                                    if (sensitive != null) {
                                        if (sensitive.payload.containsSensitiveWord == true) {
                                            ToastUtils.show("内容包含敏感词汇，请修改后重新提交")
                                            return@observe
                                        }
                                        dialog.doDismiss()
                                        ToastUtils.show("招工说明提交成功")
                                        return@observe
                                    }
                                }
                                result.error?.let {
                                    ToastUtils.show(it.msg)
                                }
                            }
                        }
                    }
                })
                imClose.setOnClickListener(View.OnClickListener {
                    dialog.doDismiss()
                })
                etDescribe.addTextChangedListener(object : TextWatcher {
                    var temp: CharSequence? = null
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        temp = s
                    }

                    override fun afterTextChanged(s: Editable) {
                        tvContentLimit.text = "${temp!!.length}/500"
                    }
                })
            }
        })
        explainDialog?.setAlign(com.kongzue.dialog.util.BaseDialog.ALIGN.BOTTOM)
            ?.setCustomLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        explainDialog?.showDialog()
    }

    /**
     * Order matters here. Listeners and channel receivers come first, then picAdapter and rv_pic
     * are set up, then an intent PublishData is applied through reloadView, which needs
     * picAdapter. Stored identifiers are read next, and initData runs last so that isModify is
     * already decided when the quota check is chosen.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ll_loc.setOnClickListener {
            startActivityForResult(Intent(this@PublishActivity, MapActivity::class.java), REQUESE_CODE_MAP)
        }
        // Three spans are built, and only the middle rules title is highlighted; tapping anywhere
        // on the text opens the rules page.
        tv_rule.text =
            "发布招工信息即表示遵守".setSpan(ColorSpan("#666666"))
                .addSpan("《云帆劳务信息发布规则》", arrayOf(ColorSpan("#FF8C30")))
                .addSpan("如果违反规则可能导致您的信息发布失败", arrayOf(ColorSpan("#666666")))
        tv_rule.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this@PublishActivity, WebViewActivity::class.java).apply {
                putExtra("title", "云帆劳务信息发布规则")
            })
        })

        et_detail.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                isOpenEdit = true
            }
        }

        et_detail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable) {
                tv_detail_count.text = "${s.length}/500"
            }
        })
        // A tip from the search screen closes both map screens, shows the tip's name, clears
        // poiItem and refreshes the default description. Events without a tip are ignored.
        receiveEvent<PoiSelectEvent>("search") {
            if (it.tip != null) {
                com.blankj.utilcode.util.ActivityUtils.finishActivity(MapSearchActivity::class.java)
                com.blankj.utilcode.util.ActivityUtils.finishActivity(MapActivity::class.java)
                tv_loc_type.text = it.tip!!.name
                tip = it.tip
                poiItem = null
                showWorkDetail()

            }
        }

        // A poiItem from the map screen closes both map screens, shows its title, clears tip and
        // refreshes the description; events without a poiItem are ignored.
        receiveEvent<PoiSelectEvent>("map") {

            if (it.poiItem != null) {
                com.blankj.utilcode.util.ActivityUtils.finishActivity(MapSearchActivity::class.java)
                com.blankj.utilcode.util.ActivityUtils.finishActivity(MapActivity::class.java)
                tv_loc_type.text = it.poiItem!!.title
                poiItem = it.poiItem
                tip = null
                showWorkDetail()
            }
        }

        // The icon is chosen from the old value before the flag flips. A tap while false shows
        // ic_on and leaves the flag true.
        ll_agree.setOnClickListener {
            if (isSelectRule) {

                iv_agree.setBackgroundDrawable(resources.getDrawable(R.mipmap.ic_off))
            } else {

                iv_agree.setBackgroundDrawable(resources.getDrawable(R.mipmap.ic_on))
            }
            isSelectRule = !isSelectRule

        }

        // Checks, in order, the location text, at least one work type plus a non-empty label, the
        // description and rule agreement, stopping with a toast at the first failure.
        tv_next.setOnClickListener {

            if (!StringUtils.isNotEmpty(tv_loc_type.text?.trim().toString())) {
                ToastUtils.show("请选择工作地点")
                return@setOnClickListener
            }
            if (publishData.projectWorkTypes.size < 1) {
                ToastUtils.show("请选择工作职位")
                return@setOnClickListener
            } else if (!StringUtils.isNotEmpty(tv_work_type.text.toString())) {
                ToastUtils.show("请选择工作职位")
                return@setOnClickListener
            }

            if (!StringUtils.isNotEmpty(et_detail.text?.trim().toString())) {
                ToastUtils.show("请输入工作详情")
                return@setOnClickListener
            }
            if (!isSelectRule) {
                ToastUtils.show("请先阅读并勾选发布规则")
                return@setOnClickListener
            }

            store()
            save()
        }

        picAdapter = AcGridImageTianAdapter(this, onAddPicClickListener, 0)
        // Opens BigPictureActivity with every current url and the tapped position as the starting
        // index.
        picAdapter.setOnItemClickListener(object : GridImageTianAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View?) {
                val intent = Intent(this@PublishActivity, BigPictureActivity::class.java)
                val picList = ArrayList<String>()
                for (pic in picAdapter.getPics()) {
                    picList.add(pic.url)
                }
                intent.putStringArrayListExtra("图片地址", picList)
                intent.putExtra("index", position)
                startActivity(intent)
            }
        })

        ll_work_type.setOnClickListener(View.OnClickListener {

            getAllOfWorkType()

        })

        // Mirrors onKeyDown: a new post asks for confirmation, and modify mode closes directly.
        abc.getLeftIconView().setOnClickListener {
            if (intent.getStringExtra("motify") == null) {
                showOutDialog()
            } else {
                finish()
            }
        }

        // Five thumbnails per row, laid out vertically.
        val layoutManager = FullyGridLayoutManager(
            this,
            5,
            OrientationHelper.VERTICAL, false
        ) //每行显示5张图片
        rv_pic.setLayoutManager(layoutManager)

        rv_pic.adapter = picAdapter


        // The event's position must be a valid index into pics. notifyDataSetChanged follows, so
        // the whole grid rebinds.
        receiveEvent<DeleteEvent>("tag_delete_pic") { it ->
            picAdapter.pics.removeAt(it.position)
            picAdapter.notifyItemChanged(it.position)
            picAdapter.notifyDataSetChanged()
        }

        // A serialized PublishData extra replaces the default instance and fills the views;
        // without one the form starts empty in new-post mode.
        if (intent.getSerializableExtra("publishData") != null) {
            publishData = intent.getSerializableExtra("publishData") as PublishData
            reloadView(publishData)
        }

        // Flips from wetherPublishPhone, then keeps the switch, the field and
        // publishData.showContactPhone equal and updates the label.
        av_hide_phone.setOnClickListener {
            av_hide_phone.isChecked = !wetherPublishPhone
            wetherPublishPhone = !wetherPublishPhone
            publishData.showContactPhone = wetherPublishPhone
            if (av_hide_phone.isChecked) {
                tv_publish_phone.text="公布我的号码，工人可见"
            } else{
                tv_publish_phone.text="不公布我的号码，工人报名后我再联系工人"
            }

        }

        // A value is taken only when the stored one is non-empty; otherwise oaid and imei stay
        // null until save maps them to empty strings.
        if (StringUtils.isNotEmpty(SPUtils.getOaidImeiValue(this, "oaid", String::class.java))) {
            oaid = SPUtils.getOaidImeiValue(this@PublishActivity, "oaid", String::class.java)
        }

        if (StringUtils.isNotEmpty(SPUtils.getOaidImeiValue(this, "imei", String::class.java))) {
            imei = SPUtils.getOaidImeiValue(this@PublishActivity, "imei", String::class.java)
        }
        initData()
    }

    /**
     * Handles only RESULT_OK. Picker and camera results both pass through
     * PictureSelectorUtils.forResult into selectList and are uploaded. A NEXT_PAGE result replaces
     * publishData when it carries a PublishData extra, and data is assumed non-null in that case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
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

    /**
     * The first back press (repeatCount 0) shows the exit dialog for a new post and finishes the
     * activity in modify mode. Every key, back included, returns false from here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (intent.getStringExtra("motify") == null) {
                //退出确认弹窗
                showOutDialog()

                return false

            } else {
                finish()
            }
        }
        return false
    }

    /**
     * Bottom sheet for adding photos. Camera opens PictureSelector for one image with compression
     * and a crop size of 320 by 320, returning under OPEN_CAMERA_CODE. Album opens the picker
     * through PictureSelectorUtils, returning under SELECT_PIC_CODE. Each choice dismisses the
     * sheet right after launching.
     */
    fun openPicsDialog(position: Int) {
        val customView = View.inflate(this, R.layout.dialog_picture_select, null)
        CustomDialog.show(this@PublishActivity, customView) { dialog, v ->
            val album = v.findViewById<TextView>(R.id.tv_album_pic)
            val takePic = v.findViewById<TextView>(R.id.tv_camera_pic)
            v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(View.OnClickListener {
                dialog.doDismiss()
            })
            takePic.setOnClickListener(View.OnClickListener {
                PictureSelector.create(this@PublishActivity)
                    .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine()).isCompress(true).minimumCompressSize(1).synOrAsy(true)
                    .cropImageWideHigh(320, 320)
                    .forResult(OPEN_CAMERA_CODE)
                dialog.doDismiss()
            })
            album.setOnClickListener(View.OnClickListener {
                // The current photo count is passed together with the cap of 9.
                val selected: Int = picAdapter.pics.size
                PictureSelectorUtils
                    .ofImage(this@PublishActivity, SELECT_PIC_CODE, selected, 9)
                dialog.doDismiss()
            })
        }
            .setAlign(com.kongzue.dialog.util.BaseDialog.ALIGN.BOTTOM)
            .setCustomLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }


}
