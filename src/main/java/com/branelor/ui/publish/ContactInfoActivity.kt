/*
 * Screen for the contact-and-address step of publishing a work order, editing a PublishData draft
 * that holds the province, city and district, the detailed address, the contact name and phone,
 * whether the phone is shown, and a release-time code picked from a server dictionary. initView
 * restores the draft from SPUtils under "PublishData", wires the listeners, then builds the
 * address dialog and loads the dictionary and today's remaining publish count. Every exit path
 * (back icon, back key, publish) first runs store(), which persists the draft and sets it as the
 * RESULT_OK extra. Publishing validates the inputs, and save() then posts a parameter map built
 * from the draft. When the intent extra "motify" is true, the address fields and release-time tags
 * are locked, and the request carries orderId.
 */
package com.branelor.ui.publish

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.drake.channel.sendEvent
import com.drake.spannable.addSpan
import com.drake.spannable.setSpan
import com.drake.spannable.span.ColorSpan
import com.branelor.R
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.bean.DictBean
import com.branelor.databinding.ActContactInfoBinding
import com.branelor.dialog.AddressDialog
import com.branelor.event.EventMessage
import com.branelor.model.PublishData
import com.branelor.utils.SPUtils
import com.branelor.utils.TRToastUtil
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.PublishViewModel
import com.branelor.webview.WebViewActivity
import com.branelor.widget.flowlayout.FlowLayout
import com.branelor.widget.flowlayout.TagAdapter
import com.branelor.widget.flowlayout.TagFlowLayout

import kotlinx.android.synthetic.main.act_contact_info.*

import quaralix.esaisj.basic_utils.StringUtils

class ContactInfoActivity : BaseDataBindingActivity<PublishViewModel,ActContactInfoBinding>() {
    /**
     * Created in initAdsDialog from initView, and created again after a successful address parse
     * so that it is built from the updated publishData. openAddressDialog calls show() on it, so
     * it must be assigned before the address row is clicked.
     */
    lateinit var adsDialog: AddressDialog
    /**
     * Set only from the "motify" intent extra. It decides whether the address and release-time
     * inputs are locked, whether orderId is sent, and which success path save() takes.
     */
    var isModify = false
    /**
     * The draft that every handler writes into. It is assigned in initView before initAdsDialog
     * and initData, which both read it.
     */
    lateinit var publishData: PublishData
    /**
     * Dictionary keys passed to getBusinessDict. Only the release-time list is read from the
     * response.
     */
    var dict = arrayListOf("project_release_time")
    //数据字典-工期
    var deadline = java.util.ArrayList<DictBean.PayloadDTO.ProjectReleaseTimeDTO>()
    /**
     * Index into deadline of the selected tag, where -1 means no selection. It becomes 0 once the
     * dictionary loads, and store copies a releaseTimeCode only while 0 <= index < deadline.size.
     * With an empty dictionary the index is 0 and the size is 0, so nothing is copied.
     */
    var deadLineIndex = -1
    //公开
    var wetherPublishPhone = true


    /**
     * Sends the free text typed in et_address to the server's address parser. The phone, name and
     * detail fields are filled only from non-empty parts of the reply. The province, city and
     * district names are joined with "/" into the region label; for example, province P, city C
     * and no district give "P/C".
     */
    private fun analyzeAddress(){
        var address = et_address.text.toString().trim()
        // Blank input stops here with a toast, so no request is sent.
        if(!StringUtils.isNotEmpty(address)){
            ToastUtils.show("请输入详细的地址")
            return
        }
        mViewModel.analyzeAddress(address).observe(this){
            it?.let {
                if(it.isSuccess){
                    it.data?.let{data->
                        var model = data.payload
                        if(StringUtils.isNotEmpty(model.phone)){
                            et_contact_phone.setText(model.phone)
                        }
                        if(StringUtils.isNotEmpty(model.name)){
                            et_contactor.setText(model.name)
                        }
                        // The payload's address may be null. The `?.let { ... } == true` form
                        // counts a null address as "not present" instead of throwing.
                        if(model.address?.let { StringUtils.isNotEmpty(it.detail) } == true){
                            et_ads_detail.setText(data.payload.address?.detail)
                        }
                        // These start empty, so after a successful parse any region part the
                        // server left out replaces the draft's earlier value with an empty string.
                        var publishToDetail = ""
                        var sheng= ""
                        var shengCode = ""
                        var city = ""
                        var cityCode = ""
                        var district = ""
                        var districtCode = ""
                        if(model.address?.let { StringUtils.isNotEmpty(it.province) } == true){
                            publishToDetail = publishToDetail.plus(model.address!!.province)
                            sheng = model.address!!.province
                        }
                        if(model.address?.let { StringUtils.isNotEmpty(it.provinceCode) } == true){
                            shengCode = model.address!!.provinceCode
                        }
                        if(model.address?.let { StringUtils.isNotEmpty(it.city) } == true){
                            publishToDetail = publishToDetail.plus("/"+model.address!!.city)
                            city = model.address!!.city
                        }
                        if(model.address?.let { StringUtils.isNotEmpty(it.cityCode) } == true){
                            cityCode = model.address!!.cityCode
                        }
                        if(model.address?.let { StringUtils.isNotEmpty(it.district) } == true){
                            publishToDetail = publishToDetail.plus("/"+model.address!!.district)
                            district = model.address!!.district
                        }
                        if(model.address?.let { StringUtils.isNotEmpty(it.districtCode) } == true){
                            districtCode = model.address!!.districtCode
                        }
                        // No province, city or district name was recognized, so the draft's region
                        // is left unchanged. Phone, name and detail may already have been filled
                        // above.
                        if(!StringUtils.isNotEmpty(publishToDetail)){
                            ToastUtils.show("该地址无法识别")
                            return@observe
                        }
                        tv_address.setText(publishToDetail)
                        publishData.province = sheng
                        publishData.provinceCode = shengCode
                        publishData.city = city
                        publishData.cityCode = cityCode
                        publishData.district = district
                        publishData.districtCode = districtCode
                        // Rebuilds the dialog so that it is constructed from the newly parsed
                        // region.
                        initAdsDialog()
                    } ?: it.cause?.let {
                        ToastUtils.show(it.msg)
                    }
                }else{
                    it.cause?.let{
                        ToastUtils.show(it.msg)
                    }
                }
            }
        }
    }

    /**
     * 初始化省市区三级选择件
     */
    private fun initAdsDialog() {
        // The dialog's callback writes the chosen label into tv_address and all six region fields
        // into the draft, which keeps the label and the codes in step.
        adsDialog = AddressDialog(this,false,publishData)
            .withListener(object :AddressDialog.RegionSelectListener{
            override fun callBackData(
                adsStr: String,
                sheng: String,
                shengCode: String,
                city: String,
                cityCode: String,
                district: String,
                districtCode: String
            ) {
                tv_address.setText(adsStr)
                publishData.province = sheng
                publishData.provinceCode = shengCode
                publishData.city = city
                publishData.cityCode = cityCode
                publishData.district = district
                publishData.districtCode = districtCode
            }

        })
    }

    //工期
    private fun initData() {
        // Loads the release-time options, fills deadline, and builds the tag adapter, then applies
        // the default selection or the draft's selection.
        mViewModel.getBusinessDict(dict).observe(this){
            it?.let {
                if(it.isSuccess){
                    it.data?.let{data->
                        var model = data.payload
                        // Cleared before refilling so that repeated emissions do not duplicate
                        // tags.
                        deadline.clear()
                        model.project_release_time?.let { data ->
                            if(data.size > 0){
                                for(item in model.project_release_time){
                                    deadline.add(item)
                                }
                            }
                        }
                        //工期
                        fl_deadline.adapter = object: TagAdapter<DictBean.PayloadDTO.ProjectReleaseTimeDTO?>(deadline){
                            @SuppressLint("UseCompatLoadingForDrawables")
                            override fun getView(
                                parent: FlowLayout?,
                                position: Int,
                                deadlineBean: DictBean.PayloadDTO.ProjectReleaseTimeDTO?
                            ): View {
                                val inflater = LayoutInflater.from(this@ContactInfoActivity)
                                val tv =inflater.inflate(
                                    R.layout.fl_tv_item,
                                    fl_deadline,
                                    false
                                ) as TextView

                                // In modify mode, tag clicks are turned off below. The tag at the
                                // first preChecked position is styled as selected right here when
                                // its view is built.
                                if(isModify){
                                    var set = fl_deadline.adapter.preCheckedList
                                    if(set.size > 0){
                                        var current = set.iterator().next()
                                        if(position == current){
                                            tv.setBackgroundDrawable(resources.getDrawable(R.drawable.fl_shape_select))
                                            tv.setTextColor(resources.getColor(R.color.white))
                                        }
                                    }
                                }
                                tv.text = deadlineBean?.itemName
                                return  tv
                            }
                        }
                        // Selects the first option by default. The draft's stored code, if it
                        // matches an option, overrides this below.
                        deadLineIndex = 0
                        fl_deadline.adapter.setSelectedList(0)
                        //非修改时才能点击
                        if(!isModify){
                            fl_deadline.setOnTagClickListener(object :TagFlowLayout.OnTagClickListener{
                                override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                                    deadLineIndex = position
                                    fl_deadline.adapter.setSelectedList(position)
                                    return false
                                }
                            })
                        }
                        // Restores the draft's choice by matching itemCode. For example, with
                        // codes [a, b, c] and a stored b, the index becomes 1. With no match, the
                        // index stays 0.
                        if(StringUtils.isNotEmpty(publishData.releaseTimeCode)){
                            for(index in 0..deadline.size-1){
                                if(deadline.get(index).itemCode.equals(publishData.releaseTimeCode)){
                                    deadLineIndex = index
                                    fl_deadline.adapter.setSelectedList(index)
                                    break
                                }
                            }
                        }
                        // Redraws the tag views after the selection changes, so getView sees the
                        // current preChecked set.
                        fl_deadline.adapter.notifyDataChanged()
                        //修改禁止点击
                        if(isModify){
                            fl_deadline.setAdapterClickable(false)
                        }

                    } ?: it.cause?.let {
                        ToastUtils.show(it.msg)
                    }
                }else{
                    it.cause?.let{
                        ToastUtils.show(it.msg)
                    }
                }
            }

        }
        // Shows today's remaining publish count, taken from the payload, in orange between grey
        // text.
        mViewModel.todayRemainPublishOrderCount().observe(this){
            it?.let {
                if(it.isSuccess){
                    it.data?.let { data ->
                        tv_publish_limit.setText("今日还可以发布 ".setSpan(ColorSpan("#666666")).addSpan(data.payload.toString(), arrayOf(ColorSpan("#FF8C30"))).addSpan(" 个招工信息", arrayOf(ColorSpan("#666666"))))
                    } ?: it.cause?.let {
                        ToastUtils.show(it.msg)
                    }
                }else{
                    it.cause?.let {
                        ToastUtils.show(it.msg)
                    }
                }
            }
        }
    }

    /**
     * 打开地址选择器
     */
    private fun openAddressDialog() {
        adsDialog.show()
    }

    //提交保存
    private fun save() {
        // Pictures and salary are added only when present. Every other draft field is always put
        // into the map.
        var params = HashMap<String,Any>()
        if(publishData.orderProjectPics != null && publishData.orderProjectPics.size > 0){
            params["orderProjectPics"] = publishData.orderProjectPics
        }
        params["projectWorkTypes"] = publishData.projectWorkTypes
        params["projectDescription"] = publishData.projectDescription
        if(StringUtils.isNotEmpty(publishData.salary)){
            params["salary"] = publishData.salary
        }
        params["salaryUnitCode"] = publishData.salaryUnitCode
        params["settleModeCode"] = publishData.settleModeCode
        params["workerCountDemandCode"] = publishData.workerCountDemandCode
        params["projectDurationCode"] = publishData.projectDurationCode
        params["releaseTimeCode"] = publishData.releaseTimeCode
        params["workerDemand"] = publishData.workerDemand
        params["province"] = publishData.province
        params["provinceCode"] = publishData.provinceCode
        params["city"] = publishData.city
        params["cityCode"] = publishData.cityCode
        params["district"] = publishData.district
        params["districtCode"] = publishData.districtCode
        params["address"] = publishData.address
        params["contactName"] = publishData.contactName
        params["contactPhone"] = publishData.contactPhone
        params["showContactPhone"] = publishData.showContactPhone
        // orderId is sent only when modifying, which lets the same save call serve both editing
        // and new publishing. The loading text also differs between the two.
        if(isModify){
            params["orderId"] = publishData.orderId
            TRToastUtil.showLoading(this,"修改中")
        }else{
            TRToastUtil.showLoading(this,"发布中")
        }
        mViewModel.save(params).observe(this) {
            // The loading view is hidden before the result is inspected, so it closes on both
            // success and failure.
            TRToastUtil.hideLoading()
            it?.let {
                // Success requires both isSuccess and a non-null payload. Anything else shows the
                // cause message and stays on this screen.
                if (it.isSuccess && it.data?.payload != null) {
                    // On every success, an EventMessage("HireDetail") is sent with the tag
                    // "tag_hire_manager". Modify mode also sends it with the tag "HireDetail".
                    sendEvent(EventMessage("HireDetail"),
                        "tag_hire_manager")
                    if(isModify){
                        sendEvent(EventMessage("HireDetail"),
                            "HireDetail")
                        // After the success toast, the callback finishes JobInfoActivity and then
                        // this screen.
                        TRToastUtil.success(this,"修改成功") {
                            ActivityUtils.finishActivity(JobInfoActivity::class.java)
                            finish()
                        }
                    }else{
                        // For a new publish, JobInfoActivity is closed and the success screen
                        // opens with the orderId returned by the server.
                        ActivityUtils.finishActivity(JobInfoActivity::class.java)
                        val intent = Intent(this,
                            PublishSuccessActivity::class.java)
                        intent.putExtra("orderId",it.data?.payload?.orderId)
                        this.startActivity(intent)
                        finish()
                    }
                }else{
                    it.cause?.let{
                        ToastUtils.show(it.msg)
                    }
                }
            }
        }

    }

    /**
     * Copies the three text inputs and the selected release-time code into the draft, saves the
     * draft under "PublishData", and sets it as the RESULT_OK extra. It runs before each exit and
     * before validation, so partial input is kept even when publishing is refused.
     */
    private fun store(){
        this.publishData.address = et_ads_detail.text.toString().trim()
        this.publishData.contactName = et_contactor.text.toString().trim()
        this.publishData.contactPhone = et_contact_phone.text.toString().trim()
        if(deadLineIndex > -1 && deadline.size > deadLineIndex){
            this.publishData.releaseTimeCode = deadline.get(deadLineIndex).itemCode
        }
        //存储
        SPUtils.setObject(this,"PublishData",publishData)
        var resultIntent = Intent()
        resultIntent.putExtra("PublishData",publishData)
        //设置返回数据
        this@ContactInfoActivity.setResult(RESULT_OK, resultIntent)
    }
    /**
     * Order matters: the listeners are set first, then publishData is restored or created, and
     * only after that are initAdsDialog and initData run, since both read publishData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //返回事件
        abc.getLeftIconView().setOnClickListener {
            // Saves the draft and returns it to the caller before closing.
            store()
            finish()
        }
        // Modify mode hides the edit area and the address arrow, greys the address text, and
        // disables the detail input and both address rows.
        if(intent.getBooleanExtra("motify",false)){
            isModify = true
            rl_edit.visibility = View.GONE
            iv_address_arrow.visibility = View.GONE
            tv_publish.text = "确认修改"
            tv_content_title.text = "修改招工-联系方式"
            tv_address_title.setTextColor(resources.getColor(R.color._333333))
            tv_address_must.setTextColor(resources.getColor(R.color._333333))
            tv_address.setTextColor(resources.getColor(R.color._333333))
            tv_ads_detail_must.setTextColor(resources.getColor(R.color._333333))
            tv_ads_detail_title.setTextColor(resources.getColor(R.color._333333))
            et_ads_detail.setTextColor(resources.getColor(R.color._333333))
            et_ads_detail.setEnabled(false)
            ll_address.setEnabled(false)
            ll_ads_detail.setEnabled(false)
        }
        ll_address.setOnClickListener {
            openAddressDialog()
        }
        // The drawable is chosen from the value before the flip. For example, if the flag is
        // currently true, the unchecked drawable is shown and the flag becomes false. The new
        // value is then copied to showContactPhone.
        av_hide_phone.setOnClickListener {
            if(!wetherPublishPhone){
                av_hide_phone.setBackgroundDrawable(resources.getDrawable(R.drawable.svg_switch_checked_form))
            }else{
                av_hide_phone.setBackgroundDrawable(resources.getDrawable(R.drawable.svg_switch_unchecked_form))
            }
            wetherPublishPhone = !wetherPublishPhone
            publishData?.let {
                it.showContactPhone = wetherPublishPhone
            }
        }
        tv_shibiedizhi.setOnClickListener {
            analyzeAddress()
        }
        // The rule text is grey with the rule title in orange. Tapping it opens WebViewActivity
        // with that title.
        tv_rule.setText("发布招工信息即表示遵守".setSpan(ColorSpan("#666666")).addSpan("《远航劳务信息发布规则》", arrayOf(ColorSpan("#FF8C30"))).addSpan("，如果违反规则可能导致您的信息发布失败", arrayOf(ColorSpan("#666666"))))
        tv_rule.setOnClickListener {
            val intent = Intent(
                this,
                WebViewActivity::class.java
            )
            intent.putExtra("title", "远航劳务信息发布规则")
            startActivity(intent)
        }
        tv_publish.setOnClickListener {
            // store runs before the checks so the draft is saved even if validation fails.
            store()
            // The address fails when cityCode and districtCode are both empty, or when the visible
            // label is empty. A region with only a city code, or only a district code, passes.
            if(!StringUtils.isNotEmpty(publishData.cityCode) && !StringUtils.isNotEmpty(publishData.districtCode)
                || !StringUtils.isNotEmpty(tv_address.text.toString().trim())){
                ToastUtils.show("请选择招工地址")
                return@setOnClickListener
            }
            if(!StringUtils.isNotEmpty(publishData.address) || !StringUtils.isNotEmpty(et_ads_detail.text.toString().trim())){
                ToastUtils.show("请选择招工详细地址")
                return@setOnClickListener
            }
            if(!StringUtils.isNotEmpty(et_contactor.text.toString().trim())){
                ToastUtils.show("请输入联系人姓名")
                return@setOnClickListener
            }
            if(!StringUtils.isNotEmpty(et_contact_phone.text.toString().trim())){
                ToastUtils.show("请输入联系手机号")
                return@setOnClickListener
            }
            if(StringUtils.isNotEmpty(et_contact_phone.text.toString().trim())){
                // The phone check counts characters only: any 11-character trimmed string passes.
                if(et_contact_phone.text.toString().trim().length != 11){
                    ToastUtils.show("请输入正确的联系手机号")
                    return@setOnClickListener
                }
            }
            save()

        }
        // Restores the saved draft into the inputs and sets the phone switch from
        // showContactPhone. The region label comes from publishData.getHireAddress().
        if(SPUtils.getObject(this,"PublishData")!=null){
            publishData = SPUtils.getObject(this,"PublishData") as PublishData
            tv_address.setText(publishData.getHireAddress())
            et_ads_detail.setText(publishData.address)
            et_contactor.setText(publishData.contactName)
            et_contact_phone.setText(publishData.contactPhone)
            wetherPublishPhone = publishData.showContactPhone
            if(publishData.showContactPhone){
                av_hide_phone.setBackgroundDrawable(resources.getDrawable(R.drawable.svg_switch_checked_form))
            }else{
                av_hide_phone.setBackgroundDrawable(resources.getDrawable(R.drawable.svg_switch_unchecked_form))
            }
        }else{
            // No saved draft, so editing starts from an empty PublishData.
            publishData = PublishData()
        }
        initAdsDialog()
        initData()
    }

    override fun onBoundViewModel() {
    }

    override fun setContentId(): Int {
        return R.layout.act_contact_info
    }

    /**
     * The first press of back (repeatCount 0) saves the draft and finishes the screen. The method
     * returns false for every key and never calls the superclass handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.repeatCount == 0){ //表示按返回键
            //拦截返回键的处理
            store()
            finish()
        }
        return false


    }
}
