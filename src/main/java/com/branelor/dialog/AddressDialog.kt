/*
 * A bottom-anchored picker for province, city and district, where each level's list is fetched
 * from the server only after a choice at the level above. A province tap loads its cities. A city
 * tap loads its districts, or, for the whole-city entry, reports at once. A district tap reports
 * the full choice through listener and closes. The name and code fields hold the current choice,
 * and each pick clears every level below it. When publishData is given, each loaded list
 * highlights the stored code, so restore runs as a chain: provinces, selectProvince, loadCities,
 * onCityClicked, loadTowns.
 */
package com.branelor.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branelor.R
import com.branelor.adapter.LocAdpater
import com.branelor.bean.LocBean
import com.branelor.model.PublishData
import com.branelor.service.IHomeApiService
import com.branelor.utils.ToastUtils
import quaralix.esaisj.basic_core.base.ApiClient
import quaralix.esaisj.basic_core.base.ApiResult
import quaralix.esaisj.basic_core.base.BaseObserver
import quaralix.app.basic_core.rxjava.RxSchedulers
import quaralix.esaisj.basic_utils.StringUtils

/**
 * withAll is forwarded only to the city and district requests, never to the province request. A
 * non-null publishData supplies the province, city and district codes to restore.
 */
class AddressDialog constructor(context: Context, private val withAll: Boolean, val publishData: PublishData?
) : Dialog(context, R.style.Dialog) {

    /**
     * The current choice, passed unchanged to callBackData. The city and district values start
     * empty and are emptied again whenever a higher level is picked.
     */
    private var provinceName = ""
    private var cityName = ""
    private var townName = ""

    private var provinceCode = ""
    private var cityCode = ""
    private var townCode = ""

    /**
     * The adapters are created in onCreate, and clicks and network callbacks use them, so
     * loadProvinces runs only at the end of onCreate.
     */
    private lateinit var provinceAdapter: LocAdpater
    private lateinit var cityAdapter: LocAdpater
    private lateinit var townAdapter: LocAdpater

    private fun loadCities(provinceCode: String) {
        ApiClient.create(IHomeApiService::class.java).getCityByAreaCode(provinceCode, withAll).compose(RxSchedulers.ioToMain()).subscribe(object : BaseObserver<LocBean?>() {
            override fun onSuccess(bean: LocBean?) {
                if (bean != null && bean.payload != null) {
                    cityAdapter.setNewData(bean.payload)
                    // Drops any highlight before a restored match is looked for; with no stored
                    // city code, no row ends up selected.
                    cityAdapter.updateSelectedPosition(-1)
                    if (publishData != null) {
                        if (StringUtils.isNotEmpty(publishData.cityCode)) {
                            // The first row whose areaCode equals the stored code wins, and break
                            // stops the scan; with no match, nothing is selected and no districts
                            // load.
                            for (i in 0 until bean.payload.size) {
                                if (bean.payload.get(i).areaCode.equals(publishData.cityCode)) {

                                    // A restored city with code "0" is only selected; the dialog
                                    // stays open for a new pick.
                                    onCityClicked(i, true)
                                    findViewById<RecyclerView>(R.id.rv_city).smoothScrollToPosition(i)
                                    break
                                }
                            }
                        }
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(err: ApiResult) {
                // On failure only a toast appears, and the list keeps whatever it showed before.
                ToastUtils.show(err.msg)
            }
        })
    }

    /**
     * Stores the chosen city and clears any earlier district. The district fields must be cleared
     * here, or a stale district would be reported with the new city. With isFormRestore true, a
     * whole-city choice is neither reported nor closes the dialog.
     */
    private fun onCityClicked(position: Int, isFormRestore: Boolean = false) {
        cityAdapter.updateSelectedPosition(position)
        cityName = cityAdapter.data.get(position).areaName
        cityCode = cityAdapter.data.get(position).areaCode
        townName = ""
        townCode = ""
        // area code "0" stands for the whole city, so no district list is needed
        if ("0" == cityAdapter.data.get(position).areaCode) {
            townAdapter.updateSelectedPosition(-1)
            townAdapter.setNewData(null)
            if (!isFormRestore) {
                // Full name is province and city joined by "/", so "A" and "B" give "A/B", with
                // empty district name and code.
                listener.callBackData(provinceName + "/" + cityName, provinceName, provinceCode, cityName, cityCode, townName, townCode)
                dismiss()
            }
        } else {
            // The returned district list replaces townAdapter's data once the request succeeds.
            loadTowns(cityAdapter.data.get(position).areaCode)
        }
    }

    private fun loadTowns(cityCode: String) {
        ApiClient.create(IHomeApiService::class.java).getDistrictByAreaCode(cityCode, withAll).compose(RxSchedulers.ioToMain()).subscribe(object : BaseObserver<LocBean?>() {
            override fun onSuccess(bean: LocBean?) {
                if (bean != null && bean.payload != null) {
                    townAdapter.setNewData(bean.payload)
                    townAdapter.updateSelectedPosition(-1)
                    if (publishData != null) {
                        if (StringUtils.isNotEmpty(publishData.districtCode)) {
                            for (i in 0 until bean.payload.size) {
                                if (bean.payload.get(i).areaCode.equals(publishData.districtCode)) {
                                    // On restore, the matching district is only highlighted and
                                    // scrolled to; townName and townCode are filled in only by a
                                    // tap in the click handler set in onCreate.
                                    townAdapter.updateSelectedPosition(i)
                                    findViewById<RecyclerView>(R.id.rv_town).smoothScrollToPosition(i)
                                    break
                                }
                            }
                        }
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(err: ApiResult) {
                ToastUtils.show(err.msg)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_address)
        // Cancel closes the dialog without calling the listener.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { v -> dismiss() }

        //省市县列表配置
        val layoutManagerProvince = LinearLayoutManager(getContext())
        val layoutManagerCity = LinearLayoutManager(getContext())
        val layoutManagerTown = LinearLayoutManager(getContext())

        findViewById<RecyclerView>(R.id.rv_province).setLayoutManager(layoutManagerProvince)
        findViewById<RecyclerView>(R.id.rv_city).setLayoutManager(layoutManagerCity)
        findViewById<RecyclerView>(R.id.rv_town).setLayoutManager(layoutManagerTown)

        provinceAdapter = LocAdpater(true, null)
        cityAdapter = LocAdpater(false, null)
        townAdapter = LocAdpater(false, null)

        findViewById<RecyclerView>(R.id.rv_province).setAdapter(provinceAdapter)
        findViewById<RecyclerView>(R.id.rv_city).setAdapter(cityAdapter)
        findViewById<RecyclerView>(R.id.rv_town).setAdapter(townAdapter)

        // Province and city taps reuse the same methods that restore calls, so a manual pick and a
        // restored pick update state the same way.
        provinceAdapter.setOnItemClickListener { adapter, view, position -> selectProvince(position) }
        cityAdapter.setOnItemClickListener { adapter, view, position -> onCityClicked(position) }
        townAdapter.setOnItemClickListener { adapter, view, position ->
            townAdapter.updateSelectedPosition(position)
            townName = townAdapter.data.get(position).areaName
            townCode = townAdapter.data.get(position).areaCode
            // Three-part name such as "A/B/C", sent with all six names and codes; the dialog then
            // closes.
            listener.callBackData(provinceName + "/" + cityName + "/" + townName, provinceName, provinceCode, cityName, cityCode, townName, townCode)
            dismiss()
        }

        //设置区域数据
        loadProvinces()
    }

    /**
     * Province loading takes no withAll flag, and a restored province match calls selectProvince,
     * which starts the city request.
     */
    private fun loadProvinces() {
        ApiClient.create(IHomeApiService::class.java).getProvinceList().compose(RxSchedulers.ioToMain()).subscribe(object : BaseObserver<LocBean?>() {
            override fun onSuccess(bean: LocBean?) {
                if (bean != null && bean.payload != null) {
                    provinceAdapter.setNewData(bean.payload)
                    if (publishData != null) {
                        if (StringUtils.isNotEmpty(publishData.provinceCode)) {
                            for (i in 0 until bean.payload.size) {
                                if (bean.payload.get(i).areaCode.equals(publishData.provinceCode)) {

                                    selectProvince(i)
                                    findViewById<RecyclerView>(R.id.rv_province).smoothScrollToPosition(i)
                                    break
                                }
                            }
                        }
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(err: ApiResult) {
                ToastUtils.show(err.msg)
            }
        })
    }

    private fun selectProvince(position: Int) {
        provinceAdapter.updateSelectedPosition(position)
        // The city request starts here, before the fields are reset; its result arrives through
        // onSuccess in loadCities.
        loadCities(provinceAdapter.data.get(position).areaCode)
        provinceName = provinceAdapter.data.get(position).areaName
        this.provinceCode = provinceAdapter.data.get(position).areaCode
        townName = ""
        townCode = ""
        // Both city fields become empty by copying the district fields that were just emptied.
        cityName = townName
        cityCode = townCode
        // Empties and unhighlights both lower lists, so no rows from the previous province stay
        // visible while the new cities load.
        cityAdapter.setNewData(null)
        cityAdapter.updateSelectedPosition(-1)
        townAdapter.setNewData(null)
        townAdapter.updateSelectedPosition(-1)
    }

    override fun show() {
        super.show()
        // After the dialog is shown, its window is stretched to full width, sized to its content
        // and pinned to the bottom. The soft keyboard is kept hidden, and a touch outside cancels
        // the dialog.
        if (window != null) {
            val params: WindowManager.LayoutParams = window!!.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window!!.setAttributes(params)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * 监听器定义
     */
    interface RegionSelectListener {
        fun callBackData(fullName: String, provinceName: String, provinceCode: String, cityName: String, cityCode: String, districtName: String, districtCode: String)
    }

    /**
     * lateinit, so withListener must be called before any pick reports; otherwise Kotlin throws
     * UninitializedPropertyAccessException on the first callBackData.
     */
    lateinit var listener: RegionSelectListener
    /**
     * Returns this, so setting the listener and calling show can be chained in one expression.
     */
    fun withListener(listener: RegionSelectListener): AddressDialog {
        this.listener = listener
        return this
    }
}
