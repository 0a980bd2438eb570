/*
 * Binds each worker from WorkerBean into an item_home row of a load-more list: avatar, name, job,
 * gender, age with an icon, introduction, one location line and a nested wrapping list of work
 * type tags. Values come from workerBase, workerResume, the first expected address and
 * workerResumeWorkTypeList. The tag list gets a new FlexboxLayoutManager and FlexAdapter on every
 * bind. Several text fields are written only when their source is non-empty, so a null or empty
 * value leaves the recycled view's earlier text in place.
 */
package com.branelor.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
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

class HomeAdapter : BaseQuickAdapter<WorkerBean.Payload.ElementList, BaseViewHolder>,
    LoadMoreModule {
    constructor(data: MutableList<WorkerBean.Payload.ElementList>?) : super(
        R.layout.item_home,
        data
    )

    /**
     * Supplies the load-more module that LoadMoreModule asks for, bound to this adapter.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    override fun convert(helper: BaseViewHolder, item: WorkerBean.Payload.ElementList) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvJob = helper.getView<TextView>(R.id.tv_job)
        val tvSex = helper.getView<TextView>(R.id.tv_sex)
        val tvAge = helper.getView<AppCompatTextView>(R.id.tv_age)
        val tvDesc = helper.getView<TextView>(R.id.tv_introduction)
        val ivAvatar = helper.getView<AppCompatImageView>(R.id.iv_avatar)
        val tvLoc = helper.getView<TextView>(R.id.tv_loc)
        val ivLoc = helper.getView<AppCompatImageView>(R.id.iv_loc)

        // An empty avatar URL falls back to the default avatar drawable, and both paths
        // centre-crop. With a null workerBase the image is not touched.
        if (item.workerBase != null) {
            if (StringUtils.isNotEmpty(item.workerBase.avatarUrl)) {
                Glide.with(context).load(item.workerBase.avatarUrl).centerCrop()
                    .into(ivAvatar)
            } else {
                Glide.with(context)
                    .load(context.getResources().getDrawable(R.mipmap.ic_default_avatar)).centerCrop()
                    .into(ivAvatar)
            }

        }
        if (item.workerResume != null) {
            if (StringUtils.isNotEmpty(item.workerResume.realName)) {
                tvName.setText(item.workerResume.realName)
            }
            if (StringUtils.isNotEmpty(item.workerResume.staffCompositionItemName)) {
                tvJob.setText(item.workerResume.staffCompositionItemName)
            }
            // Gender 1 and 2 set fixed labels and null clears the text. Any other value leaves the
            // text unchanged.
            if (item.workerResume.gender != null) {
                if (item.workerResume.gender == 1) {
                    tvSex.setText("男")
                } else if (item.workerResume.gender == 2) {
                    tvSex.setText("女")
                }
            } else {
                tvSex.setText("")
            }
            tvAge.setText("")
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set to its minimum size first. The icon appears only for gender 1 or 2, and both
            // branches use the same drawable.
            if (StringUtils.isNotEmpty(item.workerResume.age)) {
                tvAge.setVisibility(View.VISIBLE)
                tvAge.setText(item.workerResume.age + "岁")
                val drawable =
                    ResourcesCompat.getDrawable(context.getResources(), R.mipmap.age, null)
                drawable!!.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                if (item.workerResume.gender != null && item.workerResume.gender == 2) {
                    tvAge.setCompoundDrawables(drawable, null, null, null)
                } else if (item.workerResume.gender != null && item.workerResume.gender == 1) {
                    tvAge.setCompoundDrawables(drawable, null, null, null)
                } else {
                    tvAge.setCompoundDrawables(null, null, null, null);
                }
            } else {
                // With no age, the view is removed from the layout and its icon is cleared so a
                // recycled row does not keep it.
                tvAge.setVisibility(View.GONE)
                tvAge.setCompoundDrawables(null, null, null, null);
            }
            if (StringUtils.isNotEmpty(item.workerResume.selfIntroduction)) {
                tvDesc.setText(item.workerResume.selfIntroduction)
            }
        }
        // The most specific non-empty field of the first address wins, because each later check
        // overwrites area. For example, province "P", city "C" and an empty district give "C".
        var area: String = ""
        if (item.workerResumeExpectedAddressList != null && item.workerResumeExpectedAddressList.size > 0) {
            val addressList: WorkerBean.Payload.ElementList.WorkerResumeExpectedAddressList =
                item.workerResumeExpectedAddressList.get(0)
            if (StringUtils.isNotEmpty(addressList.province)) {
                area = addressList.province
            }
            if (StringUtils.isNotEmpty(addressList.city)) {
                area = addressList.city
            }
            if (StringUtils.isNotEmpty(addressList.district)) {
                area = addressList.district
            }
        }
        if (StringUtils.isNotEmpty(area)) {
            tvLoc.setText(area)
            ivLoc.setVisibility(View.VISIBLE)
        } else {
            tvLoc.setText("")
            // INVISIBLE hides the pin but keeps its space in the row.
            ivLoc.setVisibility(View.INVISIBLE)
        }
        // flexbox layout for the work type tags
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        // Tags flow left to right and wrap onto new lines, aligned to the start.
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP;
        flexboxLayoutManager.flexDirection = FlexDirection.ROW;
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START;
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START;
        val rcvFlex = helper.getView<RecyclerView>(R.id.rcv_flexbox)
        // A fresh layout manager is assigned on every bind; change animations are then given zero
        // duration.
        rcvFlex.setLayoutManager(flexboxLayoutManager)
        (rcvFlex.getItemAnimator() as SimpleItemAnimator).setChangeDuration(0)
        if (item.workerResumeWorkTypeList != null) {
            // A null list sets the adapter to null, so a recycled row does not keep the previous
            // worker's tags.
            rcvFlex.setAdapter(FlexAdapter(R.layout.item_flex, item.workerResumeWorkTypeList.toBaseBeans()));
        } else {
            rcvFlex.setAdapter(null)
        }
    }
}
