/*
 * Renders one hire order's detail screen from the payload stored in the fragment arguments.
 * initView fills the work types, description, address and worker demand, and builds a wrapping tag
 * list from getTagData. It shows the first project picture and wires clicks for the picture
 * viewer, navigation and the description toggle. getTagData also writes the salary view and
 * rv_tag, so it must run after the views exist. isOpenDescribe holds the collapse state that
 * openDescribe flips, and a one-shot pre-draw check decides whether the toggle row appears.
 */
package com.branelor.ui.manage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.branelor.R
import com.branelor.adapter.FlexAdapter
import com.branelor.base.mvvm.BaseBean
import com.branelor.base.mvvm.BaseDataBindingFragment
import com.branelor.bean.OrderDetailBean
import com.branelor.databinding.FragHireDetailBinding
import com.branelor.ui.bigpicture.BigPictureActivity
import com.branelor.utils.NaviHelper
import com.branelor.viewmodel.PublishViewModel
import kotlinx.android.synthetic.main.frag_hire_detail.*
import quaralix.esaisj.basic_utils.DensityUtils
import quaralix.esaisj.basic_utils.StringUtils

/**
 * Shows one order's hire details from the payload given at construction; initView fills every view
 * from it. The payload is kept in the arguments, so a fragment the system re-creates through the
 * no-argument constructor still has it.
 */
class HireFragment() : BaseDataBindingFragment<PublishViewModel, FragHireDetailBinding>() {
    /**
     * The "data" key must match the one the data getter reads back.
     */
    constructor(data: OrderDetailBean.Payload) : this() {
        arguments = Bundle().apply { putSerializable("data", data) }
    }
    /**
     * Reads and casts the arguments on every access. requireArguments throws if the fragment has
     * no arguments, as after the bare constructor, and the cast throws if the stored value is
     * missing or not a Payload.
     */
    val data get() = requireArguments().getSerializable("data") as OrderDetailBean.Payload

    var isOpenDescribe = false

    override fun setContentId(): Int = R.layout.frag_hire_detail

    /**
     * 列表数据
     * */
    private fun getTagData(): MutableList<BaseBean> {
        // Reads the property once, so every check below uses the same payload.
        val data = data
        // Tags are added in a fixed order: settlement mode, worker count, project duration. Empty
        // fields are skipped, so the list holds zero to three items.
        val mList = mutableListOf<BaseBean>()
        //工钱不为空
        if (StringUtils.isNotEmpty(data.salary) && StringUtils.isNotEmpty(data.salaryUnit)) {
            // Besides building the list, this method sets the salary view: salary "300" with unit
            // "X" becomes "300X".
            tv_money.text = "${data.salary}${data.salaryUnit}"

            tv_money.visibility = View.VISIBLE
        } else {
            // Without both salary parts, the view is shown only when the unit is exactly the 面议
            // literal, and then it displays that literal alone; otherwise it is hidden.
            if (StringUtils.isNotEmpty(data.salaryUnit) && "面议" == data.salaryUnit) {
                tv_money.text = "面议"
                tv_money.visibility = View.VISIBLE
            } else {
                tv_money.visibility = View.GONE
            }
        }
        //结算方式
        if (StringUtils.isNotEmpty(data.settleMode)) {
            val baseBean = BaseBean()
            baseBean.setMsg(data.settleMode)
            mList.add(baseBean)
            // rv_tag is only made visible here; when no tag is added, its visibility stays as the
            // layout set it.
            rv_tag.visibility = View.VISIBLE
        }
        //用工人数

        if (StringUtils.isNotEmpty(data.workerCountDemand)) {
            val baseBean = BaseBean()
            baseBean.setMsg(data.workerCountDemand)
            mList.add(baseBean)
            rv_tag.visibility = View.VISIBLE
        }
        // 项目时间

        if (StringUtils.isNotEmpty(data.projectDuration)) {
            val baseBean = BaseBean()
            baseBean.setMsg(data.projectDuration)
            mList.add(baseBean)
            rv_tag.visibility = View.VISIBLE
        }
        return mList
    }

    /**
     * 打开关闭描述
     */

    private fun openDescribe() {
        // Each call flips the state. Expanding removes the height limit and shows the up arrow;
        // collapsing caps tv_title at 100dp converted to pixels and shows the down arrow.
        if (!isOpenDescribe) {
            tv_arrow_title.text = "收起"
            iv_arrow_title.setBackgroundDrawable(requireActivity().resources.getDrawable(R.mipmap.ic_arrow_up))
            isOpenDescribe = true
            //展开
            tv_title.maxHeight = Integer.MAX_VALUE
        } else {
            tv_arrow_title.text = "展开"
            iv_arrow_title.setBackgroundDrawable(requireActivity().resources.getDrawable(R.mipmap.ic_arrow_down))
            isOpenDescribe = false
            //收起
            tv_title.maxHeight = DensityUtils.dp2px(requireActivity().resources, 100f).toInt()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBoundViewModel() {

    }

    override fun initView() {
        ll_show_title.setOnClickListener {
            openDescribe()
        }
        // A null or empty list leaves tv_work_name unchanged, and a single entry is shown as is.
        if (data.projectWorkTypes != null) {
            if (data.projectWorkTypes.size == 1) {
                tv_work_name.text = data.projectWorkTypes[0].workTypeName  //数据
            } else if (data.projectWorkTypes.size > 1) {
                var workType = ""
                for (workTypeBean in data.projectWorkTypes) {
                    workType += workTypeBean.workTypeName + "/"
                }
                // Joining ["A", "B"] gives "A/B/"; dropping the last character yields "A/B".
                tv_work_name.text = workType.substring(0, workType.length - 1)  //数据
            }
        }
        if (StringUtils.isNotEmpty(data.projectDescription))
            tv_title.text = data.projectDescription   //数据
        // Each part is added only when non-empty: province P, city C, district D, address X and
        // name N give "P-C-D X N". With no province, the text starts with "-C".
        var address = ""
        if (StringUtils.isNotEmpty(data.province)) {
            address = "" + data.province
        }
        if (StringUtils.isNotEmpty(data.city)) {
            address += "-" + data.city
        }
        if (StringUtils.isNotEmpty(data.district)) {
            address += "-" + data.district
        }
        if (StringUtils.isNotEmpty(data.address)) {
            address += " " + data.address
        }
        if (StringUtils.isNotEmpty(data.addressName)) {
            address += " " + data.addressName
        }
        tv_address.text = address   //数据
        if (StringUtils.isNotEmpty(data.workerDemand)) {
            rl_other.visibility = View.VISIBLE
            tv_other.visibility = View.VISIBLE
            tv_other.text = data.workerDemand   //数据
        } else {
            rl_other.visibility = View.GONE
            tv_other.visibility = View.GONE
        }
        //初始化Flexbox布局管理器

        val flexboxLayoutManager = FlexboxLayoutManager(context)
        // Tags flow left to right and wrap onto new rows, each aligned to the start.
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START
        rv_tag.layoutManager = flexboxLayoutManager
        (rv_tag.itemAnimator as SimpleItemAnimator).changeDuration = 0

        // getTagData runs here, after the views are bound, because it writes tv_money and rv_tag
        // as well as returning the tags.
        rv_tag.adapter = FlexAdapter(R.layout.item_label, getTagData())

        //项目图片
        if (data.orderProjectPics != null && data.orderProjectPics.size > 0) {
            // Only the first picture is loaded, as a center-cropped thumbnail. The click handler
            // collects every URL and opens BigPictureActivity at index 0.
            ll_pic.visibility=View.VISIBLE

            Glide.with(this).load(data.orderProjectPics[0].url).centerCrop()
                    .into(iv_project_pic)
            cv_pic.setOnClickListener {
                val urlArr = arrayListOf<String>()
                for (pic in data.orderProjectPics) {
                    urlArr.add(pic.url)
                }
                val intent = Intent(context, BigPictureActivity::class.java)
                intent.putStringArrayListExtra("图片地址", urlArr)
                intent.putExtra("index", 0)
                startActivity(intent)
            }
        } else {
            ll_pic.visibility=View.GONE
        }
        //跳转到导航页面
        rl_map.setOnClickListener {
            NaviHelper(context).jumpThirdNavigateOperation(activity,"",data.projectLatitude,data.projectLongitude,data.addressName)
        }
        tv_title.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The line count is known only after layout, so it is checked in the first
                // pre-draw pass; five or more lines reveal the expand/collapse row.
                if (tv_title.lineCount >= 5) {
                    ll_show_title.visibility = View.VISIBLE
                } else {
                    ll_show_title.visibility = View.GONE
                }
                // Removing the listener makes the check run once. Returning false cancels this
                // drawing pass, so the next pass uses the updated row visibility.
                tv_title.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }

        })
    }
}
