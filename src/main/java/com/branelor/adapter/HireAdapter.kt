/*
 * Binds each order from OrderListBean into an item_hire row of a load-more list, showing the work
 * type title, the description, up to six applicant avatars and an open or closed state. convert
 * first stops any countdown still attached to the recycled row, then fills in text and avatars,
 * then picks a state from orderStatus. Status 200 shows the open layout and, when willCloseAt lies
 * in the future, starts a TimeCountDownUtil countdown keyed by orderId whose ticks rewrite the
 * close text. Status 999, or a willCloseAt already in the past, both go through showClosedState.
 * The running timer is kept in itemView.tag so the next bind of that row can cancel it.
 */
package com.branelor.adapter

import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.spannable.addSpan
import com.drake.spannable.span.ColorSpan
import com.branelor.R
import com.branelor.bean.OrderListBean
import com.branelor.utils.TimeCountDownTimer
import com.branelor.utils.TimeCountDownUtil
import com.branelor.widget.pileLayout.PileLayout
import com.branelor.widget.roundimage.CircleImageView
import quaralix.esaisj.basic_core.utils.DateUtils
import quaralix.esaisj.basic_utils.StringUtils

class HireAdapter : BaseQuickAdapter<OrderListBean.PayloadDTO.ElementListDTO, BaseViewHolder>,
    LoadMoreModule {
    constructor(
        data: MutableList<OrderListBean.PayloadDTO.ElementListDTO>?
    ) : super(R.layout.item_hire, data) {
        // Registers these views so that taps on them go to the adapter's child click listener
        // instead of only the whole-row click.
        addChildClickViewIds(
            R.id.layTime,
            R.id.layAddressImg,
            R.id.tvTitle,
            R.id.tv_desc,
            R.id.layPileLayout,
            R.id.tv_assess,
            R.id.tv_order_detail,
            R.id.tv_edit,
            R.id.tv_close,
            R.id.tv_reship
        );
    }

    /**
     * Supplies the load-more module that LoadMoreModule asks for, bound to this adapter.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    override fun convert(helper: BaseViewHolder, item: OrderListBean.PayloadDTO.ElementListDTO) {
        // Runs on every bind, before any state is chosen, so the isRunning check in the open
        // branch is asked about this orderId only after its entry was removed.
        TimeCountDownUtil.remove(item.orderId);
        // A recycled row also stops the countdown it ran for the order it showed before, which
        // would otherwise keep writing that order's close text here.
        (helper.itemView.tag as? TimeCountDownTimer)?.cancel()
        // A single name is shown as it is, and several are joined with "/". For example ["A","B"]
        // builds "A/B/" and the trailing slash is cut to give "A/B". An empty list gives "". With
        // a null list the title is not set at all.
        if (item.projectWorkTypeNames != null) {
            if (item.projectWorkTypeNames.size == 1) {
                helper.setText(R.id.tvTitle, item.projectWorkTypeNames.get(0))
            } else {
                var allType: String = ""
                for (name in item.projectWorkTypeNames) {
                    allType += name + "/"
                }
                // drop the trailing separator
                if (allType.isNotEmpty()) {
                    allType = allType.substring(0, allType.length - 1)
                }
                helper.setText(R.id.tvTitle, allType)
            }
        }
        // The description is written only when it is non-empty; otherwise the view keeps whatever
        // text it already had.
        if (StringUtils.isNotEmpty(item.projectDescription)) {
            helper.setText(R.id.tv_desc, item.projectDescription)
        }
        // The pile shows at most six avatars, but the count text uses the full list size. For
        // example, 9 workers show 6 avatars and the count 9.
        if (item.workerInfos != null && item.workerInfos.size > 0) {
            helper.setVisible(R.id.layPileLayout, true)
            val layout = helper.getView<PileLayout>(R.id.flowlayout)
            val inflater = LayoutInflater.from(context)
            // Rows are recycled, so the previous order's avatars must be cleared; otherwise the
            // new avatars would be appended after them.
            layout.removeAllViews()
            var length = 6
            if (item.workerInfos.size < 6) {
                length = item.workerInfos.size
            }
            for (i in 0 until length) {
                val iv = inflater.inflate(R.layout.item_img, layout, false) as CircleImageView
                if (StringUtils.isNotEmpty(item.workerInfos.get(i).avatarUrl)) {
                    Glide.with(context).load(item.workerInfos.get(i).avatarUrl).into(iv)
                    layout.addView(iv)
                } else {
                    // A worker with no avatar URL gets the default avatar drawable,
                    // centre-cropped.
                    Glide.with(context).load(context.getResources().getDrawable(R.mipmap.ic_default_avatar))
                        .centerCrop().into(iv)
                    layout.addView(iv)
                }
            }
            helper.setText(R.id.tv_pile_desc, "共有${item.workerInfos.size}位工人报名");
        } else {
            // setGone removes the pile from the layout entirely, not just from view.
            helper.setGone(R.id.layPileLayout, true)
        }
        // The edit button starts hidden on every bind; only a countdown tick shows it again.
        helper.setVisible(R.id.tv_edit, false);

        // Only status 200 sets the open texts, the primary colour and the close button; the reship
        // button is removed from the layout.
        if (item.orderStatus != null && item.orderStatus == 200) {
            helper.setText(R.id.tv_order_status_detail, "正在招工")
            helper.setVisible(R.id.tv_close_desc, true)
            helper.setVisible(R.id.tv_close, true)
            helper.setGone(R.id.tv_reship, true);
            helper.setVisible(R.id.tv_edit, false);
            helper.setTextColor(
                R.id.tv_order_status_detail,
                context.getResources().getColor(R.color.colorPrimary)
            )
            // The remaining time is willCloseAt parsed as UTC minus the current time. For example,
            // a close time 30 minutes ahead gives remain 1,800,000. A negative value shows the
            // closed state. A positive value starts a timer, but only if none is running for this
            // orderId. A remain of exactly 0, or a date that fails to parse, leaves the open
            // layout as set above.
            if (StringUtils.isNotEmpty(item.willCloseAt)) {
                TimeCountDownUtil.remove(item.orderId)
                val date = DateUtils.parseUtcDate(item.willCloseAt)
                if (date != null) {
                    val remain: Long = date.time - System.currentTimeMillis()

                    if (remain < 0L) {
                        showClosedState(helper)
                    } else if (!TimeCountDownUtil.isRunning(item.orderId) && remain > 0L) {
                        // The timer gets remain and 60000. Each callback multiplies
                        // millisUntilFinished by 1000 before formatting, then writes the duration
                        // in orange followed by fixed text in dark grey. The callback writes
                        // through this row's helper.
                        TimeCountDownUtil.put(
                            item.orderId,
                            remain,
                            60000
                        ) { millisUntilFinished, last ->
                            var formatDuration = DateUtils.formatDuration(millisUntilFinished * 1000)
                            // orderStatus is re-read on every tick, so an item switched to 999
                            // changes the row to the closed layout at the next tick.
                            if (item.orderStatus == null || item.orderStatus != 999) {
                                helper.setVisible(R.id.tv_edit, true);
                                helper.setText(
                                    R.id.tv_close_desc,
                                    "".addSpan(formatDuration, arrayOf(ColorSpan("#FF8C30")))
                                        .addSpan("自动关闭招工", arrayOf(ColorSpan("#333333")))
                                )
                            } else {
                                showClosedState(helper)
                            }
                        }
                        // Keeps the timer on the row view so that the cancel at the top of convert
                        // can stop it when the row is rebound to another order.
                        helper.itemView.tag = TimeCountDownUtil.get(item.orderId)
                    }
                }
            }

        } else if (item.orderStatus != null && item.orderStatus == 999) {
            showClosedState(helper)
        }
    }

    /**
     * Reached from three places: a past close time, status 999, and a tick that sees 999. It
     * removes the close text and close button from the layout, hides edit, shows reship, and sets
     * the closed status text in a dark colour.
     */
    private fun showClosedState(helper: BaseViewHolder) {
        helper.setGone(R.id.tv_close_desc, true);
        helper.setVisible(R.id.tv_edit, false)
        helper.setGone(R.id.tv_close, true);
        helper.setVisible(R.id.tv_reship, true);
        helper.setText(R.id.tv_order_status_detail, "已关闭")
        helper.setTextColor(
            R.id.tv_order_status_detail,
            context.getResources().getColor(R.color.color_FF212121)
        )
    }
}
