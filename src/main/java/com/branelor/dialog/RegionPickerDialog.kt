/*
 * Shows a bottom-anchored dialog where the user picks a province, then a city, then a district
 * from three RecyclerViews, each list fetched from the home API after the level above is tapped.
 * The current choice lives in name/code fields; confirming copies the codes into the saved fields
 * and reports them through RegionCallback. On a later show(), non-empty saved codes start a
 * restore chain: loadProvinces matches the saved province and calls onProvinceClick, which loads
 * cities; loadCities matches the saved city and calls onCityClick, which loads districts.
 * withListener must be called before the confirm button is pressed.
 */
package com.branelor.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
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
 * preselect is passed unchanged to both the city and the district requests.
 */
class RegionPickerDialog(context: Context,
                         private var preselect: Boolean,
                         publishData: PublishData?
) : Dialog(context, R.style.Trans_Dialog) {
    /**
     * The adapters stay null until onCreate builds them, and the code after that point uses them
     * with !!.
     */
    private var provinceAdapter: LocAdpater? = null
    private var cityAdapter: LocAdpater? = null
    /**
     * These hold the current choice. An empty string means nothing is chosen at that level.
     */
    var provinceName: String = ""
    var cityName: String = ""
    var townName: String = ""
    var provinceCode: String = ""
    var cityCode: String = ""
    var townCode: String = ""

    /**
     * These are written on confirm and cleared by reset(). They are public, so a caller can preset
     * them before show() to open the dialog with that region selected.
     */
    var savedProvinceCode: String = ""
    var savedCityCode: String = ""
    var savedTownCode: String = ""
    private var publishData = publishData
    private var townAdapter: LocAdpater? = null


    /**
     * The address is the chosen names joined by "/". With names P, C and D it is "P/C/D", with
     * city code "0" it is "P/C", and after a reset every argument is an empty string.
     */
    interface RegionCallback {
        fun callBackData(
            address: String, // 拼接
            provinceName: String?,
            provinceCode: String,
            cityName: String?,
            cityCode: String,
            districtName: String?,
            townCode: String
        )
    }
    /**
     * Set by the reset button and cleared on every show(). While it is true, confirming reports an
     * all-empty selection instead of the current fields, unless a new choice is selected in the lists.
     */
    private var resetPending = false
    /**
     * If withListener was never called, pressing confirm throws
     * UninitializedPropertyAccessException as soon as a branch reaches the listener.
     */
    lateinit var listener: RegionCallback
    /**
     * Returns this, so it can be chained straight after the constructor.
     */
    fun withListener(listener: RegionCallback): RegionPickerDialog {
        this.listener = listener
        return this
    }

    companion object {
        /**
         * A selectedPosition greater than NO_INDEX means a row is highlighted, and the confirm
         * checks rely on that.
         */
        private const val NO_INDEX = -1
    }


    /**
     * Clearing the saved codes as well as the current ones makes the next show() take the new-mode
     * branch. The adapters are accessed null-safely because this can run before onCreate.
     * resetPending is not touched.
     */
    fun reset() {
        savedProvinceCode = ""
        savedCityCode = ""
        savedTownCode = ""
        provinceName = ""
        cityName = ""
        townName = ""
        provinceCode = ""
        cityCode = ""
        townCode = ""

        // 安全更新适配器（未初始化时跳过）
        provinceAdapter?.selectedPosition = NO_INDEX
        provinceAdapter?.notifyDataSetChanged()

        // The city and district lists are emptied because their contents depend on the chosen
        // province.
        cityAdapter?.setNewInstance(null)
        cityAdapter?.selectedPosition = NO_INDEX

        townAdapter?.setNewInstance(null)
        townAdapter?.selectedPosition = NO_INDEX
    }
    /**
     * Always highlights the row and fetches its cities. isFormRestore is true only when
     * loadProvinces calls this, and in that case it has already set provinceName and provinceCode,
     * so the fields are kept and the saved city is matched once the cities arrive.
     */
    private fun onProvinceClick(position: Int,isFormRestore:Boolean) {
        provinceAdapter!!.updateSelectedPosition(position)

        // The request is asynchronous and its callback runs on the main thread after this method
        // returns, so the clearing below happens before the new city list is set.
        loadCities(provinceAdapter!!.data[position].areaCode, isFormRestore)
        if (!isFormRestore) {
            provinceName = provinceAdapter!!.data[position].areaName
            provinceCode = provinceAdapter!!.data[position].areaCode
            // 切换省份时，重置市/县位置
            cityName = ""
            cityCode = ""
            cityAdapter!!.setNewData(null)
            cityAdapter!!.updateSelectedPosition(NO_INDEX)
            townName = ""
            townCode = ""
            townAdapter!!.setNewData(null)
            townAdapter!!.updateSelectedPosition(NO_INDEX)
        }
    }

    /**
     * A user tap stores the city, clears the district, and then either empties the district list
     * or loads it. On restore, loadCities has already set cityName and cityCode, so only the
     * district handling runs.
     */
    private fun onCityClick(position: Int, isFormRestore: Boolean) {
        cityAdapter!!.updateSelectedPosition( position)
        if (!isFormRestore) {
            cityName = cityAdapter!!.data[position].areaName
            cityCode = cityAdapter!!.data[position].areaCode
            townName = ""
            townCode = ""

            // 如果选择了"不限"，不需要加载区县
            if ("0" == cityAdapter!!.data[position].areaCode) {
                townAdapter!!.updateSelectedPosition( NO_INDEX)
                townAdapter!!.setNewData(null)
            } else {
                loadTowns(cityAdapter!!.data[position].areaCode, isFormRestore)
            }
        } else {
            // Restore path: the same "0" rule applies, but the fields are left as loadCities set
            // them.
            var code= cityAdapter!!.data[position].areaCode
            if (code != "0") loadTowns(
                code,
                isFormRestore
            ) else {
                townAdapter!!.updateSelectedPosition( NO_INDEX)
                townAdapter!!.setNewData(null)
            }
        }
    }

    /**
     * Replaces the city list with the response. On restore it looks for savedCityCode and passes
     * the match to onCityClick with the restore flag, which continues the chain to districts. If
     * nothing matches, no city is set and no districts are loaded.
     */
    private fun loadCities(code: String,  isFormRestore: Boolean) {
        ApiClient.create(IHomeApiService::class.java).getCityByAreaCode(code, preselect)
            .compose(RxSchedulers.ioToMain())
            .subscribe(object : BaseObserver<LocBean>() {
                public override fun onSuccess(locBean: LocBean?) {
                    if (locBean != null && locBean.payload != null) {
                        cityAdapter!!.setNewData(locBean.payload)
                        // Positions in the new list have no relation to the old highlight, so the
                        // highlight is cleared. A plain user tap leaves the city unselected.
                        cityAdapter!!.updateSelectedPosition( NO_INDEX)

                        // 处理城市选择

                        if (StringUtils.isNotEmpty(savedCityCode) &&  isFormRestore) {
                            for (i in 0..<locBean.payload.size) {
                                if (locBean.payload[i].areaCode.equals(savedCityCode)) {
                                    cityCode = savedCityCode
                                    cityName = locBean.payload[i].areaName
                                    onCityClick(i,   isFormRestore)

                                    // 滚动到选中的城市位置
                                    findViewById<RecyclerView>(R.id.rv_city).smoothScrollToPosition(i)
                                    break
                                }
                            }
                        }
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }

                public override fun onError(err: ApiResult) {
                    ToastUtils.show(err.msg)
                }
            })
    }

    /**
     * On restore, this selects the saved district and sets its name and code.
     */
    private fun loadTowns(code: String,  isFormRestore: Boolean) {
        ApiClient.create(IHomeApiService::class.java).getDistrictByAreaCode(code, preselect)
            .compose(RxSchedulers.ioToMain())
            .subscribe(object : BaseObserver<LocBean>() {
                public override fun onSuccess(locBean: LocBean?) {
                    if (locBean != null && locBean.payload != null) {
                        townAdapter!!.setNewData(locBean.payload)
                        // The highlight is cleared for the same reason as the city list. A matched
                        // district does not chain any further.
                        townAdapter!!.updateSelectedPosition( NO_INDEX)


                        if (StringUtils.isNotEmpty(savedTownCode) && isFormRestore) {
                            // 编辑模式下自动选中保存的值
                            for (i in 0..<locBean.payload.size) {
                                if (locBean.payload[i].areaCode.equals(savedTownCode)) {
                                    townCode = savedTownCode
                                    townName = locBean.payload[i].areaName
                                    townAdapter!!.updateSelectedPosition(i)
                                    findViewById<RecyclerView>(R.id.rv_town).smoothScrollToPosition(i)
                                    break
                                }
                            }
                        }
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }

                public override fun onError(err: ApiResult) {
                    ToastUtils.show(err.msg)
                }
            })
    }

    /**
     * On the first display, super.show() runs onCreate, so the adapters exist by the time the
     * new-mode branch below dereferences them.
     */
    override fun show() {
        super.show()
        val window = getWindow()
        if (window != null) {
            val lp: WindowManager.LayoutParams = window.getAttributes()
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = lp

            // 设置对话框位置
            window.setGravity(android.view.Gravity.BOTTOM)
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )

            // 点击外部可关闭
            this.setCanceledOnTouchOutside(true)
        }


        // A reset pressed during an earlier display must not affect this one.
        resetPending = false
// 安全检查数据完整性
        val isEditMode = when {
            // 有县区数据的情况
            StringUtils.isNotEmpty(savedProvinceCode) &&
                    StringUtils.isNotEmpty(savedCityCode) &&
                    StringUtils.isNotEmpty(savedTownCode) -> true

            // 只有市级数据且是"不限"选项的情况
            StringUtils.isNotEmpty(savedProvinceCode) &&
                    StringUtils.isNotEmpty(savedCityCode) &&
                    savedCityCode == "0" -> true

            else -> false
        }

        // Edit mode needs saved province, city and district codes, or a saved province plus city
        // code "0". For example, saved "11", "0", "" counts as edit mode, while a saved province
        // alone falls through to new mode.
        if (isEditMode) {
            // 这是编辑模式，调用支持预选的方法
           loadProvinces()
        } else {
                // 这是新增模式，直接重置
                provinceAdapter!!.selectedPosition = NO_INDEX
                // New mode only clears the highlights and the child lists. The current name and
                // code fields keep whatever they held before.
                provinceAdapter!!.notifyDataSetChanged()

                cityAdapter!!.setNewInstance(null)
                cityAdapter!!.selectedPosition = NO_INDEX

                townAdapter!!.setNewInstance(null)
                townAdapter!!.selectedPosition = NO_INDEX

        }
    }

    /**
     * Called from onCreate and from show() in edit mode. On success it replaces the provinces and,
     * when savedProvinceCode is non-empty, selects the matching row, sets the province fields and
     * hands off to onProvinceClick with the restore flag.
     */
    private fun loadProvinces() {
        ApiClient.create(IHomeApiService::class.java).getProvinceList()
            .compose(RxSchedulers.ioToMain())
            .subscribe(object : BaseObserver<LocBean>() {
                public override fun onSuccess(locBean: LocBean?) {
                    if (locBean != null && locBean.payload != null) {
                        // The province highlight is not cleared here; onProvinceClick sets it when
                        // a saved code matches.
                        provinceAdapter!!.setNewData(locBean.payload)

                        if (StringUtils.isNotEmpty(savedProvinceCode)) {
                            // 编辑模式下自动选中保存的值
                            for (i in 0..<locBean.payload.size) {
                                if (locBean.payload[i].areaCode.equals(savedProvinceCode)) {
                                    provinceCode = savedProvinceCode
                                    provinceName = locBean.payload[i].areaName
                                    onProvinceClick(i,true)
                                    // 自动滚动到选中的省份位置
                                    findViewById<RecyclerView>(R.id.rv_province).smoothScrollToPosition(i)
                                    break
                                }
                            }
                        }
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }

                public override fun onError(err: ApiResult) {
                    ToastUtils.show(err.msg)
                }
            })
    }


    /**
     * Builds the three lists and their click handlers, starts the first province fetch, and wires
     * the cancel, reset and confirm buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_region_picker)

        // 初始化RecyclerView
        val provinceLayoutManager = LinearLayoutManager(getContext())
        val cityLayoutManager = LinearLayoutManager(getContext())
        val townLayoutManager = LinearLayoutManager(getContext())

        findViewById<RecyclerView>(R.id.rv_province).setLayoutManager(provinceLayoutManager)
        findViewById<RecyclerView>(R.id.rv_city).setLayoutManager(cityLayoutManager)
        findViewById<RecyclerView>(R.id.rv_town).setLayoutManager(townLayoutManager)


        this.provinceAdapter = LocAdpater(true,null)
        this.cityAdapter = LocAdpater(false,null)
        this.townAdapter = LocAdpater(false,null)

        findViewById<RecyclerView>(R.id.rv_province).setAdapter(provinceAdapter)
        findViewById<RecyclerView>(R.id.rv_city).setAdapter(cityAdapter)
        findViewById<RecyclerView>(R.id.rv_town).setAdapter(townAdapter)


        provinceAdapter!!.setOnItemClickListener { adapter, view, position ->
            onProvinceClick( position,false)
        }
        cityAdapter!!.setOnItemClickListener { adapter, view, position ->
            onCityClick(position,false)
        }
        // A district tap only highlights the row and records it; nothing further is loaded.
        townAdapter!!.setOnItemClickListener { adapter, view, position ->
            townAdapter!!.updateSelectedPosition( position)
            townName = townAdapter!!.data[position].areaName
            townCode = townAdapter!!.data[position].areaCode
        }

        // 初始加载省份列表
        loadProvinces()

        findViewById<LinearLayout>(R.id.ll_cancel).setOnClickListener(View.OnClickListener { v -> this@RegionPickerDialog.dismiss() })
        // Reset clears the highlights and the child lists but leaves the name and code fields in
        // place. resetPending then decides what confirm reports.
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            // 重置适配器选中状态
            provinceAdapter!!.selectedPosition = NO_INDEX
            provinceAdapter!!.notifyDataSetChanged()

            cityAdapter!!.setNewInstance(null)
            cityAdapter!!.selectedPosition = NO_INDEX

            townAdapter!!.setNewInstance(null)
            townAdapter!!.selectedPosition = NO_INDEX

            resetPending = true

        }

        // Confirm tries three outcomes in order: a full province/city/district choice, a province
        // with city code "0", or a pending reset.
        findViewById<TextView>(R.id.tv_select).setOnClickListener {
            // 省/市/县(区)均已选择
            if (StringUtils.isNotEmpty(provinceCode) &&
                StringUtils.isNotEmpty(cityCode) &&
                StringUtils.isNotEmpty(townCode)
            ) {

                // Non-empty codes alone are not enough, because after a reset the fields can still
                // hold codes while every highlight is NO_INDEX. All three rows must also be
                // highlighted.
                if(provinceAdapter!!.selectedPosition > NO_INDEX &&
                    cityAdapter!!.selectedPosition > NO_INDEX) {

                    if (townAdapter!!.selectedPosition > NO_INDEX) {

                        // 更新保存的值（用于下次编辑预填充）
                        savedProvinceCode = provinceCode
                        savedCityCode = cityCode
                        savedTownCode = townCode

                        // The saved codes were updated just above, so the next show() restores
                        // this exact choice.
                        listener.callBackData(
                            provinceName + "/" + cityName + "/" + townName,
                            provinceName,
                            provinceCode,
                            cityName,
                            cityCode,
                            townName,
                            townCode
                        )

                        this@RegionPickerDialog.dismiss()
                        // The dialog is already dismissed, so returning skips the branches and the
                        // dismiss below.
                        return@setOnClickListener
                    }
                }
            }

            // 市级选择（不限）
            if (StringUtils.isNotEmpty(provinceCode) &&
                StringUtils.isNotEmpty(cityCode) &&
                StringUtils.isNotEmpty(provinceCode) &&
                StringUtils.isNotEmpty(cityCode) &&
                cityCode == "0" &&
                (!resetPending || cityAdapter!!.selectedPosition > NO_INDEX)
            ) {
                // 更新保存的值
                savedProvinceCode = provinceCode
                // This branch is reached for city code "0" when no reset is pending, or when a
                // city row was tapped after the reset. The district fields are cleared so the
                // saved state matches the "P/C" address that is reported.
                savedCityCode = cityCode
                townName = ""
                townCode = ""
                savedTownCode = ""

                listener.callBackData(
                    provinceName + "/" + cityName,
                    provinceName,
                    provinceCode,
                    cityName,
                    cityCode,
                    "",  // 区县为空
                    ""
                )
            } else if (resetPending) {
                // 处理重置数据（所有值清空）
                provinceCode = ""
                // This branch runs only when a reset is pending and no branch above matched. It
                // clears both the current and the saved fields, so the next show() opens in new
                // mode, and it reports all-empty values.
                cityCode = ""
                townCode = ""
                provinceName = ""
                cityName = ""
                townName = ""
                // 更新保存的值
                savedProvinceCode = ""
                savedCityCode = ""
                savedTownCode = ""
             listener.callBackData(
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",""
                )

            }

            // Any other state, for example a city with districts but no district tapped, closes
            // the dialog without calling the listener.
            this@RegionPickerDialog.dismiss()
        }
    }


}
