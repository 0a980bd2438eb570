/*
 * Binds one enrolled worker per list row: text fields, gender, an age badge, location, call button
 * and avatar, with the worker's types shown as wrapping label chips in a nested list. Taps on the
 * call button, avatar and name are registered in init and reported through the base adapter's
 * child-click listener. LoadMoreModule lets the owner append further pages.
 */
package com.branelor.adapter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.branelor.R
import com.branelor.bean.OrderDetailBean
import quaralix.esaisj.basic_utils.DensityUtil
import quaralix.esaisj.basic_utils.StringUtils

class EnrollAdapter(data: MutableList<OrderDetailBean.Payload.ProjectWorkersDTO>?) :
    BaseQuickAdapter<OrderDetailBean.Payload.ProjectWorkersDTO, BaseViewHolder>(
        R.layout.item_enroll, data
    ), LoadMoreModule {
    init {
        //注册子控件 id
        addChildClickViewIds(
            R.id.call, R.id.worker_avatar, R.id.worker_name
        )
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: OrderDetailBean.Payload.ProjectWorkersDTO) {
        if (StringUtils.isNotEmpty(item.name)) {
            baseViewHolder.setText(R.id.worker_name, item.name)
        }
        if (StringUtils.isNotEmpty(item.staffComposition)) {
            baseViewHolder.setText(R.id.worker_work_time, item.staffComposition)
        }
        // Gender 1 and 2 pick the two labels and null clears the text; any other value leaves the
        // view as it is.
        when (item.gender) {
            1 -> baseViewHolder.setText(R.id.sex, "男")
            2 -> baseViewHolder.setText(R.id.sex, "女")
            null -> {
                baseViewHolder.setText(R.id.sex, "")
            }
        }
        // The age shows as "<age>岁", so "25" becomes "25岁", with the badge drawable on its left
        // only for gender 1 or 2. Without an age, the view is gone and its drawable cleared.
        val age = baseViewHolder.getView<AppCompatTextView>(R.id.age)
        if (StringUtils.isNotEmpty(item.age)) {
            age.visibility = View.VISIBLE
            baseViewHolder.setText(R.id.age, "" + item.age + "岁")
            val drawable: Drawable? = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.black_ridio_background_18px,
                null
            )
            // setCompoundDrawables draws nothing unless bounds are set, so they are sized to the
            // drawable's minimum width and height.
            drawable!!.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            if (item.gender == 2) {
                age.setCompoundDrawables(drawable, null, null, null)
            } else if (item.gender == 1) {
                age.setCompoundDrawables(drawable, null, null, null)
            } else {
                age.setCompoundDrawables(null, null, null, null)
            }
        } else {
            age.visibility = View.GONE
            age.setCompoundDrawables(null, null, null, null)
        }

        // The location text and its icon are shown or hidden together.
        if (StringUtils.isNotEmpty(item.workerLocation)) {
            baseViewHolder.setText(R.id.place, item.workerLocation)
            baseViewHolder.setVisible(R.id.ic_search, true)
            baseViewHolder.setVisible(R.id.place, true)
        } else {
            baseViewHolder.setGone(R.id.ic_search, true)
            baseViewHolder.setGone(R.id.place, true)
        }

        if (StringUtils.isNotEmpty(item.selfIntroduction)) {
            baseViewHolder.setText(R.id.dt, item.selfIntroduction)
        }

        // 拨打电话
        if (StringUtils.isNotEmpty(item.workerPhone)) { //展示电话
            baseViewHolder.setVisible(R.id.call, true)
        } else {
            baseViewHolder.setGone(R.id.call, true)
        }

        val rlv: RecyclerView = baseViewHolder.getView(R.id.rlv)

        // A new layout manager and label adapter are created on every bind. ROW with WRAP lays
        // labels left to right and starts a new line when one is full.
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        //方向 主轴为水平方向，起点在左端

        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        //左对齐
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        rlv.layoutManager = flexboxLayoutManager


        // flex布局的添加
        (rlv.itemAnimator as SimpleItemAnimator).setChangeDuration(0L)
        rlv.adapter =
            FlexAdapter(R.layout.item_building_labels, item.workerTypes.toBaseBeans())

        //图像
        val roundedCorners = RequestOptions.bitmapTransform(RoundedCorners(DensityUtil.dp2px(context.resources, 5f).toInt()))

        var avatar: AppCompatImageView = baseViewHolder.getView(R.id.worker_avatar)
        // Without an avatar URL, the bundled default avatar is loaded with the same options.
        if (StringUtils.isNotEmpty(item.avatarUrl)) {
            Glide.with(context)
                .load(item.avatarUrl).apply(roundedCorners).centerCrop().into(avatar)
        } else {
            Glide.with(context)
                .load(R.drawable.avatar10_icon).apply(roundedCorners).centerCrop().into(avatar)
        }

    }

}
