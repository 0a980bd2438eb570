/*
 * Shows the details of one report, looked up by the "workerId" extra. initView asks MainViewModel
 * for the report details and observes the result. On success it fills in the name and description,
 * loads the first picture as a thumbnail, and makes the thumbnail open BigPictureActivity with
 * every picture URL. On failure it only shows a toast when a cause is present. Without the extra,
 * no request is made.
 */
package com.branelor.ui.report

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.branelor.R
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.bean.ReportDetailsBean
import com.branelor.databinding.ActReportDetailBinding
import com.branelor.ui.bigpicture.BigPictureActivity
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.MainViewModel
import quaralix.esaisj.basic_utils.StringUtils

import java.util.ArrayList

/**
 * 描述  举报详情
 */

class ReportDetailActivity : BaseDataBindingActivity<MainViewModel, ActReportDetailBinding>() {

    override fun setContentId(): Int = R.layout.act_report_detail

    override fun initView(savedInstanceState: Bundle?) {
        // The extra is read twice, once for the null check and once for the value; the cast is
        // safe only because of this check.
        if (intent.getStringExtra("workerId")!=null){
            val workerId = intent.getStringExtra("workerId") as String

            // The observer is registered with this activity as its owner, so the screen is filled
            // in from the callback rather than in initView itself.
            mViewModel.getReportDetails(workerId)
                .observe(this) {
                    if (it != null) {
                        val data = it.data
                        if (it.isSuccess && data != null) {
                            val payload = data.payload

                            // Empty text fields are skipped, so the view keeps whatever the layout
                            // sets for it.
                            if (StringUtils.isNotEmpty(payload.name)){
                                findViewById<TextView>(R.id.tv_name).text=payload.name
                            }
                            if (StringUtils.isNotEmpty(payload.violationDescription)){
                                findViewById<TextView>(R.id.tv_content).text=payload.violationDescription
                            }
                            // With two pictures, only the first is loaded into the thumbnail, but
                            // a click passes both URLs to the preview.
                            if (payload.reportPicInfoList!=null&&payload.reportPicInfoList.size>0){
                                findViewById<LinearLayout>(R.id.ll_pic).visibility=View.VISIBLE
                                    Glide.with(this)
                                        .load(data.payload.reportPicInfoList[0].fileUrl)
                                        .centerCrop()
                                        .into(findViewById<AppCompatImageView>(R.id.iv_project_pic))
                                findViewById<CardView>(R.id.cv_pic).setOnClickListener {
                                    // The URL list is built at click time from the captured
                                    // payload, keeping the order of reportPicInfoList.
                                    val urlList = ArrayList<String>()
                                    for (pic in payload.reportPicInfoList){
                                        urlList.add(pic.fileUrl)
                                    }
                                    // 打开图片预览界面
                                    val intent = Intent(
                                        this,
                                        BigPictureActivity::class.java
                                    )
                                    // The list is passed under the key "图片地址", and the index extra
                                    // is 0, which is the position of the thumbnail's URL in
                                    // urlList.
                                    intent.putStringArrayListExtra(
                                        "图片地址",
                                        urlList
                                    )
                                    intent.putExtra("index", 0)
                                    startActivity(intent)
                                }
                            }else{
                                findViewById<LinearLayout>(R.id.ll_pic).visibility=View.GONE
                            }
                        } else {
                            // A failed result with a null cause shows nothing at all.
                            it.cause?.apply {
                                ToastUtils.show(errorMessage)
                            }
                        }
                    }
                }

        }
    }

    /**
     * No extra bindings are needed, because all views are filled in from the observer in initView.
     */
    override fun onBoundViewModel() {
    }
}
