/*
 * Shows a paged list of reported workers, with pull-to-refresh and pull-up loading from srl and
 * loading, empty and error states from msv. The page field is a cursor shared by both srl
 * listeners and getReportWorkerListPage. A refresh resets it to 1, load-more raises it before
 * asking, and a failed later page lowers it again. payloadBean keeps the first page's payload, and
 * its totalElements decides when no more pages exist. Tapping a row opens ReportDetailActivity
 * with that row's workerId.
 */
package com.branelor.ui.report

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kennyc.view.MultiStateView
import com.branelor.R
import com.branelor.adapter.HomeAdapter
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.bean.WorkerBean
import com.branelor.databinding.ActReportRecordBinding
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.MainViewModel
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.act_report_record.*

import quaralix.esaisj.basic_core.utils.MultiStateViewHelper

/**
 * 描述 举报记录页面
 */
class ReportRecordAct : BaseDataBindingActivity<MainViewModel, ActReportRecordBinding>() {

    override fun setContentId(): Int = R.layout.act_report_record

    /**
     * Assigned in initView before any listener can read it.
     */
    private lateinit var homeAdapter: HomeAdapter
    /**
     * The page number starts at 1, and pageSize stays at 10 because refresh sets it back to the
     * same value.
     */
    var page = 1
    var pageSize = 10
    /**
     * Set only when page 1 loads successfully and null before that, so the load-more guard below
     * is skipped until then.
     */
    private var payloadBean: WorkerBean.Payload?=null

    override fun initView(savedInstanceState: Bundle?) {
        // The cast expects the empty-state view's root to be a FrameLayout holding tv_empty.
        val emptyView = msv.getView(MultiStateView.ViewState.EMPTY)
        (emptyView as FrameLayout).findViewById<TextView>(R.id.tv_empty).text =
            "暂无举报记录"

        //创建默认的线性LayoutManager
        rv.layoutManager = LinearLayoutManager(this)
        //设置在调用 notifyItemChanged 时列表项的闪烁动画时长为0
        //在 notifyItemChanged 的时候不希望显示默认的changeAnimator效果。我们可以通过把 SimpleItemAnimator 中的 changeDuration 属性设置为零来实现。
        (rv.itemAnimator as SimpleItemAnimator).changeDuration = 0

        // The adapter starts with no rows and is filled by the first page.
        homeAdapter = HomeAdapter(null)
        rv.adapter = homeAdapter

        srl.setRefreshHeader( ClassicsHeader(this))
        srl.setEnableLoadMore( true)
        // Passing isRefresh true keeps the loading state from covering the current list while the
        // pull header is showing.
        srl.setOnRefreshListener {
            page = 1
            pageSize=10
            getReportWorkerListPage(page, pageSize, true)
        }
        srl.setOnLoadMoreListener {
            if (payloadBean!=null){
                // For example, if totalElements is 20 and 20 rows are loaded, the footer is marked
                // as having no more data and no request is sent.
                if (homeAdapter.data.size>=payloadBean?.totalElements!!){
                    srl.finishLoadMore(0,true,true)
                    homeAdapter.loadMoreModule.loadMoreEnd()
                    return@setOnLoadMoreListener
                }
            }

            // The page is advanced before the request, and a failed request gives it back in the
            // observer.
            page += 1
            // With no rows loaded, the footer is just closed without a request.
            if (homeAdapter.data.size > 0) {
                getReportWorkerListPage(page, pageSize, false)
            } else {
                srl.finishLoadMore(0,true,false)
            }


        }

        // position indexes the adapter's current data, and the "workerId" extra is the key
        // ReportDetailActivity reads.
        homeAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, ReportDetailActivity::class.java)
            intent.putExtra("workerId",homeAdapter.data[position].workerBase.workerId)
            startActivity(intent)
        }

        // The adapter's own load-more callback does nothing, so requests come only from srl's
        // load-more listener.
        homeAdapter.loadMoreModule.setOnLoadMoreListener {
        }
        // The footer inflates home_load_more and returns one child view, found by id, for each
        // load state.
        homeAdapter.loadMoreModule.loadMoreView = object : BaseLoadMoreView() {
            override fun getRootView(parent: ViewGroup): View {
                return View.inflate(
                    this@ReportRecordAct,
                    R.layout.home_load_more,
                    null
                )
            }

            override fun getLoadingView(holder: BaseViewHolder): View {
                return holder.getView(R.id.loading_view)
            }

            override fun getLoadComplete(holder: BaseViewHolder): View {
                return holder.getView(R.id.load_complete_view)
            }

            override fun getLoadEndView(holder: BaseViewHolder): View {
                return holder.getView(R.id.load_end_view)
            }

            override fun getLoadFailView(holder: BaseViewHolder): View {
                return holder.getView(R.id.load_fail_view)
            }
        }
        homeAdapter.loadMoreModule.isEnableLoadMore = true;
        // With auto load off and loading disabled on a page that isn't full, the adapter never
        // triggers loading by itself.
        homeAdapter.loadMoreModule.isAutoLoadMore = false;
        homeAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false;

        // The first load passes isRefresh false, so the loading state is shown.
        getReportWorkerListPage(page, pageSize, false)
    }

    /**
     * 获取举报人员列表
     */
    private fun getReportWorkerListPage(page: Int, pageSize: Int, isRefresh: Boolean) {
        // The full-screen loading state is used only for the initial load, since a refresh has its
        // own header.
        if (page == 1 && !isRefresh) {
            MultiStateViewHelper.showLoading(msv)
        }
        // Each call adds a new observer, and the page parameter hides the field, so the callback
        // checks the page that was requested.
        mViewModel.getReportWorkerListPage(page, pageSize)
            .observe(this) { result ->
                if (result != null) {
                    if (result.isSuccess) {
                        // A success with null data skips this block and falls through to the
                        // failure handling below.
                        result.data?.apply {

                            val itemBeans = payload.elementList
                            // Page 1 replaces the rows and stores the payload that later load-more
                            // guards compare against.
                            if (page == 1) {
                                srl.finishRefresh(true)

                                payloadBean = payload

                                if (itemBeans == null || itemBeans.size < 1) {
                                    //数据为空
                                    homeAdapter.setNewData(ArrayList<WorkerBean.Payload.ElementList>())
                                    MultiStateViewHelper.showEmpty(msv)
                                } else {
                                    homeAdapter.setNewData(itemBeans)
                                    MultiStateViewHelper.showContent(msv)
                                }

                                // For example, if totalElements is 10 and the page holds 10 rows,
                                // the footer ends; with 10 rows of 25, it is reset for more pulls.
                                if (homeAdapter.data.size >= payload?.totalElements!!) {
                                    homeAdapter.loadMoreModule.loadMoreEnd()
                                    srl.finishLoadMore(0, true, true)
                                } else {
                                    srl.finishLoadMore(0, true, false)
                                }
                            } else {
                                // A later page appends its rows, and an empty later page marks the
                                // footer as having no more data.
                                if (itemBeans != null && itemBeans.size > 0) {
                                    homeAdapter.addData(itemBeans)
                                    if (homeAdapter.data.size >= payload?.totalElements!!) {
                                        srl.finishLoadMore(0, true, true)
                                        homeAdapter.loadMoreModule.loadMoreEnd()
                                    } else {
                                        srl.finishLoadMore(0, true, false)
                                    }
                                } else {
                                    srl.finishLoadMore(0, true, true)
                                }
                                // After an append, the state view follows whether the adapter
                                // holds any rows.
                                if (homeAdapter.data.size > 0) {
                                    MultiStateViewHelper.showContent(msv)
                                } else {
                                    MultiStateViewHelper.showEmpty(msv)
                                }
                            }
                            // Returning here keeps a successful load out of the failure path
                            // below.
                            return@observe
                        }
                    }
                    // A failure ends the pull header or the load-more footer. A later page keeps the
                    // loaded rows and gives its number back, so the next pull asks for it again.
                    srl.finishRefresh(false)
                    if (page > 1) {
                        // this@ReportRecordAct is needed to reach the field, because the parameter
                        // has the same name.
                        this@ReportRecordAct.page = page - 1
                        srl.finishLoadMore(0, false, false)
                    }
                    // The error state (first page only) and toast appear only when a cause is present.
                    result.cause?.apply {
                        if (page == 1) MultiStateViewHelper.showError(msv)
                        ToastUtils.show(msg)
                    }
                }
            }
    }

    /**
     * No extra bindings are needed, because list updates come from the observer in
     * getReportWorkerListPage.
     */
    override fun onBoundViewModel() {
    }
}
