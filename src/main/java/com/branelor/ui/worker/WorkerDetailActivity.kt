/*
 * Shows one worker's profile and offers contact, reporting and navigation actions. initView reads
 * the intent extras, wires the clicks and calls getWorkerDetail, which asks HomeViewModel for the
 * listed worker ids and hands the first returned element to initPage to fill the views. On every
 * resume, a separate request asks whether this worker has been reported and rebuilds the
 * anti-fraud tip, whose trailing link goes through clickableSpan. The fields name, workerId and
 * isReport carry data from these requests to the click handlers, so each handler acts on the
 * latest value loaded.
 */
package com.branelor.ui.worker

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.drake.channel.sendEvent
import com.drake.spannable.addSpan
import com.drake.spannable.setSpan
import com.drake.spannable.span.ColorSpan
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.kongzue.dialog.util.BaseDialog
import com.branelor.MainActivity
import com.branelor.R
import com.branelor.adapter.FlexAdapter
import com.branelor.base.mvvm.BaseBean
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.bean.BooleanBean
import com.branelor.bean.WorkerBean
import com.branelor.databinding.ActWorkerDetailBinding
import com.branelor.event.EventMessage
import com.branelor.service.IAccountApiService
import com.branelor.ui.bigpicture.BigPictureActivity
import com.branelor.ui.publish.JobInfoActivity
import com.branelor.ui.report.ReportActivity
import com.branelor.ui.report.ReportDetailActivity
import com.branelor.utils.AllUtils
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.HomeViewModel

import kotlinx.android.synthetic.main.act_worker_detail.*

import quaralix.esaisj.basic_core.base.ApiClient
import quaralix.esaisj.basic_core.base.ApiResult
import quaralix.esaisj.basic_core.base.BaseObserver
import quaralix.app.basic_core.rxjava.RxSchedulers
import quaralix.esaisj.basic_utils.StringUtils

class WorkerDetailActivity :
    BaseDataBindingActivity<HomeViewModel, ActWorkerDetailBinding>(), View.OnClickListener {
    /**
     * Read from the "fromEnroll" extra in initView; together with a non-empty workerPhone it turns
     * the bottom button into a call action instead of opening JobInfoActivity.
     */
    var fromEnroll = false
    /**
     * Written only when the report-record request in onResume succeeds, and read by clickableSpan
     * to pick the report detail screen or the new report screen; it stays false until then.
     */
    var isReport = false
    /**
     * Filled by initPage from the resume's realName and sent to ReportActivity as the "name"
     * extra.
     */
    var name: String = ""
    override fun setContentId(): Int {
        return R.layout.act_worker_detail
    }

    override fun onBoundViewModel() {

    }

    //拆分返回的标签数据
    private fun getTagData(list: List<WorkerBean.Payload.ElementList.WorkerResumeWorkTypeList>): List<BaseBean> {
        // Keeps only work types with a non-empty name and wraps each name in a BaseBean's msg, in
        // input order; e.g. names "A", "" and "B" give two tags, and an empty list gives an empty
        // result.
        val tags = ArrayList<BaseBean>()
        for (workType in list) {
            if (StringUtils.isNotEmpty(workType.workTypeName)) {
                val tag = BaseBean()
                tag.msg = (workType.workTypeName)
                tags.add(tag)
            }
        }
        return tags.toList()
    }

    /**
     * Holds at most the one id from the "workerId" extra and is sent as the "workerIds" request
     * parameter.
     */
    var workerIds: MutableList<String> = ArrayList() //工人id
    /**
     * Used for the report-record query in onResume and as the extra for both report screens; it
     * stays empty when the intent has no "workerId".
     */
    var workerId: String = "" //工人id
    var workerPhone: String = ""

    private fun getWorkerDetail() {
        // Observes the ViewModel result with this activity as lifecycle owner. Only the first
        // element of a successful, non-empty list is shown. A failure with a cause shows its msg
        // as a toast; any other outcome changes nothing on screen.
        val map = HashMap<String, Any>()
        map["workerIds"] = workerIds //工人id
        mViewModel.getWorkerDetail(map).observe(this) { result ->
            if (result != null) {
                if (result.isSuccess && result.data.payload.elementList != null && result.data.payload.elementList.size > 0) {
                    initPage(result.data.payload.elementList[0])
                } else if (result.cause != null) {
                    ToastUtils.show(result.cause.msg)
                }
            }
        }
    }

    /**
     * Every section is guarded, so a null workerBase, workerResume or list leaves those views at
     * their layout defaults. Empty strings skip their view rather than clearing it.
     */
    @SuppressLint("SetTextI18n")
    private fun initPage(bean: WorkerBean.Payload.ElementList) {
        //头像
        if (bean.workerBase != null) {
            if (StringUtils.isNotEmpty(bean.workerBase!!.avatarUrl)) {
                Glide.with(this).load(bean.workerBase!!.avatarUrl).centerCrop()
                    .into(findViewById<AppCompatImageView>(R.id.aiv_avatar))
            } else {
                // When the avatar URL is empty, the bundled head_male drawable is loaded instead.
                Glide.with(this).load(resources.getDrawable(R.drawable.head_male)).centerCrop()
                    .into(findViewById<AppCompatImageView>(R.id.aiv_avatar))
            }
        }
        //名称 价格 工种
        if (bean.workerResume != null) {
            if (StringUtils.isNotEmpty(bean.workerResume!!.realName)) {
                tv_name.text = bean.workerResume!!.realName
                name = bean.workerResume!!.realName
            }
            if (StringUtils.isNotEmpty(bean.workerResume!!.expectedSalaryView)) {
                tv_price.text = bean.workerResume!!.expectedSalaryView
            }
            if (StringUtils.isNotEmpty(bean.workerResume!!.staffCompositionItemName)) {
                tv_identy.text = bean.workerResume!!.staffCompositionItemName
            }
            //性别
            when (bean.workerResume?.gender) {
                1 -> {
                    tv_sex.text = "男"
                }
                2 -> {
                    tv_sex.text = "女"
                }
                null -> {
                    tv_sex.text = ""
                }
            }
            //年龄
            if (StringUtils.isNotEmpty(bean.workerResume!!.age)) {
                tv_age.visibility = View.VISIBLE
                tv_age.text = "${bean.workerResume!!.age}岁"
                //剪切图片
                val drawableGender =
                    ResourcesCompat.getDrawable(resources, R.drawable.gender, null)!!
                //返回原图大小
                drawableGender.setBounds(
                    0, 0, drawableGender.minimumWidth,
                    drawableGender.minimumHeight
                )
                //这里是在图片前面，相应的还有右方的
                if (bean.workerResume?.gender == 2 || bean.workerResume?.gender == 1) {
                    tv_age.setCompoundDrawables(drawableGender, null, null, null)
                } else {
                    tv_age.setCompoundDrawables(null, null, null, null)
                }
            } else {
                tv_age.visibility = View.GONE
                tv_age.setCompoundDrawables(null, null, null, null)
            }
            // Collects the summary parts in a fixed order and joins them with "/"; e.g. team size
            // "3", time limit "T" and mode "M" give "3人/T/M".
            var workerInfo: ArrayList<String> = ArrayList()
            //人数
            if (StringUtils.isNotEmpty(bean.workerResume!!.staffComposition) && bean.workerResume!!.staffComposition == "person") {
            } else {
                if (StringUtils.isNotEmpty(bean.workerResume!!.teamSize)) {
                    workerInfo.add(bean.workerResume!!.teamSize + "人")
                }
            }

            //服务时限
            if (StringUtils.isNotEmpty(bean.workerResume!!.timeLimitItemName)) {
                workerInfo.add(bean.workerResume!!.timeLimitItemName.toString())
            }

            //工作方式
            if (StringUtils.isNotEmpty(bean.workerResume!!.workModeItemName)) {
                workerInfo.add(bean.workerResume!!.workModeItemName.toString())
            }

            //熟练度
            if (StringUtils.isNotEmpty(bean.workerResume!!.proficiencyItemName)) {
                workerInfo.add(bean.workerResume!!.proficiencyItemName.toString())
            }

            //结算方式
            if (StringUtils.isNotEmpty(bean.workerResume!!.settleModeItemName)) {
                workerInfo.add(bean.workerResume!!.settleModeItemName.toString())
            }
            // With no parts at all, the summary line is hidden instead of showing an empty string.
            if (workerInfo.size > 0) {
                tv_worktype.text = workerInfo.joinToString("/")
                tv_worktype.visibility = View.VISIBLE
            } else {
                tv_worktype.visibility = View.GONE
            }

            //个人介绍
            if (StringUtils.isNotEmpty(bean.workerResume!!.selfIntroduction)) {
                tv_introduct.text = bean.workerResume!!.selfIntroduction
            }
        }

        //工人地址
        var address: ArrayList<String> = ArrayList()
        // Only the first expected address is used; its non-empty province, city and district are
        // joined with "-", so "P", "" and "D" give "P-D".
        if (bean.workerResumeExpectedAddressList != null) {
            if (bean.workerResumeExpectedAddressList!!.size > 0) {
                val expectedAddressBean = bean.workerResumeExpectedAddressList!![0]
                if (StringUtils.isNotEmpty(expectedAddressBean.province)) {
                    address.add(expectedAddressBean.province)
                }
                if (StringUtils.isNotEmpty(expectedAddressBean.city)) {
                    address.add(expectedAddressBean.city)
                }
                if (StringUtils.isNotEmpty(expectedAddressBean.district)) {
                    address.add(expectedAddressBean.district)
                }
            }
        }
        if (address.size > 0) {
            tv_loc.text = address.joinToString("-")
            iv_loc.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's space in the layout, and tv_loc keeps whatever text it
            // had.
            iv_loc.visibility = View.INVISIBLE
        }
        //标签
        if (bean.workerResumeWorkTypeList != null && bean.workerResumeWorkTypeList!!.size > 0) {
            // Tags flow left to right, wrap onto new rows and align to the start of each row.
            val flexboxLayoutManager = FlexboxLayoutManager(this)
            //流式布局参数
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            flexboxLayoutManager.alignItems = AlignItems.FLEX_START
            rv_tag.layoutManager = flexboxLayoutManager
            (rv_tag.getItemAnimator() as SimpleItemAnimator).changeDuration = 0
            rv_tag.adapter = FlexAdapter(
                R.layout.flex_bqzhongxin_item_type,
                getTagData(bean.workerResumeWorkTypeList!!)
            )
        }

        //工人资质
        if (bean.workerResumePicList != null && bean.workerResumePicList!!.size > 0) {
            tv_pic_title.visibility = View.VISIBLE
            cv_pic.visibility = View.VISIBLE
            // Only the first picture becomes the thumbnail, while a click on the card passes every
            // picture's URL to the viewer.
            Glide.with(this).load(bean.workerResumePicList!![0].fileUrl).centerCrop()
                .into(findViewById<AppCompatImageView>(R.id.iv_project_pic))

            cv_pic.setOnClickListener {
                val urlList = ArrayList<String>()
                for (imageBean in bean.workerResumePicList!!) {
                    urlList.add(imageBean.fileUrl)
                }
                //大图显示
                val intent = Intent(this, BigPictureActivity::class.java)
                // All URLs are sent with index 0, so the viewer opens on the picture used as the
                // thumbnail.
                intent.putStringArrayListExtra("图片地址", urlList)
                //图片顺序
                intent.putExtra("index", 0)
                startActivity(intent)
            }
        } else {
            tv_pic_title.visibility = View.GONE
            cv_pic.visibility = View.GONE
        }
    }

    private fun showCallDialog(phoneStr: String) {
        // Shows a wrap-content custom dialog holding the phone number. The close icon and the call
        // button both dismiss it first; the call button then hands the number to
        // AllUtils.callPhone with this activity.
        val dialogView = View.inflate(this, R.layout.dialog_call_worker, null)!!
        com.kongzue.dialog.v3.CustomDialog.show(
            this,
            dialogView
        ) { dialog: com.kongzue.dialog.v3.CustomDialog, view: View ->
            val close_iv = view.findViewById<AppCompatImageView>(R.id.img_close)
            val phone = view.findViewById<TextView>(R.id.tv_phone)
            val call = view.findViewById<TextView>(R.id.tvCall)
            //关闭弹框
            close_iv.setOnClickListener { v: View? ->
                dialog.doDismiss()
            }
            //展示电话号码
            phone.setText("工人电话：$phoneStr")
            //拨打电话
            call.setOnClickListener { v: View? ->
                dialog.doDismiss()
                AllUtils.callPhone(this, phoneStr)
            }
        }.setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
    }

    override fun initView(savedInstanceState: Bundle?) {
        abc.titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        // The extras must be read before getWorkerDetail runs at the end, because that request
        // sends workerIds; if the order changed, the list would still be empty.
        fromEnroll = intent.getBooleanExtra("fromEnroll", false);
        // 从报名过来时按钮展示联系工人
        if (fromEnroll) {
            tv_submit.text = "联系工人"
        }
        // When an extra is missing, workerPhone and workerId stay empty; then the call dialog is
        // never offered and the report query gets an empty id.
        if (intent.getStringExtra("workerPhone") != null) {
            workerPhone = intent.getStringExtra("workerPhone")!!
        }
        if (intent.getStringExtra("workerId") != null) {
            workerIds.add(intent.getStringExtra("workerId")!!)
            workerId = intent.getStringExtra("workerId")!!
        }
        // LinkMovementMethod makes tv_tips pass taps to clickableSpan; without it the link text
        // would not respond.
        tv_tips.movementMethod = LinkMovementMethod.getInstance()
        ll_publish.setOnClickListener(this)
        ll_other_worker.setOnClickListener(this)
        getWorkerDetail()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_publish -> {
                // The call dialog appears only when coming from enrollment with a known phone
                // number; otherwise the button opens job publishing.
                if (fromEnroll && StringUtils.isNotEmpty(workerPhone)) {
                    showCallDialog(workerPhone)
                } else {
                    ActivityUtils.startActivity(JobInfoActivity::class.java)
                }
            }
            R.id.ll_other_worker -> {
                // 回到首页并通知切换标签
                ActivityUtils.startActivity(MainActivity::class.java)
                // MainActivity is started first, then the "toTab" event is sent with tag "one",
                // and every other activity is finished.
                sendEvent(EventMessage("toTab"), "one")
                ActivityUtils.finishOtherActivities(MainActivity::class.java, true)
            }
        }
    }

    @SuppressLint("AutoDispose")
    override fun onResume() {
        // Runs on every resume, so returning from a report screen refreshes the tip and the link
        // target. Errors are ignored, which keeps the previous tip text.
        super.onResume()
        //判断是否举报了
        ApiClient.create(IAccountApiService::class.java).getReportWorkerRecord(workerId)
            .compose(RxSchedulers.ioToMain())
            .subscribe(object : BaseObserver<BooleanBean>() {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSuccess(baseBean: BooleanBean) {
                    // A true payload means this worker already has a report record, which switches
                    // the link to "已举报".
                    isReport = baseBean.payload
                    val content =
                        "工作前，确认好对方身份、签好合同，招工/找活不要交任何费用。工作中拍照、录视频保留证据！请您提高警惕并注意保护个人信息！"
                    if (isReport) {
                        val report = "已举报"
                        // The span range is computed on the same concatenation that is rendered.
                        // "已举报" does not occur earlier in the text, so reportIndex lands just after
                        // the prefix and content. Adding 4 covers "已举报>" including the arrow.
                        val reportIndex = ("防骗提示：" + content + "已举报>").indexOf(report, 0)
                        tv_tips.text = "".addSpan("防骗提示：", arrayOf(ColorSpan("#FF8C30")))
                            .addSpan(content, arrayOf(ColorSpan("#666666")))
                            .addSpan("已举报>", arrayOf(ColorSpan("#FF6B33")))
                            .setSpan(clickableSpan, reportIndex, reportIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        val report = "立即举报"
                        // "立即举报" likewise first occurs after the prefix and content; adding 5
                        // covers its four characters plus ">".
                        val reportIndex = ("防骗提示：" + content + "立即举报>").indexOf(report, 0)
                        tv_tips.text = "".addSpan("防骗提示：", arrayOf(ColorSpan("#FF8C30")))
                            .addSpan(content, arrayOf(ColorSpan("#666666")))
                            .addSpan("立即举报>", arrayOf(ColorSpan("#FF6B33")))
                            .setSpan(clickableSpan, reportIndex, reportIndex + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                override fun onError(baseErrorBean: ApiResult) {

                }
            })
    }

    /**
     * Reads isReport, workerId and name at tap time, so a tap uses the latest report state rather
     * than the state when the span was attached.
     */
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) { //处理点击事件
            if (isReport) {
                val intent = Intent(this@WorkerDetailActivity, ReportDetailActivity::class.java)
                intent.putExtra("workerId", workerId)
                startActivity(intent)
            } else {
                val intent = Intent(this@WorkerDetailActivity, ReportActivity::class.java)
                intent.putExtra("workerId", workerId)
                // name is assigned when the resume with a non-empty real name has loaded; until then it is empty.
                intent.putExtra("name", name)
                startActivity(intent)
            }
        }

        override fun updateDrawState(ds: TextPaint) { //重写更新绘制状态
            super.updateDrawState(ds)
            // Keeps the default span drawing from super but removes the underline that
            // ClickableSpan adds to link text.
            ds.isUnderlineText = false //去掉下划线
        }
    }
}
