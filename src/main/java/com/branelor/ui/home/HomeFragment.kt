/*
 * Shows a paged list of workers that can be narrowed by an address (province, city, district) and
 * by up to three work categories, each picked in a panel that hides the list while open. Taps in a
 * panel only change working state (provinceCode, cityCode, districtCode and the adapters' selected
 * positions). A confirm button copies that state into the applied fields (the *Real codes,
 * shengIndex/shiIndex/xianIndex, selectTwoList, workCategoryIds), and getWorkerList reads only the
 * applied fields. Each confirm, reset or refresh sets page to 1 and reloads, while pulling up on
 * the refresh layout raises page and appends rows. Region and category lists are fetched through
 * the view model when a panel opens with an empty list, and reopening a panel restores its applied
 * pick.
 */
package com.branelor.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.channel.receiveEvent
import com.branelor.R
import com.branelor.adapter.HomeAdapter
import com.branelor.adapter.LocAdpater
import com.branelor.adapter.WorkMultAdpater
import com.branelor.adapter.WorkTypeAdpater
import com.branelor.base.mvvm.BaseDataBindingFragment
import com.branelor.bean.WorkerBean
import com.branelor.databinding.FragHomeBinding
import com.branelor.event.EventMessage
import com.branelor.event.ResetDataEvent
import com.branelor.oncelogin.LoginManager
import com.branelor.ui.worker.SearchWorkerActivity
import com.branelor.ui.worker.WorkerDetailActivity
import com.branelor.utils.AppMarketUtils
import com.branelor.utils.SettingsUtil
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.HomeViewModel
import com.scwang.smart.refresh.header.ClassicsHeader
import quaralix.esaisj.basic_core.utils.AppUtil
import quaralix.esaisj.basic_core.utils.MultiStateViewHelper
import quaralix.esaisj.basic_utils.StringUtils
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements View.OnClickListener for the address header, the category header and the search bar,
 * which initView registers with this fragment.
 */
class HomeFragment : BaseDataBindingFragment<HomeViewModel, FragHomeBinding>(), View.OnClickListener {
    private val mBinding get() = binding
    private lateinit var homeAdapter: HomeAdapter

    /**
     * The province adapter is built with true and the city and district adapters with false. A
     * city whose areaCode starts with "0" is accepted on confirm without a district.
     */
    private lateinit var shengAdapter: LocAdpater
    private lateinit var shiAdapter: LocAdpater
    private lateinit var xianAdapter: LocAdpater

    /**
     * Working region codes, changed as the user taps in the address panel. They reach a request
     * only after the confirm button copies them into the *Real fields.
     */
    private var provinceCode: String? = null
    private var cityCode: String? = null
    private var districtCode: String? = null

    private var workTypeId: String? = null


    /**
     * isAdsOpen and isWorkOpen track whether each panel is showing. isClickResetAds is set by the
     * address reset button and cleared whenever the address panel opens, so only a reset made in
     * the current opening affects the next confirm.
     */
    var isAdsOpen = false
    var isWorkOpen = false
    var isClickResetAds = false
    private lateinit var oneAdapter: WorkTypeAdpater
    private lateinit var twoAdapter: WorkMultAdpater
    /**
     * Payload of the latest successful first page. The pull-up listener compares its totalElements
     * with the rows shown and stops without a request once they are all loaded.
     */
    private var payloadBean: WorkerBean.Payload? = null

    override fun setContentId(): Int {
        return R.layout.frag_home
    }

    override fun onBoundViewModel() {

    }


    /**
     * The first load passes true for isShowDialog, so the multi-state view is not switched to
     * loading.
     */
    private fun initData() {
        getWorkerList(page, pageSize, true)
    }

    /**
     * Applied region codes sent with every list request. They start empty, and resetAdress empties
     * them again.
     */
    private var cityCodeReal: String? = ""
    private var provinceCodeReal: String? = ""
    private var districtCodeReal = ""
    /**
     * Requests one page of workers with the applied filters. Page 1 replaces the adapter's rows
     * and later pages append to them. Only page 1 with isShowDialog false puts the multi-state
     * view into its loading state first; every other call keeps the current view on screen while
     * waiting.
     */
    private fun getWorkerList(page: Int, pageSize: Int, isShowDialog: Boolean) {
        if (page == 1 && !isShowDialog) {
            MultiStateViewHelper.showLoading(mBinding.msv)
        }

        // Only the applied fields go into the query, so picks still open in a panel do not affect
        // the results.
        val conditionParams: MutableMap<String, Any?> = HashMap()
        conditionParams["provinceCode"] = provinceCodeReal
        conditionParams["cityCode"] = cityCodeReal
        conditionParams["districtCode"] = districtCodeReal
        conditionParams["workCategoryIds"] = workCategoryIds
        mViewModel.getWorkerList(page, pageSize, conditionParams).observe(this, {
            // A later page that a reload (filter change or refresh) has overtaken is dropped.
            if (page > 1 && page != this@HomeFragment.page) return@observe
            if (it != null) {
                // Any non-null result ends the pull-to-refresh animation, whether it succeeded or
                // failed.
                mBinding.srl.finishRefresh(true)
                if (it.isSuccess() && it.data != null) {
                    val elementList = it.data.payload.elementList
                    if (page == 1) {
                        // A new first page turns load more back on for both the refresh layout and
                        // the adapter, because earlier paging may have marked them as finished.
                        mBinding.srl.setNoMoreData(false)
                        homeAdapter.loadMoreModule
                                .isEnableLoadMore = true
                        this@HomeFragment.payloadBean = it.data.payload
                        if (elementList != null && elementList.size >= 1) {
                            homeAdapter.setList(elementList)
                            MultiStateViewHelper.showContent(mBinding.msv)
                        } else {
                            // For an empty first page the rows are cleared and the empty state is
                            // shown. Its clear button is made visible and wired to drop both
                            // filters and reload.
                            homeAdapter.setList(ArrayList())
                            MultiStateViewHelper.showEmpty(mBinding.msv)
                            mBinding.msv.findViewById<TextView>(R.id.tvClear)
                                    .apply {
                                        this.visibility = View.VISIBLE
                                        this.setOnClickListener(
                                                View.OnClickListener
                                                {
                                                    resetData()
                                                    ToastUtils.show("筛选清除成功")
                                                })
                                    }
                        }

                        // Decides the footer state for page 1. With totalElements 10 and 10 rows
                        // shown, loading ends; with 25 total and 10 shown, only this round
                        // completes. Because of the !!, totalElements must be non-null here.
                        if (homeAdapter.data.size >= it.data.payload?.totalElements!!) {
                            homeAdapter.loadMoreModule.loadMoreEnd()
                        } else {

                            homeAdapter.loadMoreModule
                                    .loadMoreComplete()
                        }
                    } else {
                        // The third argument of finishLoadMore marks the layout as having no more
                        // data. For example, with 20 rows shown and a total of 25, five new rows
                        // make 25 >= 25, so both the layout and the adapter footer are marked as
                        // ended.
                        if (elementList != null && elementList.size > 0) {
                            homeAdapter.addData(elementList)
                            if (homeAdapter.data.size >= it.data.payload?.totalElements!!) {
                                mBinding.srl.finishLoadMore(0, true, true)
                                homeAdapter.loadMoreModule.loadMoreEnd()
                            } else {

                                homeAdapter.loadMoreModule
                                        .loadMoreComplete()
                                mBinding.srl.finishLoadMore(0, true, false)
                            }
                        } else {
                            // An empty later page marks the refresh layout as out of data and
                            // leaves the adapter footer as it was.
                            mBinding.srl.finishLoadMore(0, true, true)

                        }
                        // After a later page, the view state depends on whether any rows are on
                        // screen at all.
                        if (homeAdapter.data.isNotEmpty()) {
                            MultiStateViewHelper.showContent(mBinding.msv)
                        } else {
                            MultiStateViewHelper.showEmpty(mBinding.msv)
                            mBinding.msv.findViewById<TextView>(R.id.tvClear)
                                    .apply {
                                        this.visibility = View.VISIBLE
                                        this.setOnClickListener(
                                                View.OnClickListener
                                                {
                                                    resetData()
                                                    ToastUtils.show("筛选清除成功")
                                                })
                                    }
                        }
                    }
                } else {
                    // On failure the error message is shown and the list stays as it was; a failed
                    // later page steps the page back and finishes load-more as failed, so it is
                    // asked again.
                    if (page > 1) {
                        this@HomeFragment.page = page - 1
                        mBinding.srl.finishLoadMore(false)
                    }
                    // Only a result that carries a cause shows a toast; a failure without a cause
                    // is silent.
                    if (it.cause != null) ToastUtils.show(it.cause.msg)
                }
            }
        })
    }

    
    /**
     * Wires every view, adapter and listener, then starts the first load and subscribes to events.
     * The lateinit adapters are created here, so every other method that uses them must run after
     * initView.
     */
    override fun initView() {

        mBinding.rv.setLayoutManager(LinearLayoutManager(activity))
        (mBinding.rv.getItemAnimator() as SimpleItemAnimator).changeDuration = 0

        homeAdapter = HomeAdapter(null)
        mBinding.rv.setAdapter(homeAdapter)

        mBinding.srl.setRefreshHeader(ClassicsHeader(context))
        mBinding.srl.setEnableLoadMore(true)
        mBinding.srl.setOnRefreshListener {
            onRefresh()
        }
        // Pulling up on the refresh layout drives paging; the adapter module's own listener below
        // does nothing. If the first page's total is already reached, both footers are ended
        // without a request. Otherwise page goes up first, and a request is sent only when rows
        // are already shown.
        mBinding.srl.setOnLoadMoreListener{
            if (payloadBean != null && homeAdapter.data.size >= payloadBean?.totalElements!!) {
                mBinding.srl.finishLoadMore(0, true, true)
                homeAdapter.loadMoreModule.loadMoreEnd()
            } else {
                page++
                if (homeAdapter.data.size > 0) {
                    getWorkerList(page, pageSize, false)
                } else {
                    mBinding.srl.finishLoadMore(0, true, false)
                }
            }
        }

        // The adapter's load-more footer uses the home_load_more layout, and each of its four
        // states maps to one child view of that layout.
        homeAdapter.loadMoreModule
                .setOnLoadMoreListener { }
        homeAdapter.loadMoreModule
                .loadMoreView = object : BaseLoadMoreView() {
                    override fun getRootView(parent: ViewGroup): View {
                        return View.inflate(activity, R.layout.home_load_more, null)
                    }

                    override fun getLoadingView(holder: BaseViewHolder): View {
                        return holder.getView(R.id.load_more_loading_view)
                    }

                    override fun getLoadComplete(holder: BaseViewHolder): View {
                        return holder.getView(R.id.load_more_load_complete_view)
                    }

                    override fun getLoadEndView(holder: BaseViewHolder): View {
                        return holder.getView(R.id.load_more_load_end_view)
                    }

                    override fun getLoadFailView(holder: BaseViewHolder): View {
                        return holder.getView(R.id.load_more_load_fail_view)
                    }
                }
        // The footer stays enabled but moves only through explicit calls: auto load is off, and
        // load more is not triggered when the rows do not fill the screen.
        homeAdapter.loadMoreModule
                .isEnableLoadMore = true
        homeAdapter.loadMoreModule
                .isAutoLoadMore = false
        homeAdapter.loadMoreModule
                .isEnableLoadMoreIfNotFullPage = false

        //设置点击事件
        homeAdapter.setOnItemClickListener { adapter, view, position ->
            if (SettingsUtil.getUserInfo() == null) {
                activity?.let { LoginManager.instance.start(it, false) }
            } else {
                val intent = Intent(
                    requireActivity(),
                    WorkerDetailActivity::class.java
                )
                intent.putExtra("fromEnroll", false)
                intent.putExtra("workerId", homeAdapter.data[position].workerBase.workerId)
                startActivity(intent)
            }
        }

        mBinding.llAds.setOnClickListener(this)
        mBinding.llWork.setOnClickListener(this)
        // Clears the picks shown in the category panel and resets the confirm label's count to 0.
        // The applied categories change only on confirm.
        mBinding.tvResetWork.setOnClickListener {
            oneAdapter.selectPosition(-1)
            twoAdapter.selectedPositions.clear()
            twoAdapter.notifyDataSetChanged()
            mBinding.tvSelect.text = "确定选择(0/3)"
        }
        mBinding.tvSelect.setOnClickListener {
            submitWoker()
        }

        mBinding.llSearch.setOnClickListener(this)
        /**
         * 选择地址
         */
        val rvProvinceManager = LinearLayoutManager(activity)
        val rvCityManager = LinearLayoutManager(activity)
        val rvTownManager = LinearLayoutManager(activity)


        mBinding.rvProvince.setLayoutManager(rvProvinceManager)
        mBinding.rvCity.setLayoutManager(rvCityManager)
        mBinding.rvTown.setLayoutManager(rvTownManager)

        shengAdapter = LocAdpater(true, null)
        shiAdapter = LocAdpater(false, null)
        xianAdapter = LocAdpater(false, null)

        mBinding.rvProvince.setAdapter(shengAdapter)
        mBinding.rvCity.setAdapter(shiAdapter)
        mBinding.rvTown.setAdapter(xianAdapter)
        // Selects the province and requests its cities with no city preselected. It also clears
        // the city and district lists, their selections and the working codes, so that no city or
        // district from another province stays selected.
        shengAdapter.setOnItemClickListener { adapter, view, position ->


            shengAdapter.updateSelectedPosition(position)
             getCityByAreaCode(shengAdapter.data[position].areaCode,-1)

            provinceCode = shengAdapter.data[position].areaCode
            cityCode = ""
            districtCode = ""
            shiAdapter.setNewData(null)
            shiAdapter.updateSelectedPosition(-1)
            xianAdapter.setNewData(null)
            xianAdapter.updateSelectedPosition(-1)
            mBinding.rvCity.visibility = View.VISIBLE
        }
        // A city whose code is exactly "0" gets no district lookup, and the district list is
        // emptied. Any other city loads its districts with nothing preselected. districtCode is
        // cleared because a district from the previous city no longer applies.
        shiAdapter.setOnItemClickListener { adapter, view, position ->
            shiAdapter.updateSelectedPosition(position)
            districtCode = ""
            mBinding.rvTown.visibility = View.VISIBLE
            if (!shiAdapter.data[position].areaCode.equals("0")) {
                getDistrictByAreaCode(shiAdapter.data[position].areaCode,-1)
            } else {
                xianAdapter.setNewData(null)
                xianAdapter.updateSelectedPosition(-1)
            }

            cityCode = shiAdapter.data[position].areaCode
        }

        // A district tap only marks the position; its code is read when the user confirms.
        xianAdapter.setOnItemClickListener { adapter, view, position ->
            xianAdapter.updateSelectedPosition(position)
        }
        // Clears the panel's selections and the working city and district codes, but not
        // provinceCode or the applied codes. isClickResetAds makes the next confirm without a
        // complete pick wipe the applied address and reload.
        mBinding.tvResetAddress.setOnClickListener(View.OnClickListener {
            shengAdapter.updateSelectedPosition(-1)
            cityCode = ""
            districtCode = ""
            shiAdapter.setNewData(null)
            shiAdapter.updateSelectedPosition(-1)
            xianAdapter.setNewData(null)
            xianAdapter.updateSelectedPosition(-1)
            isClickResetAds = true
        })
        // A pick is complete when province, city and district are all selected, or when province
        // and city are selected and cityCode starts with "0". For an incomplete pick right after a
        // reset, the applied address is wiped and page 1 reloads. For any other incomplete pick,
        // the panel only closes and the header is restyled, and the applied filter and list are
        // left unchanged.
        mBinding.tvSelectAddress.setOnClickListener(View.OnClickListener {
            mBinding.srl.visibility = View.VISIBLE
            if (!((shengAdapter.selectedPosition > -1 && shiAdapter.selectedPosition > -1
                            ) && xianAdapter.selectedPosition > -1)
                    && !((shengAdapter.selectedPosition > -1 && shiAdapter.selectedPosition > -1) && cityCode!!.startsWith("0"))
            ) {
                page = 1
                if (isClickResetAds) {
                    resetAdress()
                    getWorkerList(page, pageSize, true)
                    return@OnClickListener
                }
                isAdsOpen = false
                mBinding.llAdsSelect.visibility = View.INVISIBLE
                if (mBinding.tvAds.text.toString()
                                .equals("选择地址")
                ) {
                    mBinding.tvAds.setTextColor(resources.getColor(R.color.color_333333))
                    mBinding.ivArrowAds.background =
                            resources.getDrawable(R.mipmap.icon_address_fold)
                } else {
                    mBinding.ivArrowAds.background =
                            resources.getDrawable(R.mipmap.icon_address_fold_select)
                }
                return@OnClickListener
            }
            // For a complete pick, the working codes become the applied ones, and the positions
            // are saved so that switchAds can restore them when the panel opens again.
            cityCodeReal = cityCode
            provinceCodeReal = provinceCode
            shengIndex = shengAdapter.selectedPosition
            shiIndex = shiAdapter.selectedPosition
            // A city with a "0" prefix labels the header with the city name and applies no
            // district. Otherwise the selected district supplies both the header name and the
            // applied district code.
            if (cityCode!!.startsWith("0")) {
                mBinding.tvAds.text = shiAdapter.data[shiAdapter.selectedPosition].areaName
                districtCodeReal = ""
            } else if (xianAdapter.selectedPosition > -1) {
                mBinding.tvAds.text = xianAdapter.data[xianAdapter.selectedPosition].areaName
                districtCode = xianAdapter.data[xianAdapter.selectedPosition].areaCode
                districtCodeReal = xianAdapter.data[xianAdapter.selectedPosition].areaCode
                xianIndex = xianAdapter.selectedPosition
            }
            // Reached when a district is selected but the applied district code is still empty.
            // switchAds toggles the panel, which closes it while it is open, then page 1 reloads.
            if (StringUtils.isEmpty(districtCodeReal) && xianAdapter.selectedPosition > -1) {
                switchAds()
                page = 1
                getWorkerList(1, pageSize, true)
                return@OnClickListener
            }
            // An ordinary city with a district closes the panel directly, gives the header arrow
            // its selected look and reloads page 1.
            if (!cityCode!!.startsWith("0")) {
                page = 1
                isAdsOpen = false
                mBinding.llAdsSelect.visibility = View.INVISIBLE
                mBinding.ivArrowAds.background =
                        resources.getDrawable(R.mipmap.icon_address_fold_select)
                getWorkerList(page, pageSize, true)
                return@OnClickListener
            }
            // The remaining case is a city with a "0" prefix. switchAds closes the panel, and its
            // branch for an applied address restyles the header.
            switchAds()
            page = 1
            getWorkerList(1, pageSize, true)
        })




        // The category panel has a single-choice first-level list (oneAdapter) and a multi-choice
        // second-level list (twoAdapter) that shows the children of the chosen first-level item.
        val rvOneRManager = LinearLayoutManager(activity)
        val rvTwoRManager = LinearLayoutManager(activity)

        mBinding.rvOne.setLayoutManager(rvOneRManager)
        mBinding.rvTwo.setLayoutManager(rvTwoRManager)
        oneAdapter = WorkTypeAdpater(true, null)
        twoAdapter = WorkMultAdpater(false, null)

        mBinding.rvOne.setAdapter(oneAdapter)
        mBinding.rvTwo.setAdapter(twoAdapter)
        // Choosing a first-level item replaces the second-level list with its twoLevelCategory
        // children. It also drops the second-level picks, because their positions pointed into the
        // previous list.
        oneAdapter.setOnItemClickListener { adapter, view, position ->
            oneAdapter.selectPosition(position)
            twoAdapter.setNewInstance(
                oneAdapter.data[position].twoLevelCategory
            )
            twoAdapter.selectedPositions.clear()
            mBinding.tvSelect.text = "确定选择(0/3)"
            workTypeId = oneAdapter.data[position].categoryId
        }
        // At most three second-level picks are allowed: once three are held, a tap may only
        // deselect one of them. For example, with picks {0, 2, 5}, tapping 5 toggles it off, while
        // tapping 7 shows the limit toast and changes nothing.
        twoAdapter.setOnItemClickListener { adapter, view, position ->
            if (twoAdapter.selectedPositions.size == 3) {
                if (!twoAdapter.selectedPositions.contains(position)) {
                    ToastUtils.show("最多可选择3个工种")
                    return@setOnItemClickListener
                }
            }
            twoAdapter.toggleSelection(position)

            mBinding.tvSelect.text = "确定选择(${twoAdapter.selectedPositions.size}/3)"
        }
        initData()

        // A ResetDataEvent clears both filters and refreshes, the same as the empty-state clear
        // button.
        receiveEvent<ResetDataEvent> {
            resetData()
        }
        // The "home_to_top" event scrolls to the top and turns load more back on for the adapter
        // and the refresh layout, using the same footer settings as initView.
        receiveEvent<EventMessage>("home_to_top") {
            mBinding.rv.smoothScrollToPosition(0)
            homeAdapter.loadMoreModule.isEnableLoadMore = true
            homeAdapter.loadMoreModule.isAutoLoadMore = false
            homeAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            mBinding.srl.setEnableLoadMore(true)
            mBinding.srl.resetNoMoreData()
        }

        Glide.with(this@HomeFragment).load(R.mipmap.icon_find_worker).centerCrop().into(
            mBinding.aivFindWork)

        mBinding.aivCloseFindWork.setOnClickListener { mBinding.llFindWork.visibility = View.GONE }
        // The banner first tries AppUtil.launchApp. If that returns false, it asks the market
        // helper to open the listing for the worker package, and a toast appears only if that also
        // returns false.
        mBinding.aivFindWork.setOnClickListener {
            // 如果已经安装了工人端，直接打开
            if (!AppUtil.launchApp(activity)) {
                if (!AppMarketUtils.getTools().jumpMarket(activity, "com.branelor.worker")) {
                    ToastUtils.show(resources.getString(R.string.installed_native_worker_end))
                }
            }
        }
    }

    /**
     * Every handled tap needs stored user info, and login starts without it. Tapping one header
     * while the other panel is open closes that panel first, so the two panels are swapped instead
     * of stacked.
     */
    override fun onClick(view: View?) {
        if (SettingsUtil.getUserInfo() == null) {
            activity?.let { LoginManager.instance.start(it, false) }
            return
        }
        when (view?.id) {
            R.id.ll_work -> {
                if (isAdsOpen) {
                    switchAds()
                }
                switchWoker()
            }
            R.id.ll_ads -> {
                if (isWorkOpen) {
                    switchWoker()
                }
                switchAds()
            }
            R.id.ll_search -> {
                com.blankj.utilcode.util.ActivityUtils.startActivity(SearchWorkerActivity::class.java)
            }
        }

    }

    /**
     * Clears the address and category filters, then reloads from page 1 through onRefresh.
     */
    private fun resetData() {

        //清空地址
        resetAdress()
        // 清空工种
        resetWork()
        onRefresh()
    }

    /**
     * 切换工种
     */
    var workerOneIndex = -1
    var workerTwoList: MutableList<Int> = ArrayList()
    /**
     * Toggles the category panel, and on every call replaces twoAdapter's selection with a copy of
     * the applied selectTwoList, which discards unconfirmed picks. Opening hides the list, fetches
     * first-level categories if none are held, and either restores the applied first-level item
     * with its children or clears the panel when nothing is applied. Closing shows the list and
     * labels the header with the number of applied picks.
     */
    private fun switchWoker() {
        // A fresh list is needed because submitWoker keeps this adapter's list itself as
        // selectTwoList. Without the copy, later taps in the panel would change the applied picks.
        twoAdapter.selectedPositions = ArrayList()
        twoAdapter.selectedPositions.addAll(selectTwoList)
        twoAdapter.notifyDataSetChanged()
        if (!isWorkOpen) {
            mBinding.srl.visibility = View.INVISIBLE
            mBinding.rlWorkSelect.visibility = View.VISIBLE
            mBinding.tvWork.setTextColor(resources.getColor(R.color.colorPrimary))
            mBinding.ivArrowWork.background =
                    resources.getDrawable(R.mipmap.icon_address_unfold)
            isWorkOpen = true
            if (oneAdapter.data.size < 1) {
                getAllOfWorkType("")
            }

            // workerOneIndex indexes oneAdapter's data, so restoring it depends on the first-level
            // list already being loaded.
            if (workerOneIndex > -1 && selectTwoList.size > 0) {
                mBinding.tvSelect.text = "确定选择(${selectTwoList.size}/3)"
                oneAdapter.selectPosition(workerOneIndex)
                twoAdapter.setNewInstance(oneAdapter.data[workerOneIndex].twoLevelCategory)
                mBinding.tvWork.setTextColor(resources.getColor(R.color.colorPrimary))
            }
            if (selectTwoList.size <= 0) {
                workerOneIndex = -1
                oneAdapter.selectPosition(-1)
                twoAdapter.setNewInstance(null)
                twoAdapter.selectedPositions.clear()
                twoAdapter.toggleSelection(-1)
                mBinding.tvSelect.text = "确定选择(0/3)"
            }
        } else {
            mBinding.srl.visibility = View.VISIBLE
            mBinding.rlWorkSelect.visibility = View.INVISIBLE
            mBinding.ivArrowWork.background =
                    resources.getDrawable(R.mipmap.icon_address_fold)

            if (workerOneIndex > -1 && selectTwoList.size > 0) {
                mBinding.tvSelect.text = "确定选择(${selectTwoList.size}/3)"
                isWorkOpen = false
                mBinding.tvWork.setText("工种 · " + selectTwoList.size)
                mBinding.tvWork.setTextColor(resources.getColor(R.color.colorPrimary))
                mBinding.ivArrowWork.background =
                        resources.getDrawable(R.mipmap.icon_address_fold_select)
            } else {
                isWorkOpen = false
                mBinding.tvWork.text = "选择工种"
                mBinding.tvWork.setTextColor(resources.getColor(R.color.color_333333))
            }

        }
    }

    /**
     * 切换地址
     */
    private fun switchAds() {
        // Toggles the address panel. Opening clears isClickResetAds and fetches provinces if none
        // are held. When provinces are held and a complete pick was applied, it reselects the
        // saved province and refetches its cities with shiIndex; that fetch reselects the city and
        // fetches districts with xianIndex. Without a complete applied pick, opening clears the
        // panel's selections and working codes.
        if (!isAdsOpen) {
            mBinding.srl.visibility = View.INVISIBLE
            mBinding.llAdsSelect.visibility = View.VISIBLE
            isAdsOpen = true
            isClickResetAds = false
            if (shengAdapter.data.size < 1) {
                /**
                 * 获取省份信息
                 */
                getProvinceList()
            } else {

                // Operator precedence groups this as (province, city and district saved) or
                // (province and city saved with an applied city code starting with "0"), which
                // matches the two kinds of complete pick accepted on confirm.
                if (((shengIndex > -1)
                                && (shiIndex > -1))
                        && xianIndex > -1 || shengIndex > -1 && shiIndex > -1 && cityCodeReal!!.startsWith(
                                "0"
                            )
                ) {
                    shengAdapter.updateSelectedPosition(shengIndex)
                     getCityByAreaCode(shengAdapter.data[shengIndex].areaCode,shiIndex)
                } else {
                    shengAdapter.updateSelectedPosition(-1)
                    cityCode = ""
                    districtCode = ""
                    shiAdapter.setNewData(null)
                    shiAdapter.updateSelectedPosition(-1)
                    xianAdapter.setNewData(null)
                    xianAdapter.updateSelectedPosition(-1)
                }
            }
            mBinding.tvAds.setTextColor(resources.getColor(R.color.colorPrimary))
            mBinding.ivArrowAds.background =
                    resources.getDrawable(R.mipmap.icon_address_unfold)
        } else {
            mBinding.srl.visibility = View.VISIBLE
            mBinding.llAdsSelect.visibility = View.INVISIBLE
            isAdsOpen = false
            // No applied address gets the plain look; an applied one (with or without a district)
            // the selected look.
            if (StringUtils.isEmpty(cityCodeReal)) {
                mBinding.tvAds.setTextColor(resources.getColor(R.color.color_333333))
                mBinding.ivArrowAds.background =
                    resources.getDrawable(R.mipmap.icon_address_fold)
            }else{
                mBinding.tvAds.setTextColor(resources.getColor(R.color.colorPrimary))
                mBinding.ivArrowAds.background =
                    resources.getDrawable(R.mipmap.icon_address_fold_select)
            }
        }
    }


    /**
     * Applies the category panel. It saves the first-level position and keeps the adapter's
     * selection list by reference as selectTwoList, closes the panel and reloads page 1. With no
     * picks it calls resetWork instead, which also empties both category lists so they are fetched
     * again on the next opening.
     */
    private fun submitWoker() {
        workerOneIndex = oneAdapter.selectedPosition
        selectTwoList = twoAdapter.selectedPositions
        isWorkOpen = false
        mBinding.rlWorkSelect.visibility = View.INVISIBLE
        mBinding.srl.visibility = View.VISIBLE
        if (selectTwoList.size < 1) {
            oneAdapter.selectPosition(-1)
            mBinding.tvSelect.text = "确定选择(0/3)"
            mBinding.tvWork.setTextColor(resources.getColor(R.color.color_333333))
            mBinding.ivArrowWork.background =
                    resources.getDrawable(R.mipmap.icon_address_fold)
            resetWork()

            page = 1
            getWorkerList(page, pageSize, true)
            return
        }
        // Picked positions are turned into ids from the current second-level list. For example,
        // picks {1, 3} put the categoryId of items 1 and 3 into workCategoryIds, which the next
        // request sends.
        workCategoryIds.clear()
        if (twoAdapter.data != null) {
            if (twoAdapter.data.size > 0) {
                selectTwoList.forEach {
                    workCategoryIds.add(twoAdapter.data[it].categoryId)
                }

                mBinding.tvWork.text =
                    "工种 · " + selectTwoList.size
                mBinding.tvWork.setTextColor(resources.getColor(R.color.colorPrimary))
                mBinding.ivArrowWork.background =
                        resources.getDrawable(R.mipmap.icon_address_fold_select)
            } else {
                mBinding.tvWork.setTextColor(resources.getColor(R.color.color_333333))
                mBinding.ivArrowWork.background =
                        resources.getDrawable(R.mipmap.icon_address_fold)
            }
        } else {
            mBinding.tvWork.setTextColor(resources.getColor(R.color.color_333333))
            mBinding.ivArrowWork.background =
                    resources.getDrawable(R.mipmap.icon_address_fold)
        }
        page = 1
        getWorkerList(page, pageSize, true)
    }


    /**
     * Clears the category picks, the applied category state and both category lists, and resets
     * the header. Because the first-level list is now empty, switchWoker fetches it again on the
     * next opening.
     */
    private fun resetWork() {
        oneAdapter.data.clear()
        oneAdapter.selectPosition(-1)
        oneAdapter.notifyDataSetChanged()
        twoAdapter.selectedPositions.clear()
        twoAdapter.data.clear()
        twoAdapter.notifyDataSetChanged()
        isWorkOpen = false
        mBinding.rlWorkSelect.visibility = View.INVISIBLE
        workerTwoList.clear()
        workerOneIndex = -1
        workCategoryIds.clear()
        selectTwoList.clear()


        mBinding.tvWork.text = "选择工种"
        mBinding.tvWork.setTextColor(resources.getColor(R.color.color_333333))
        mBinding.ivArrowWork.background =
                resources.getDrawable(R.mipmap.icon_address_fold)
        workTypeId = ""
    }

    /**
     * Clears the city and district lists, the province selection, the working and applied codes
     * and the saved positions, and resets the header. The province list itself is kept, so
     * reopening the panel needs no fetch. Each adapter is set again on its list so the rows are
     * redrawn after the data was cleared without a notify.
     */
    private fun resetAdress() {
        isAdsOpen = false
        mBinding.llAdsSelect.visibility = View.INVISIBLE
        shiAdapter.data.clear()
        xianAdapter.data.clear()
        shengAdapter.updateSelectedPosition(-1)
        mBinding.rvProvince.setAdapter(shengAdapter)
        mBinding.rvCity.setAdapter(shiAdapter)
        mBinding.rvTown.setAdapter(xianAdapter)

        mBinding.tvAds.text = "选择地址"
        mBinding.tvAds.setTextColor(resources.getColor(R.color.color_333333))
        mBinding.ivArrowAds.background =
                resources.getDrawable(R.mipmap.icon_address_fold)
        districtCode = ""
        cityCode = ""
        provinceCode = ""
        cityCodeReal = ""
        provinceCodeReal = ""
        districtCodeReal = ""
        shengIndex = -1
        shiIndex = -1
        xianIndex = -1
    }

    /**
     * Without user info the find-work banner is shown. With user info it is hidden until
     * showSkipBtn's answer decides whether to show it.
     */
    override fun onResume() {
        super.onResume()
        if (SettingsUtil.getUserInfo() != null) {
            mBinding.llFindWork.visibility = View.GONE
            showSkipBtn()
        } else {
            mBinding.llFindWork.visibility = View.VISIBLE
        }
    }


    /**
     * A successful true payload shows the banner and false hides it. A failure that carries a
     * cause hides it, and any other failure leaves it as it was.
     */
    private fun showSkipBtn() {
        mViewModel.showSkipBtn().observe(this,{
            if(it!=null){
                if(it.isSuccess){
                    val payload = it.data.payload
                    if (payload) {
                        mBinding.llFindWork.visibility = View.VISIBLE
                    } else {
                        mBinding.llFindWork.visibility = View.GONE
                    }
                }else{
                    if(it.cause!=null){
                        mBinding.llFindWork.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Saved positions of the applied address, where -1 means none. They are set on a complete
     * confirm, reset by resetAdress, and used by switchAds to restore the panel.
     */
    var shengIndex = -1
    var shiIndex = -1
    var xianIndex = -1
    /**
     * selectTwoList holds the applied second-level positions, and workCategoryIds holds the ids
     * derived from them, which are sent with every list request.
     */
    var selectTwoList: MutableList<Int> = ArrayList()
    var workCategoryIds: MutableList<String> = ArrayList()
    var areaCode: String = ""
    /**
     * Loads the first-level categories. An empty result keeps the current list, and either way no
     * first-level item starts selected.
     */
    private fun getAllOfWorkType(categoryId: String) {
        mViewModel.getAllOfWorkType(categoryId).observe(this,{
            if(it!=null){
                if(it.isSuccess){
                    val size = it.data.payload.size
                    if (size > 0) {
                        oneAdapter.setNewData(it.data.payload)
                    }
                    oneAdapter.selectPosition(-1)
                }else{
                    val cause = it.cause
                    if(cause!=null){
                        ToastUtils.show(cause.msg)
                    }
                }
            }
        })
    }

    /**
     * Fills the city list for a province. On failure only a toast with the cause is shown, and the
     * city list stays as it was.
     */
    private fun getCityByAreaCode(areaCode: String, cityIndex: Int) {
        mViewModel.getCityByAreaCode(areaCode).observe(this,{
            if(it!=null){
                if(it.isSuccess&&it.data!=null&&it.data.payload!=null){
                    shiAdapter.setNewData(it.data.payload)
                    // cityIndex of -1 leaves the city unselected; otherwise the saved city is
                    // reselected and its districts fetched with xianIndex.
                    if (cityIndex > -1) {
                        shiAdapter.updateSelectedPosition(cityIndex)
                        cityCode = shiAdapter.data[cityIndex].areaCode
                        getDistrictByAreaCode(shiAdapter.data[cityIndex].areaCode,xianIndex)
                    } else {
                        shiAdapter.updateSelectedPosition(-1)
                    }
                }else{
                    val cause = it.cause
                    if(cause!=null){
                        ToastUtils.show(cause.msg)
                    }
                }
            }
        })
    }

    /**
     * Fills the district list and reselects districtIndex only when it is within range. For
     * example, an index of 4 with three districts leaves no district selected.
     */
    private  fun getDistrictByAreaCode(areaCode: String, districtIndex: Int) {
        mViewModel.getDistrictByAreaCode(areaCode).observe(this,{
            if(it!=null){
                if(it.isSuccess&&it.data!=null&&it.data.payload!=null){
                    xianAdapter.setNewData(it.data.payload)
                    if (districtIndex > -1 && it.data.payload.size > districtIndex) {
                        xianAdapter.updateSelectedPosition(districtIndex)
                    } else {
                        xianAdapter.updateSelectedPosition(-1)
                    }
                }else{
                    val cause = it.cause
                    if(cause!=null){
                        ToastUtils.show(cause.msg)
                    }
                }
            }
        })
    }

    /**
     * Fills the province list on the first opening of the address panel; switchAds only calls this
     * while the list is empty.
     */
    private fun getProvinceList() {
        mViewModel.getProvinceList().observe(this,{
            if(it!=null){
                if(it.isSuccess&&it.data!=null&&it.data.payload!=null){
                    shengAdapter.setNewData(it.data.payload)
                }else{
                    val cause = it.cause
                    if(cause!=null){
                        ToastUtils.show(cause.msg)
                    }
                }
            }
        })
    }

    /**
     * Used by pull-to-refresh and resetData. It scrolls to the top, resets page to 1 and pageSize
     * to 10, reloads with the applied filters kept, and rechecks the find-work banner.
     */
    private fun onRefresh() {
        mBinding.rv.scrollToPosition(0)
        page = 1
        pageSize = 10
        getWorkerList(page, pageSize, true)
        if(SettingsUtil.getUserInfo()!=null){
            showSkipBtn()
        }else{
            mBinding.llFindWork.visibility = View.VISIBLE
        }
    }

    /**
     * Last page requested. Load more increments it, a failed later page steps it back, every
     * reload sets it to 1, and the observer in getWorkerList compares incoming pages against it.
     */
    var page = 1
    var pageSize = 10


    /**
     * Only delegates to the base class.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
