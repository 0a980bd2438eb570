/*
 * Shows the user's hiring orders as a paged, pull-to-refresh list with three filter tabs, and
 * sends taps on a row to the detail screen, to PublishActivity for edit or republish, or to a
 * close-order dialog. The fields page, pageSize, currentFilterState and payloadBean are shared by
 * the refresh listener, the load-more listener, the tab clicks, the "tag_hire_manager" event
 * receiver and the close flow. Each of these resets or advances page and then calls getOrderList.
 * A first-page response replaces the adapter's rows and stores the payload; a later page appends
 * to them. initView must create hireAdapter before any response arrives.
 */
package com.branelor.ui.manage

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.channel.receiveEvent
import com.kennyc.view.MultiStateView
import com.branelor.R
import com.branelor.adapter.HireAdapter
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.bean.OrderListBean
import com.branelor.databinding.ActHireManageBinding
import com.branelor.event.EventMessage
import com.branelor.model.PublishData
import com.branelor.ui.publish.PublishActivity
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.PublishViewModel
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import quaralix.esaisj.basic_core.utils.MultiStateViewHelper
import quaralix.esaisj.basic_ui.dialog.TipDialog
import per.goweii.actionbarex.common.ActionBarCommon

class HireManageActivity : BaseDataBindingActivity<PublishViewModel,ActHireManageBinding>(), OnItemChildClickListener {

    /**
     * Payload of the latest successful first-page response, and null until one arrives; the
     * load-more listener compares its totalElements with the loaded row count.
     */
    var payloadBean: OrderListBean.PayloadDTO? = null
    /**
     * One-based index of the last requested page: load-more increments it, and refresh, tab, event
     * and close reset it to 1. A failed later page steps it back by one.
     */
    var page = 1
    /**
     * Rows per request; the pull-to-refresh listener sets it back to 10.
     */
    var pageSize = 10
    /**
     * Filter passed with every list request; the tabs set it to -1, 200 or 999, and it is kept
     * across refreshes so a reload stays on the selected tab.
     */
    var currentFilterState = -1
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var hireAdapter: HireAdapter
    override fun setContentId(): Int = R.layout.act_hire_manage

    override fun onBoundViewModel() {

    }
    /**
     * Loads one order and, if the response has a payload, opens PublishActivity with it converted
     * by PublishData().detail2Model under "publishData". Success without a payload toasts data's
     * msg, failure toasts the cause's msg, and a null emission is ignored. Callers pass "motify"
     * for edit and "republish" for republish.
     */
    private fun getOrderDetail(orderId: String,tag:String) {
        mViewModel.getOrderDetail(orderId).observe(this@HireManageActivity, Observer {
            if (it == null) return@Observer
            if (it.isSuccess()) {
                it.data?.let {
                    if (it?.payload != null) {
                        val payloadBean = it.payload
                        val intent = Intent(this@HireManageActivity, PublishActivity::class.java)
                        intent.putExtra("publishData", PublishData().detail2Model(payloadBean))
                        // The tag is both key and value, so PublishActivity can tell the mode by
                        // whether the key is present.
                        intent.putExtra(tag, tag)
                        startActivity(intent)
                    } else {
                        ToastUtils.show(it.msg)
                    }
                    // Returning here keeps a response that has data from also reaching the cause
                    // handling below.
                    return@Observer
                }
            }
            it.cause?.let {
                ToastUtils.show(it.msg)
            }
        })
    }

    /**
     * Fetches one page: page 1 replaces the list and sets the empty or content state, and later
     * pages append and settle both load-more indicators. The loading state appears only for page 1
     * with silent false.
     */
    private fun getOrderList(page: Int, pageSize: Int, filterState: Int, silent: Boolean) {
        if (page == 1 && !silent) {
            MultiStateViewHelper.showLoading(findViewById(R.id.msv))
        }
        // The observer is bound to this activity's lifecycle, so no results are delivered after it
        // is destroyed.
        mViewModel.getOrderList(page, pageSize, filterState).observe(this, Observer {
            if (it == null) return@Observer
            if (it.isSuccess()) {
                it.data?.let {
                    val elementListDTOS = it.payload.elementList
                    if (page == 1) {
                        findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh(true)
                        // payloadBean is set only from first pages, so the load-more total always
                        // comes from the last page-1 response.
                        payloadBean = it.payload
                        // An empty first page clears the adapter and shows the empty state. It
                        // also disables the refresh layout's load-more and wires the empty view's
                        // fb_btn to open PublishActivity.
                        if (elementListDTOS == null || elementListDTOS.size < 1) {
                            hireAdapter.setNewData(ArrayList())
                            MultiStateViewHelper.showEmpty(findViewById(R.id.msv))
                            findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(false)
                            findViewById<MultiStateView>(R.id.msv).findViewById<TextView>(R.id.fb_btn).setOnClickListener {
                                ActivityUtils.startActivity(
                                    PublishActivity::class.java
                                )
                            }
                        } else {
                            hireAdapter.setNewData(elementListDTOS)
                            MultiStateViewHelper.showContent(findViewById(R.id.msv))
                            // Load-more is enabled again here, since an earlier empty first page
                            // may have turned it off.
                            findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(true)
                        }
                    } else {
                        // An empty later page means no more rows: both load-more indicators end
                        // and the rows already loaded stay.
                        if (elementListDTOS == null || elementListDTOS.size <= 0) {
                            hireAdapter.loadMoreModule.loadMoreEnd()
                            findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore(0, true, true)
                        } else {
                            hireAdapter.addData(elementListDTOS)
                            // Example with totalElements 23 and pageSize 10: page 2 brings the
                            // list to 20, which is below 23, so loading continues. Page 3 brings
                            // it to 23, at least 23, so both indicators are marked finished.
                            if (hireAdapter.data.size >= it.payload?.totalElements!!) {
                                findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore(0, true, true)
                                hireAdapter.loadMoreModule.loadMoreEnd()
                            } else {
                                hireAdapter.loadMoreModule.loadMoreComplete()
                                findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore(0, true, false)
                            }
                        }
                        // After appending, the state is chosen from the total loaded rows, not
                        // from this page alone.
                        if (hireAdapter.data.size > 0) {
                            MultiStateViewHelper.showContent(findViewById(R.id.msv))
                        } else {
                            MultiStateViewHelper.showEmpty(findViewById(R.id.msv))
                        }
                    }
                    // Skips the cause handling below once a data response has been processed.
                    return@Observer
                }
            }
            // Failure on any page stops the refresh indicator and shows the cause's message. A
            // failed later page steps the page back and marks load-more failed, so it is asked
            // again and the loaded list stays; a failed first page shows the error state.
            it.cause?.let {
                findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore(0, true, false)
                findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh(false)
                if (page > 1) {
                    this@HireManageActivity.page = page - 1
                    hireAdapter.loadMoreModule.loadMoreFail()
                } else {
                    MultiStateViewHelper.showError(findViewById(R.id.msv))
                }
                ToastUtils.show(it.msg)
            }
        })
    }

    private fun initData() {
        // The first load uses the initial field values: page 1, size 10, filter -1, with no
        // loading state.
        getOrderList(page, pageSize, currentFilterState, true)
    }


    @SuppressLint("WrongConstant")
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ActionBarCommon>(R.id.abc).titleTextView.setTypeface(Typeface.defaultFromStyle(
            Typeface.BOLD))
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        (findViewById<RecyclerView>(R.id.rv).itemAnimator as SimpleItemAnimator).setChangeDuration(
            0
        )
        // The adapter starts without data; rows arrive through setNewData and addData in
        // getOrderList.
        hireAdapter = HireAdapter(null)
        findViewById<RecyclerView>(R.id.rv).adapter = hireAdapter
        findViewById<SmartRefreshLayout>(R.id.srl).setRefreshHeader(ClassicsHeader(this))
        // Pull-to-refresh restarts from page 1 at size 10 and keeps the current filter.
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            page = 1
            pageSize = 10
            getOrderList(page, pageSize, currentFilterState, true)
        }
        hireAdapter.setOnItemChildClickListener(this)
        hireAdapter.loadMoreModule.isEnableLoadMore = true
        // When the first-page total is known and already reached, load-more ends without a
        // request. Otherwise page is incremented, and the next page is requested only if rows are
        // already shown; with no rows it just finishes the refresh layout's load-more.
        hireAdapter.loadMoreModule.setOnLoadMoreListener {
            if (payloadBean != null) {
                if (hireAdapter.data.size >= payloadBean!!.totalElements!!) {
                    findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore(0, true, true)
                    hireAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    page++
                    if (hireAdapter.data.size > 0) {
                        getOrderList(page, pageSize, currentFilterState, false)
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore(0, true, false)
                    }
                }
            } else {
                // Without a first-page payload there is no total to compare with, so the request
                // depends only on whether rows exist.
                page++
                if (hireAdapter.data.size > 0) {
                    getOrderList(page, pageSize, currentFilterState, false)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore(0, true, false)
                }
            }
        }

        //设置加载更多的状态
        hireAdapter.loadMoreModule.loadMoreView = object : BaseLoadMoreView() {
            override fun getLoadingView(holder: BaseViewHolder): View {
                //加载中视图
                return holder.getView(R.id.tv_loading)
            }

            override fun getRootView(parent: ViewGroup): View {
                // The root is inflated from home_load_more without a parent, and the other
                // overrides return its children by id.
                return View.inflate(this@HireManageActivity,R.layout.home_load_more,null)
                //根视图
            }

            override fun getLoadComplete(holder: BaseViewHolder): View {
                //加载完成视图
                return holder.getView(R.id.tv_load_all_end)
            }

            // Load-complete and load-end both use tv_load_all_end, so both states show the same
            // view.
            override fun getLoadEndView(holder: BaseViewHolder): View {
                return holder.getView(R.id.tv_load_all_end)
            }

            override fun getLoadFailView(holder: BaseViewHolder): View {
                //加载失败视图
                return holder.getView(R.id.tv_load_all_error)
            }
        }

        // Each of the three tabs styles its own label in colorPrimary at 20sp with its underline
        // visible, and the other two in font33 at 18sp with theirs hidden. It then sets the filter
        // and reloads page 1 silently; the three handlers must be kept in step.
        findViewById<LinearLayout>(R.id.ll_all).setOnClickListener {
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<View>(R.id.v_all).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_hiring).setTextColor(resources.getColor(R.color.font33))
            findViewById<View>(R.id.v_hiring).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_close).setTextColor(resources.getColor(R.color.font33))
            findViewById<View>(R.id.v_close).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_all).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            findViewById<TextView>(R.id.tv_hiring).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            findViewById<TextView>(R.id.tv_close).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            // -1 is also the filter's starting value, so this tab matches the first load.
            currentFilterState = -1
            page = 1
            getOrderList(page, pageSize, currentFilterState,true)
        }
        findViewById<LinearLayout>(R.id.ll_hiring).setOnClickListener {
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.font33))
            findViewById<View>(R.id.v_all).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_hiring).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<View>(R.id.v_hiring).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_close).setTextColor(resources.getColor(R.color.font33))
            findViewById<View>(R.id.v_close).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_all).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            findViewById<TextView>(R.id.tv_hiring).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            findViewById<TextView>(R.id.tv_close).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            currentFilterState = 200
            page = 1
            getOrderList(page, pageSize, currentFilterState,true)
        }
        findViewById<LinearLayout>(R.id.ll_close).setOnClickListener {
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.font33))
            findViewById<View>(R.id.v_all).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_hiring).setTextColor(resources.getColor(R.color.font33))
            findViewById<View>(R.id.v_hiring).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_close).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<View>(R.id.v_close).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_all).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            findViewById<TextView>(R.id.tv_hiring).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            findViewById<TextView>(R.id.tv_close).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            currentFilterState = 999
            page = 1
            getOrderList(page, pageSize, currentFilterState,true)

        }

        // Runs after every listener is set, so the first response can already use load-more and
        // the empty-state button.
        initData()

        // 订阅绑定在 ON_DESTROY 生命周期上, 页面销毁时自动取消
        // 收到 tag_hire_manager 事件时刷新列表
        receiveEvent<EventMessage>("tag_hire_manager") {
            // The reload keeps the selected filter and restarts from the first page.
            page = 1
            getOrderList(page,pageSize,currentFilterState,true)
        }

    }

    /**
     * position indexes hireAdapter.data directly, and the row's orderId is passed to whichever
     * action the tapped child starts.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val elementListDTO = hireAdapter.data[position]
        val orderId = elementListDTO.orderId
        when (view.id) {
            // The title, description and detail button open the detail screen; the applicants pile
            // adds the toworker flag.
            R.id.tvTitle, R.id.tv_desc, R.id.tv_order_detail -> {
                val intent = Intent(this, HireDetailActivity::class.java)
                intent.putExtra("orderId", orderId)
                startActivity(intent)
            }
            R.id.layPileLayout -> {
                val intent = Intent(this, HireDetailActivity::class.java)
                intent.putExtra("orderId", orderId)
                intent.putExtra("toworker", true)
                startActivity(intent)
            }
            R.id.tv_close -> {
                // The dialog can't be dismissed by back or by an outside touch, so closeOrder runs
                // only through its confirm button.
                TipDialog.create(this)
                    .title("温馨提示")
                    .content("您是否要关闭该招工信息？")
                    .noText("暂不关闭")
                    .yesText("确认关闭")
                    .showCloseIcon(true)
                    .cancelable(false)
                    .cancelOnTouch(false)
                    .onYes {
                        mViewModel.closeOrder(orderId)
                            .observe(this@HireManageActivity, Observer {
                                if (it == null) return@Observer
                                if (it.isSuccess()) {
                                    it.data?.let { data ->
                                        if (data.payload) {
                                            page = 1
                                            // Clearing and notifying empties the list at once, so
                                            // the closed row disappears before the reload returns.
                                            hireAdapter.data.clear()
                                            hireAdapter.notifyDataSetChanged()
                                            getOrderList(page, pageSize, currentFilterState, true)
                                            ToastUtils.show("招工信息已关闭")
                                        } else {
                                            ToastUtils.show(data.msg)
                                        }
                                        return@Observer
                                    }
                                }
                                // Reached only when success had no data or the call failed; then
                                // the cause's msg, if any, is shown.
                                it.cause?.let { ToastUtils.show(it.msg) }
                            })
                    }
                    .show()
            }
            R.id.tv_edit -> {
                // The tag reaches PublishActivity as both an extra key and its value; "republish"
                // below goes the same way.
                getOrderDetail(orderId,"motify")
            }
            R.id.tv_reship -> {
                getOrderDetail(orderId,"republish")
            }
            else -> {

            }
        }
    }

}
