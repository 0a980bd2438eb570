/*
 * Lets the user filter a paged list of workers by region and work category, and shows the results
 * in a list that supports pull-to-refresh and load-more. The region comes from one of two sources:
 * a typed address that the view model parses into province, city and district codes, or a region
 * picker dialog. The categories come from a selection dialog whose data is fetched the first time
 * it is opened. Every filter change goes through refreshList, which resets paging and calls
 * getWorkerList with the current codes and category IDs. getWorkerList replaces the rows for page
 * 1 and appends rows for later pages, and it reads the activity-wide page counter to drop
 * overtaken responses and to retry failed pages.
 */
package com.branelor.ui.worker

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branelor.R
import com.branelor.adapter.SearchAdapter
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.bean.WorkerBean
import com.branelor.databinding.ActSearchWorkerBinding
import com.branelor.dialog.RegionPickerDialog
import com.branelor.dialog.WorkTypeSelectDialog
import com.branelor.model.PublishData
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.HomeViewModel
import com.scwang.smart.refresh.header.ClassicsHeader

import kotlinx.android.synthetic.main.act_search_worker.*

import quaralix.esaisj.basic_core.utils.MultiStateViewHelper
import quaralix.esaisj.basic_utils.StringUtils

/**
 * 搜索工人
 */
class SearchWorkerActivity : BaseDataBindingActivity<HomeViewModel, ActSearchWorkerBinding>(), View.OnClickListener {

    /**
     * Assigned in initView through initAdsDialog, and replaced with a new dialog after each
     * address that parses to at least one level.
     */
    lateinit var adsDialog: RegionPickerDialog
    /**
     * Stays null until the first tap on the type row returns a non-empty category list. After
     * that, the same dialog is reused and keeps its selection until resetData clears it.
     */
    var typeDialog: WorkTypeSelectDialog? = null
    /**
     * Holds the payload of the latest successful page-1 response. Load-more compares its
     * totalElements with the adapter's row count; while it is null, that check is skipped.
     */
    private var payloadBean: WorkerBean.Payload? = null
    /**
     * These three codes form the region filter in every list request. The address parser and the
     * picker callback set them, and resetData empties them.
     */
    private var districtCode = ""           // 市区编码
    private var cityCode = ""        // 城市编码
    private var provinceCode = ""            // 省份编码
    /**
     * The type dialog callback replaces its contents as a whole, and resetData clears it. The list
     * itself is placed in the request map.
     */
    var workCategoryIds: MutableList<String> = ArrayList()// 工种ID
    private lateinit var searchAdapter: SearchAdapter//工人列表适配器
    /**
     * Holds the highest page requested. getWorkerList compares responses against it to spot stale
     * later pages, and moves it back by one when a later page fails.
     */
    var page = 1
    var pageSize = 10

    /**
     * Passed to each new RegionPickerDialog. analyzeAddress writes parsed codes into it, but the
     * picker callback only updates the activity fields.
     */
    var publishData = PublishData()     //定位数据
    override fun setContentId(): Int {
        return R.layout.act_search_worker
    }

    /**
     * 根据输入地址，解析数据
     */
    private fun analyzeAddress() {
        val address = et_address.text.toString().trim()
        // Blank input only shows a prompt and sends no request. Each tap with text observes a new
        // LiveData.
        if (StringUtils.isNotEmpty(address)) {
            mViewModel.analyzeAddress(address)
                .observe(this, Observer {
                    if (it != null) {
                        if (it.isSuccess && it.data != null) {
                            val payload = it.data.payload
                            // Each level counts only when its name is non-empty. A city or district
                            // without a name under a level that was found is cleared, both in the
                            // field and in publishData; with no level found every code stays.
                            if (payload.address != null) {
                                // Example: a payload with a province and a city but an empty
                                // district shows "province/city", stores both codes, and clears
                                // districtCode.
                                val adsArray = ArrayList<String>()
                                if (StringUtils.isNotEmpty(payload.address.province)) {
                                    adsArray.add(payload.address.province)
                                    provinceCode = payload.address.provinceCode
                                    publishData.provinceCode = payload.address.provinceCode
                                }
                                if (StringUtils.isNotEmpty(payload.address.city)) {
                                    adsArray.add(payload.address.city)
                                    cityCode = payload.address.cityCode
                                    publishData.cityCode = payload.address.cityCode
                                } else if (adsArray.size > 0) {
                                    cityCode = ""
                                    publishData.cityCode = ""
                                }
                                if (StringUtils.isNotEmpty(payload.address.district)) {
                                    adsArray.add(payload.address.district)
                                    districtCode = payload.address.districtCode
                                    publishData.districtCode = payload.address.districtCode
                                } else if (adsArray.size > 0) {
                                    districtCode = ""
                                    publishData.districtCode = ""
                                }
                                // Only when at least one level was recognised does the list reload
                                // and the picker get rebuilt. The rebuilt picker receives
                                // publishData, which now holds the parsed codes.
                                if (adsArray.size > 0) {
                                    tv_address.text = adsArray.joinToString("/")
                                    refreshList()
                                    initAdsDialog()
                                } else {
                                    ToastUtils.show("该地址无法识别")
                                }
                            } else {
                                ToastUtils.show("该地址无法识别")
                            }
                        } else {
                            // A failed call with no cause shows nothing.
                            it.cause?.let { cause -> ToastUtils.show(cause.msg) }
                        }
                    }
                })
        } else {
            ToastUtils.show("请输入详细的地址")
        }
    }

    /**
     * 获取工种数据
     */
    private fun getAllOfWorkType(pid: String) {
        // Reached only while typeDialog is null, so the categories are fetched once per successful
        // load.
        mViewModel.getAllOfWorkType(pid)
            .observe(this, Observer {
                if (it != null) {
                    if (it.isSuccess) {
                        val allTypeList = it.data
                        // With an empty category list no dialog is created, so the next tap on the
                        // type row fetches again.
                        if (allTypeList.payload.size > 0) {
                            typeDialog =
                                WorkTypeSelectDialog(this, allTypeList.payload)
                                    .withListener(object :
                                        WorkTypeSelectDialog.SelectionCallback {
                                        override fun callBackData(
                                            list: List<String>,
                                            name: String
                                        ) {
                                            // The chosen IDs replace the previous selection
                                            // instead of being merged with it, and the shown name
                                            // comes from the dialog.
                                            workCategoryIds.clear()
                                            workCategoryIds.addAll(list)
                                            tv_work_type.text = name
                                            refreshList()
                                        }
                                    })
                            typeDialog?.show()
                        }
                    } else {
                        it.cause?.let { cause -> ToastUtils.show(cause.msg) }
                    }
                }
            })
    }

    override fun onClick(view: View?) {
        // A null view matches no branch, so nothing happens.
        when (view?.id) {
            R.id.tv_shibiedizhi -> {
                analyzeAddress()
            }
            R.id.ll_type -> {
                if (typeDialog == null) {
                    getAllOfWorkType("")
                } else {
                    typeDialog?.show()
                }
            }
            R.id.ll_location -> {
                // Both the current and the saved codes are set from the activity fields. The
                // picker therefore opens on the region currently used as the filter, whether it
                // came from the parser or from an earlier pick.
                adsDialog.provinceCode = provinceCode
                adsDialog.cityCode = cityCode
                adsDialog.townCode = districtCode
                adsDialog.savedProvinceCode = provinceCode
                adsDialog.savedCityCode = cityCode
                adsDialog.savedTownCode = districtCode
                adsDialog.show()
            }
        }
    }

    private fun initAdsDialog() {
        // The callback copies the three picked codes into the fields and reloads page 1. The
        // displayed text is the picker's own joined string.
        adsDialog =
            RegionPickerDialog(this, true, publishData)
                .withListener(object : RegionPickerDialog.RegionCallback {
                    override fun callBackData(
                        adsStr: String,
                        sheng: String?,
                        pCode: String,
                        city: String?,
                        cCode: String,
                        district: String?,
                        dCode: String
                    ) {
                        tv_address.text = adsStr
                        provinceCode = pCode
                        cityCode = cCode
                        districtCode = dCode
                        refreshList()
                    }

                })
    }

    override fun onBoundViewModel() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        abc.titleTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        rv_worker.layoutManager = LinearLayoutManager(this)
        (rv_worker.itemAnimator as SimpleItemAnimator).changeDuration = 0
        searchAdapter =
            SearchAdapter(null)
        rv_worker.adapter = searchAdapter
        srl.setRefreshHeader(ClassicsHeader(this))
        // The reload is silent, so the full-screen loading state is not drawn over the refresh
        // header.
        srl.setOnRefreshListener { //刷新
            page = 1
            pageSize = 10
            getWorkerList(1, 10, true)
        }
        searchAdapter.loadMoreModule.isEnableLoadMore = true
        searchAdapter
            .loadMoreModule
            .setOnLoadMoreListener {
                // Before any page 1 has succeeded, payloadBean is null and the total check is
                // skipped.
                if (payloadBean != null) {
                    // Example: 30 rows held against totalElements 30 marks the end and sends no
                    // request.
                    if (searchAdapter.data.size >= payloadBean!!.totalElements) {
                        srl.finishLoadMore(0, true, true)
                        searchAdapter.loadMoreModule.loadMoreEnd()
                        return@setOnLoadMoreListener
                    }
                }
                // The counter advances before the request, so the response for this page passes
                // the staleness check in getWorkerList, which moves it back if the page fails.
                page = page + 1
                // With no rows there is nothing to continue from, so the load finishes without a
                // request.
                if (searchAdapter.data.isNotEmpty()) {
                    getWorkerList(page, pageSize, false)
                } else {
                    srl.finishLoadMore(0, true, false)
                }
            }
        searchAdapter
            .loadMoreModule
            .loadMoreView = object : BaseLoadMoreView() {
                // The footer uses the home_load_more layout. The end and complete states share one
                // view.
                override fun getRootView(parent: ViewGroup): View {
                    return View.inflate(
                        this@SearchWorkerActivity,
                        R.layout.home_load_more,
                        null
                    )
                }

                override fun getLoadingView(holder: BaseViewHolder): View {
                    return holder.getView(R.id.load_more_loading_view)
                }

                override fun getLoadComplete(holder: BaseViewHolder): View {
                    return holder.getView(R.id.load_more_load_complete_view)
                }

                override fun getLoadEndView(holder: BaseViewHolder): View {
                    return holder.getView(R.id.load_more_load_complete_view)
                }

                override fun getLoadFailView(holder: BaseViewHolder): View {
                    return holder.getView(R.id.load_more_load_fail_view)
                }
            }
        // Load-more starts in the ended state, and the first page-1 response decides whether more
        // pages follow.
        searchAdapter.loadMoreModule.loadMoreEnd(false)
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, WorkerDetailActivity::class.java)
            intent.putExtra("fromEnroll", false)
            // position indexes the adapter's data directly, so it refers to the row as currently
            // held.
            intent.putExtra("workerId", searchAdapter.data[position].workerBase.workerId)
            startActivity(intent)
        }
        ll_location.setOnClickListener(this)
        ll_type.setOnClickListener(this)
        tv_shibiedizhi.setOnClickListener(this)
        // Created before the view can take clicks, so the ll_location branch never reads an unset
        // adsDialog.
        initAdsDialog()
        // The first load uses the page and pageSize field values.
        initData()
    }

    /**
     * 获取工人列表
     * @param silent 为 true 时不显示加载中状态
     */
    private fun getWorkerList(page: Int, pageSize: Int, silent: Boolean) {
        // Only a first page requested with silent set to false switches the whole view to the
        // loading state.
        if (page == 1) {
            if (!silent) {
                MultiStateViewHelper.showLoading(msv)
            }
        }
        // The filter map is built from the fields at call time. A response therefore reflects the
        // filters that were in effect when it was requested.
        val pms = HashMap<String, Any>()
        pms["provinceCode"] = provinceCode
        pms["cityCode"] = cityCode
        pms["districtCode"] = districtCode
        pms["workCategoryIds"] = workCategoryIds
        mViewModel.getWorkerList(page, pageSize, pms)
            .observe(this, Observer {
                // A later page that a reload (filter change or refresh) has overtaken is dropped.
                if (page > 1 && page != this@SearchWorkerActivity.page) return@Observer
                // A null result changes nothing, including the refresh header.
                if (it != null) {
                    // Any non-null result ends the pull-to-refresh animation, whether it succeeded
                    // or failed.
                    srl.finishRefresh(true)
                    if (it.isSuccess && it.data != null) {
                        val nList = it.data.payload.elementList
                        if (page == 1) {
                            // Page 1 clears the no-more-data flag and turns load-more back on,
                            // because an earlier filter may have ended paging.
                            srl.setNoMoreData(false)
                            searchAdapter.loadMoreModule.isEnableLoadMore = true
                            payloadBean = it.data.payload
                            // An empty first page clears the rows and shows the empty state. The
                            // empty state's button clears every filter and reloads.
                            if (nList == null || nList.size < 1) {
                                searchAdapter.setNewData(ArrayList())
                                MultiStateViewHelper.showEmpty(msv)
                                srl.setEnableLoadMore(false)
                                val btn_empty =
                                    msv.findViewById<TextView>(R.id.btn_empty)
                                btn_empty.setVisibility(View.VISIBLE)
                                btn_empty.setOnClickListener { view: View? ->
                                    resetData()
                                }
                                srl.setEnableLoadMore(false)
                            } else {
                                searchAdapter.setNewData(nList)
                                MultiStateViewHelper.showContent(msv)
                                srl.setEnableLoadMore(true)
                            }
                            // Example: 10 rows against a total of 25 leaves load-more open, while
                            // 10 rows against a total of 10 ends it.
                            if (searchAdapter.data.size >= it.data.payload.totalElements
                            ) {
                                searchAdapter.loadMoreModule.loadMoreEnd(false)
                            } else {
                                searchAdapter.loadMoreModule.loadMoreComplete()
                            }
                        } else {
                            // Later pages append to the rows already held, and the totals check
                            // runs again on the combined count.
                            if (nList != null && nList.size > 0) {
                                searchAdapter.addData(nList)
                                if (searchAdapter.data.size >= it.data.payload.totalElements
                                ) {
                                    srl.finishLoadMore(0, true, true)
                                    searchAdapter.loadMoreModule.loadMoreEnd(false)
                                } else { //本地数据少于总数，不是最后一页
                                    searchAdapter.loadMoreModule.loadMoreComplete()
                                    srl.finishLoadMore(0, true, false)
                                }
                            } else {
                                // An empty later page finishes the refresh layout's load-more with
                                // no more data, and the adapter rows stay as they are.
                                srl.finishLoadMore(0, true, true)
                            }
                            // After a later page, the content or empty state is chosen from the
                            // total number of rows held.
                            if (searchAdapter.data.size > 0) {
                                MultiStateViewHelper.showContent(msv)
                            } else {
                                MultiStateViewHelper.showEmpty(msv)
                                val btn_empty =
                                    msv.findViewById<TextView>(R.id.btn_empty)
                                btn_empty.setVisibility(View.VISIBLE)
                                btn_empty.setOnClickListener { view: View? ->
                                    resetData()
                                }
                            }
                        }
                    } else {
                        // A later page that failed marks load-more failed and gives its number
                        // back, so the retry asks for the same page.
                        if (page > 1) {
                            this@SearchWorkerActivity.page = page - 1
                            searchAdapter.loadMoreModule.loadMoreFail()
                        }
                        it.cause?.let { cause -> ToastUtils.show(cause.msg) }
                    }
                }
            })
    }

    /**
     * 刷新列表
     */
    fun refreshList() {
        // Setting page to 1 first makes any later-page response still in flight fail the staleness
        // check in getWorkerList.
        page = 1
        pageSize = 10
        getWorkerList(page, pageSize, true)
    }


    /**
     * 重置
     */
    private fun resetData() {
        // Clears both dialogs' selections, the shown texts, the codes and the categories, then
        // reloads page 1 and confirms with a toast.
        adsDialog.reset()
        typeDialog?.reset()
        tv_work_type.text = ""
        tv_address.text = ""
        provinceCode = ""
        cityCode = ""
        districtCode = ""
        workCategoryIds.clear()
        refreshList()
        ToastUtils.show("筛选清除成功")
    }

    private fun initData() { //获取人
        // Starts from the page and pageSize field initial values, without the loading state.
        getWorkerList(page, pageSize, true)
    }
}
