/*
 * Shows one hiring order in two swipeable tabs, a job-details page and an enrolled-workers list,
 * with a status header, a close countdown and buttons to close, edit or republish the order.
 * initView reads the order id from the launching intent, loads the order through
 * getOrderDetailMask, and loads it the same way again whenever a "HireDetail" event arrives. A
 * load with an empty tag redraws the header through initPage and then builds or refills the
 * fragment list. A non-empty tag instead sends the loaded order on to PublishActivity. Closing
 * calls closeOrder and then reloads through getOrderDetail, and onDestroy drops the countdown that
 * initPage registers.
 */
package com.branelor.ui.manage

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drake.channel.receiveEvent
import com.drake.spannable.addSpan
import com.drake.spannable.span.ColorSpan
import com.branelor.R
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.bean.CloseOrderBean
import com.branelor.bean.OrderDetailBean
import com.branelor.databinding.ActHireDetailBinding
import com.branelor.event.EventMessage
import com.branelor.model.PublishData
import com.branelor.ui.publish.PublishActivity
import com.branelor.utils.TimeCountDownUtil
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.PublishViewModel
import com.branelor.widget.SlidingTabLayout
import quaralix.esaisj.basic_core.base.BaseViewPagerAdapter
import quaralix.esaisj.basic_core.utils.DateUtils
import quaralix.esaisj.basic_ui.dialog.TipDialog
import quaralix.esaisj.basic_utils.StringUtils

class HireDetailActivity : BaseDataBindingActivity<PublishViewModel, ActHireDetailBinding>() {

    /**
     * Tab labels passed to the pager adapter. Index 1 is rewritten with the worker count on the
     * first build: 12 workers gives 报名工人(12), 150 gives 报名工人(99+), and zero leaves the label
     * unchanged.
     */
    private var mTitle = arrayOf(
        "工作详情",
        "报名工人"
    )
    /**
     * Stays empty until the first successful load. The same list instance handed to the adapter is
     * later cleared and refilled on each reload.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()
    /**
     * Assigned only on the first successful load. Later loads reach notifyDataSetChanged only when
     * mFragments is non-empty, and that happens only after this field was set.
     */
    lateinit var pageAdapter: BaseViewPagerAdapter
    lateinit var orderId: String
    /**
     * Latest loaded order, replaced on every untagged load before the fragments are rebuilt from
     * it.
     */
    lateinit var data: OrderDetailBean.Payload

    override fun setContentId(): Int {
        return R.layout.act_hire_detail
    }

    override fun onBoundViewModel() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The dialog is built with cancelable and cancelOnTouch turned off, and only its onYes
        // handler sends closeOrder.
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            TipDialog.create(this)
                .title("温馨提示")
                .content("您是否要关闭该招工信息？")
                .noText("暂不关闭")
                .yesText("确认关闭")
                .showCloseIcon(true)
                .cancelable(false)
                .cancelOnTouch(false)
                .onYes {
                    mViewModel.closeOrder(orderId).observe(this) {
                        // A null result is ignored. A successful response with a body ends at the
                        // return. If its payload is true, a toast is shown and the page reloads
                        // with an empty tag so the header shows the new state. If it is false, the
                        // server message is shown. Failed responses, and successes without a body,
                        // fall through to the error toast.
                        if (it == null) return@observe
                        if (it.isSuccess()) {
                            val bean: CloseOrderBean? = it.data
                            if (bean != null) {
                                if (bean.payload) {
                                    ToastUtils.show("招工信息已关闭")
                                    getOrderDetail(orderId, "")
                                } else {
                                    ToastUtils.show(bean.msg)
                                }
                                return@observe
                            }
                        }
                        it.error?.let { error ->
                            ToastUtils.show(error.msg)
                        }
                    }
                }
                .show()
        }
        // Edit fetches the order again with the tag motify, so the result opens PublishActivity
        // instead of redrawing this page.
        findViewById<TextView>(R.id.tv_modity).setOnClickListener {
            getOrderDetail(orderId, "motify")
        }
        findViewById<LinearLayout>(R.id.ll_publish).setOnClickListener {
            // Opens a blank publish screen with no order data attached.
            com.blankj.utilcode.util.ActivityUtils.startActivity(PublishActivity::class.java)
        }
        findViewById<LinearLayout>(R.id.ll_republish).setOnClickListener {
            // Republish works the same way with the tag republish. The tag string is used as both
            // the extra's key and its value.
            getOrderDetail(orderId, "republish")
        }
        // A missing extra becomes the text null through Kotlin's nullable toString, and that
        // string is then sent as the order id. This must be assigned before onDestroy runs,
        // because onDestroy reads it.
        orderId = intent.getStringExtra("orderId").toString()
        getOrderDetailMask(orderId, "")
        // Each HireDetail event reloads the page. The countdown that is already running is kept
        // because of the isRunning check in initPage.
        receiveEvent<EventMessage>("HireDetail") {
            getOrderDetailMask(orderId, "")
        }
    }

    //查询当前  详情
    private fun getOrderDetail(orderId: String, tag: String) {
        // Identical to getOrderDetailMask except for the view-model call it observes. The close
        // refresh and the edit and republish buttons use this one, while the first load and event
        // reloads use the masked one.
        mViewModel.getOrderDetail(orderId).observe(this) {
            if (it == null) return@observe
            if (it.isSuccess()) {
                val bean: OrderDetailBean? = it.data
                if (bean != null) {
                    if (bean.payload != null) {
                        // A non-empty tag means edit or republish. The payload is converted with
                        // detail2Model and opened in PublishActivity, and this page is not
                        // redrawn.
                        if (StringUtils.isNotEmpty(tag)) {
                            val intent = Intent(this, PublishActivity::class.java)
                            intent.putExtra("publishData", PublishData().detail2Model(bean.payload))
                            intent.putExtra(tag, tag)
                            startActivity(intent)
                        } else {
                            data = bean.payload
                            initPage(bean.payload)
                            // Later loads swap in new fragments built from the fresh payload and
                            // notify the existing adapter. Tab titles, including the worker count,
                            // are not recomputed here.
                            if (mFragments.size > 0) {
                                mFragments.clear()
                                mFragments.add(HireFragment(data))
                                mFragments.add(EnrollFragment(data.projectWorkers))
                                pageAdapter.notifyDataSetChanged()
                            } else {
                                mFragments.clear()
                                mFragments.add(HireFragment(data))
                                mFragments.add(EnrollFragment(data.projectWorkers))
                                if (data.projectWorkers.size > 0) {
                                    if (data.projectWorkers.size > 99) {
                                        mTitle[1] = "报名工人(99+)"
                                    } else {
                                        mTitle[1] = "报名工人(${data.projectWorkers.size})"
                                    }
                                }
                                // Keeps both pages alive off screen, since the limit equals the
                                // number of titles, which is two.
                                findViewById<ViewPager>(R.id.vp_view).offscreenPageLimit =
                                    mTitle.size
                                pageAdapter = BaseViewPagerAdapter(
                                    supportFragmentManager,
                                    mFragments, mTitle
                                )
                                findViewById<ViewPager>(R.id.vp_view).adapter = pageAdapter
                                findViewById<SlidingTabLayout>(R.id.sli_tab).setViewPager(
                                    findViewById<ViewPager>(R.id.vp_view)
                                )
                                // The toworker extra selects the enrolled-workers tab, but only
                                // when the pager is first built.
                                if (intent.getBooleanExtra("toworker", false)) {
                                    findViewById<SlidingTabLayout>(R.id.sli_tab).setCurrentTab(1)
                                }
                            }
                        }
                    } else {
                        ToastUtils.show(bean.msg)
                    }
                    return@observe
                }
            }
            it.error?.let { error ->
                ToastUtils.show(error.msg)
            }
        }
    }

    //查询当前  详情
    private fun getOrderDetailMask(orderId: String, tag: String) {
        // Same flow as getOrderDetail, but it observes getOrderDetailMask instead.
        mViewModel.getOrderDetailMask(orderId).observe(this) {
            if (it == null) return@observe
            if (it.isSuccess()) {
                val bean: OrderDetailBean? = it.data
                if (bean != null) {
                    if (bean.payload != null) {
                        if (StringUtils.isNotEmpty(tag)) {
                            val intent = Intent(this, PublishActivity::class.java)
                            intent.putExtra("publishData", PublishData().detail2Model(bean.payload))
                            intent.putExtra(tag, tag)
                            startActivity(intent)
                        } else {
                            data = bean.payload
                            initPage(bean.payload)
                            if (mFragments.size > 0) {
                                mFragments.clear()
                                mFragments.add(HireFragment(data))
                                mFragments.add(EnrollFragment(data.projectWorkers))
                                pageAdapter.notifyDataSetChanged()
                            } else {
                                mFragments.clear()
                                mFragments.add(HireFragment(data))
                                mFragments.add(EnrollFragment(data.projectWorkers))
                                if (data.projectWorkers.size > 0) {
                                    if (data.projectWorkers.size > 99) {
                                        mTitle[1] = "报名工人(99+)"
                                    } else {
                                        mTitle[1] = "报名工人(${data.projectWorkers.size})"
                                    }
                                }
                                findViewById<ViewPager>(R.id.vp_view).offscreenPageLimit =
                                    mTitle.size
                                pageAdapter = BaseViewPagerAdapter(
                                    supportFragmentManager,
                                    mFragments, mTitle
                                )
                                findViewById<ViewPager>(R.id.vp_view).adapter = pageAdapter
                                findViewById<SlidingTabLayout>(R.id.sli_tab).setViewPager(
                                    findViewById<ViewPager>(R.id.vp_view)
                                )
                                if (intent.getBooleanExtra("toworker", false)) {
                                    findViewById<SlidingTabLayout>(R.id.sli_tab).setCurrentTab(1)
                                }
                            }
                        }
                    } else {
                        ToastUtils.show(bean.msg)
                    }
                    return@observe
                }
            }
            it.error?.let { error ->
                ToastUtils.show(error.msg)
            }
        }
    }

    /**
     * Switches the header to the closed look: the state reads 已关闭, the countdown icon and text are
     * hidden, and the bottom bar is swapped for the republish bar. INVISIBLE keeps the layout
     * space of the hidden views.
     */
    private fun initClose() {
        findViewById<TextView>(R.id.tv_state).setText("已关闭")
        findViewById<AppCompatImageView>(R.id.iv_time_close).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_time_close).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_republish).visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun initPage(payload: OrderDetailBean.Payload) {
        // Status 200 shows the open layout with its countdown, and 999 shows the closed layout.
        // Any other status leaves these views as the layout or an earlier load set them.
        if (payload.orderStatus == 200) {
            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_republish).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_state).setText("正在招工")
            findViewById<AppCompatImageView>(R.id.iv_time_close).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_time_close).visibility = View.VISIBLE
            if (StringUtils.isNotEmpty(payload.willCloseAt)) {
                val date = DateUtils.parseUtcDate(payload.willCloseAt)
                if (date != null) {
                    // Milliseconds until auto-close. A willCloseAt two hours ahead gives
                    // 7,200,000. A past time gives a negative value and switches straight to the
                    // closed layout.
                    val remainingMillis = date.time - System.currentTimeMillis()
                    if (remainingMillis < 0) {
                        initClose()
                    } else {
                        // The key is the order id plus "detail", the same key onDestroy removes.
                        // The isRunning check stops a refresh (such as the "HireDetail" event)
                        // from starting a second countdown for the same order. When remainingMillis is exactly
                        // 0, neither this branch nor initClose runs.
                        if (!TimeCountDownUtil.isRunning(payload.orderId + "detail") && remainingMillis > 0) {
                            // Ticks every 60000 ms. The callback's time is multiplied by 1000
                            // before formatDuration, so it is handled as seconds. The label shows
                            // the remaining time in one color, followed by 自动关闭招工 in another.
                            TimeCountDownUtil.put(
                                payload.orderId + "detail",
                                remainingMillis,
                                60000L
                            ) { time, position ->
                                val formatTime = DateUtils.formatDuration(time * 1000)
                                findViewById<TextView>(R.id.tv_time_close).setText(
                                    "".addSpan(formatTime, arrayOf(ColorSpan("#FF8C30")))
                                        .addSpan("自动关闭招工", arrayOf(ColorSpan("#333333")))
                                )
                            }
                        }
                    }
                }
            }
        } else if (payload.orderStatus == 999) {
            initClose()
        }
        // The publish time is shown for every status. If formatting yields an empty string, the
        // earlier label stays.
        if (StringUtils.isNotEmpty(payload.publishedAt)) {
            val parseUtcDate = DateUtils.parseUtcDate(payload.publishedAt)
            val formatDate = DateUtils.formatDate(parseUtcDate, "yyyy年MM月dd日 HH:mm")
            if (StringUtils.isNotEmpty(formatDate)) {
                findViewById<TextView>(R.id.tv_time_publish).setText("发布时间：" + formatDate)
            }
        }
    }

    override fun onDestroy() {
        // Removes the countdown registered under orderId plus detail so it does not stay
        // registered after this screen is gone. The removal happens before super.onDestroy.
        TimeCountDownUtil.remove(orderId + "detail")
        super.onDestroy()
    }
}
