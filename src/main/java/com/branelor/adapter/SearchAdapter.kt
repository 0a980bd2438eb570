/*
 * Binds one worker search result per row: avatar, name, gender, age with an icon, expected salary,
 * a wrapping strip of resume tags, the first expected work area and the joined work-type names.
 * Each group of views is filled from one nullable part of the item: workerBase, workerResume,
 * workerResumeExpectedAddressList or workerResumeWorkTypeList. The tag strip gets a new
 * FlexboxLayoutManager and FlexAdapter on every bind, fed by the resume's toBaseBeans extension.
 * Load-more paging is attached through LoadMoreModule.
 */
package com.branelor.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.branelor.R
import com.branelor.bean.WorkerBean
import quaralix.esaisj.basic_utils.StringUtils

class SearchAdapter(list: MutableList<WorkerBean.Payload.ElementList>?) :
    BaseQuickAdapter<WorkerBean.Payload.ElementList, BaseViewHolder>(R.layout.item_search, list),
    LoadMoreModule {
    /**
     * Supplies the module the library uses to drive load-more paging for this adapter.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    override fun convert(helper: BaseViewHolder, item: WorkerBean.Payload.ElementList) {
        val name = helper.getView<TextView>(R.id.item_search_name)
        val workGender = helper.getView<TextView>(R.id.item_dealList_workGender)
        val workAge = helper.getView<AppCompatTextView>(R.id.item_search_age)
        val workMoney = helper.getView<TextView>(R.id.item_search_money)
        val icon = helper.getView<AppCompatImageView>(R.id.item_search_avatar)
        val workAddress = helper.getView<AppCompatTextView>(R.id.item_deal_Address)
        val workTypeName = helper.getView<TextView>(R.id.item_deal_Type)
        //加载头像
        item.workerBase?.let {
            // A non-empty avatarUrl is loaded center-cropped; otherwise the bundled default avatar
            // is loaded, so a recycled row does not keep the previous worker's photo.
            if (StringUtils.isNotEmpty(it.avatarUrl)) {
                com.bumptech.glide.Glide.with(context).load(item.workerBase!!.avatarUrl)
                    .centerCrop()
                    .into(icon)
            } else {
                com.bumptech.glide.Glide.with(context)
                    .load(context.resources.getDrawable(R.mipmap.icon_default_avatar))
                    .centerCrop()
                    .into(icon)
            }
        }
        //加载姓名和年龄
        item.workerResume?.let {
            //姓名
            if (StringUtils.isNotEmpty(it.realName)) {
                name.setText(item.workerResume!!.realName);
            }
            //性别
            if (null != item.workerResume!!.gender) {
                // Gender code 1 shows 男 and 2 shows 女; a null gender clears the label.
                if (item.workerResume!!.gender!! == 1) {
                    workGender.setText("男");
                } else if (item.workerResume!!.gender!! == 2) {
                    workGender.setText("女")
                }
            } else {
                workGender.setText("")
            }

            //年龄
            workAge.setText("")
            // Age is shown only when non-empty, with 岁 appended, e.g. age "30" gives "30岁";
            // otherwise the view is hidden and its icon removed.
            if (StringUtils.isNotEmpty(item.workerResume!!.age)) {
                workAge.setVisibility(View.VISIBLE);
                workAge.setText("" + item.workerResume!!.age + "岁")
                val drawable = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_boy_age, null)
                // setCompoundDrawables draws nothing unless bounds are set, so the drawable's own
                // minimum size is used.
                drawable!!.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                // The age icon is attached only when gender is 1 or 2; any other or missing gender
                // leaves the age without an icon.
                if ((null != item.workerResume!!.gender) && item.workerResume!!.gender!! == 2) {
                    workAge.setCompoundDrawables(drawable, null, null, null);
                } else if ((null != item.workerResume!!.gender) && item.workerResume!!.gender!! == 1) {
                    workAge.setCompoundDrawables(drawable, null, null, null);
                } else {
                    workAge.setCompoundDrawables(null, null, null, null);
                }
            } else {
                workAge.setVisibility(View.GONE);
                workAge.setCompoundDrawables(null, null, null, null);
            }

            //期望薪资
            if (StringUtils.isNotEmpty(item.workerResume!!.expectedSalaryView)) {
                // The expected salary text is shown as given; an empty value clears the view.
                workMoney.setText("" + item.workerResume!!.expectedSalaryView)
            } else {
                workMoney.setText("");
            }

            val recyclerView =
                helper.getView<RecyclerView>(R.id.item_soeck_recycleview)
            // Tags flow left to right and wrap onto new lines, each line aligned to the start.
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            flexboxLayoutManager.alignItems = AlignItems.FLEX_START
            recyclerView.layoutManager = flexboxLayoutManager
            (recyclerView.itemAnimator as SimpleItemAnimator).setChangeDuration(0)
            // The tags come from the resume's toBaseBeans extension: team, time limit, work mode,
            // proficiency and settle mode.
            recyclerView.adapter =
                FlexAdapter(R.layout.item_flex, item.workerResume!!.toBaseBeans())
        }

        //意向区域
        var str = ""
        item.workerResumeExpectedAddressList?.let {
            // Only the first expected address is used, and the most specific non-empty part wins:
            // district over city over province, e.g. province A, city B and an empty district give
            // B.
            if (it.size > 0) {
                val workerResumeExpectedAddressList =
                    item.workerResumeExpectedAddressList!!.get(0)
                if (StringUtils.isNotEmpty(workerResumeExpectedAddressList.province)) {
                    str = workerResumeExpectedAddressList.province
                }
                if (StringUtils.isNotEmpty(workerResumeExpectedAddressList.city)) {
                    str = workerResumeExpectedAddressList.city
                }
                if (StringUtils.isNotEmpty(workerResumeExpectedAddressList.district)) {
                    str = workerResumeExpectedAddressList.district
                }

            }
        }

        // With no area, the text and any compound icons are cleared, both the absolute and the
        // relative ones.
        if (StringUtils.isNotEmpty(str)) {
            workAddress.setText(str);
        } else {
            workAddress.setText("");
            workAddress.setCompoundDrawables(null, null, null, null);
            workAddress.setCompoundDrawablesRelative(null, null, null, null);
        }

        //工种
        if (null != item.workerResumeWorkTypeList && item.workerResumeWorkTypeList!!.size > 0) {
            // viewUtils_view_gone is shown only when there is at least one work type and is hidden
            // with GONE otherwise.
            helper.setVisible(R.id.viewUtils_view_gone, true)
            val strings = mutableListOf<String>()
            // Non-empty work-type names are joined with slashes, e.g. ["A", "", "B"] gives "A/B".
            for (workerResumeWorkTypeList in item.workerResumeWorkTypeList!!) {
                if (StringUtils.isNotEmpty(workerResumeWorkTypeList.workTypeName)) {
                    strings.add(workerResumeWorkTypeList.workTypeName)
                }
            }
            if (strings.size > 0) {
                workTypeName.text = strings.joinToString(separator = "/")
            }
        } else {
            helper.setGone(R.id.viewUtils_view_gone, true)
        }
    }
}
