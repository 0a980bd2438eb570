/*
 * Lets the user pick a nearby place on a 2D map and sends the choice out as an event. onCreate
 * wires the map, the location source, a POI search and the location-permission flow. Each time the
 * camera stops, onCameraChangeFinish starts a 500 m search around the camera target, and
 * onPoiSearched loads the returned page into the list adapter. Location fixes reach
 * onLocationChanged, which updates the adapter's centre point and distance flag and passes the fix
 * to the listener the map handed over in activate. The mapView must receive every lifecycle call
 * forwarded here, and aMap must be assigned before setUpMap runs.
 */
package com.branelor.ui.publish

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.LocationSource
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.drake.channel.sendEvent
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.branelor.R
import com.branelor.adapter.MapListAdapter
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.databinding.ActMapBinding
import com.branelor.event.PoiSelectEvent
import com.branelor.utils.LocationUtils
import com.branelor.viewmodel.PublishViewModel
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.act_map.*
import quaralix.esaisj.basic_ui.dialog.TipDialog

/**
 * The activity itself is the map, location and search listener, so every callback below works on
 * the same fields of this one instance.
 */
class MapActivity : BaseDataBindingActivity<PublishViewModel, ActMapBinding>(),
    AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.OnCameraChangeListener,
    LocationSource, AMapLocationListener, PoiSearchV2.OnPoiSearchListener {


    /**
     * Assigned once in onCreate from mapView.getMap(); reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var aMap: AMap

    /**
     * 地图
     */
    var mapView: MapView? = null

    /**
     * Set by activate and cleared by deactivate; onLocationChanged treats a non-null value as the
     * sign that the map's location layer is active.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null
    /**
     * Built lazily in activate only while null and set back to null by deactivate, so a later
     * activate creates a fresh client.
     */
    var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * Built once in onCreate around query; each camera stop sets a new bound on it and starts
     * another asynchronous search.
     */
    private lateinit var poiSearch: PoiSearchV2

    /**
     * The same instance is kept for the activity's lifetime, and onPoiSearched accepts a result
     * only when its query equals this one.
     */
    private var query: PoiSearchV2.Query? = null// 查询条件
    private var poiResult: PoiResultV2? = null// poi返回的结果
    private var poiItems: List<PoiItemV2>? = null// poi数据

    /**
     * Reference point handed to the adapter before any fix arrives; each successful fix in
     * onLocationChanged replaces it and copies it into the adapter.
     */
    private var centerPoint: LatLng = LatLng(39.917839, 116.397029)

    /**
     * 当前地图缩放比例
     */
    var nowZoom = 4f

    override fun setContentId(): Int {
        return R.layout.act_map
    }

    /**
     * Starts from whether the GPS or network provider is on, then on KitKat and later replaces
     * that answer with the secure LOCATION_MODE setting, where any mode other than
     * LOCATION_MODE_OFF counts as enabled. If reading the setting throws, the provider-based
     * answer is returned. Example: GPS off, network on and a non-off mode gives true.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager: LocationManager =
            context.getSystemService(LOCATION_SERVICE) as LocationManager
        var locationEnabled =
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val locationMode =
                    Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
                locationEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF
            }
        } catch (e: java.lang.Exception) {
            Log.e("TG", "isLocationEnabled: ${e.message}")
        }
        return locationEnabled
    }

    /**
     * 初始化地图
     */
    private fun setUpMap() {
        // Registering this activity as the location source lets the map call activate and
        // deactivate on it once the location layer is enabled below.
        aMap.setLocationSource(this)// 设置定位监听
        aMap.uiSettings.setZoomControlsEnabled(false)// 设置缩放按钮是否显示
        // Turns on the my-location layer; the on-screen button for it is still hidden by the call
        // after the camera listener.
        aMap.setMyLocationEnabled(true)// 是否显示定位按钮
        // Camera events drive the POI search: onCameraChangeFinish is the only place a search is
        // started.
        aMap.setOnCameraChangeListener(this)
        // 设置定位图标消失
        aMap.uiSettings.setMyLocationButtonEnabled(false)
        setupLocationStyle()
        // The view starts at a fixed zoom of 18; any later camera stop triggers a nearby search
        // around the new target.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18f))
    }

    /**
     * 设置自定义定位蓝点
     */
    private fun setupLocationStyle() {
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(
                R.color.white
            )
        )
        // Alpha 0 on both stroke and fill makes the accuracy circle around the location point
        // invisible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
        aMap.setMyLocationStyle(myLocationStyle)
    }

    /**
     * The map passes its listener in here. A client is created only when none exists, so a
     * repeated activation reuses the running one. If the constructor throws, the client stays null
     * and the safe calls below do nothing, although mLocationOption is still created.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        mListener = listener
        if (mlocationClient == null) {
            try {
                mlocationClient = AMapLocationClient(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mLocationOption = AMapLocationClientOption()
            //设置定位监听
            mlocationClient?.setLocationListener(this)
            //设置为高精度定位模式
            mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            //设置定位参数
            mlocationClient?.setLocationOption(mLocationOption)
            // 发起定位请求
            mlocationClient?.startLocation()
        }
    }

    /**
     * Assigned in initView and read by onLocationChanged, onPoiSearched and the permission
     * callback; any of them running before that assignment throws.
     */
    private lateinit var mapListAdapter: MapListAdapter

    override fun initView(savedInstanceState: Bundle?) {
        rv.layoutManager = LinearLayoutManager(this)
        (rv.itemAnimator as SimpleItemAnimator).changeDuration = 0
        // The adapter starts with no items and the default centre; items arrive later from
        // onPoiSearched.
        mapListAdapter = MapListAdapter(null, centerPoint)
        rv.adapter = mapListAdapter
        tv_cancel.setOnClickListener { finish() }
        // A tap only moves the selection and redraws every row; nothing is sent until the confirm
        // button is pressed.
        mapListAdapter.setOnItemClickListener { _, _, position ->
            mapListAdapter.selectedPosition = position
            mapListAdapter.notifyDataSetChanged()
        }
        ll_search.setOnClickListener {
            val intent = Intent(this, MapSearchActivity::class.java)
            // Passes the adapter's current centre and distance flag, so the search screen starts
            // from the same point and knows whether distances can be shown.
            intent.putExtra("centerPoint", mapListAdapter.centerPoint)
            intent.putExtra("isOpenLocate", mapListAdapter.showDistance)
            startActivity(intent)
        }
        tv_ok.setOnClickListener {
            // Nothing is sent when the list is empty. selectedPosition must be a valid index into
            // data.
            if (mapListAdapter.data.size > 0) {
                val poiItem =
                    mapListAdapter.data[mapListAdapter.selectedPosition]
                // The event carries the selected item and null as its second value under the tag
                // "map"; the activity stays open afterwards.
                sendEvent(PoiSelectEvent(poiItem, null), "map")
            }
        }
    }

    override fun onBoundViewModel() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These privacy-consent calls come before any map, location client or search object is
        // created below.
        AMapLocationClient.updatePrivacyShow(applicationContext, true, true)
        AMapLocationClient.updatePrivacyAgree(applicationContext, true)
        mapView = findViewById(R.id.mapView)// 获取地图控件引用
        // The saved state must reach mapView.onCreate before getMap is called on it.
        mapView!!.onCreate(savedInstanceState)

        if (!::aMap.isInitialized) {
            aMap = mapView!!.getMap()
            setUpMap()
        }
        com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
            .statusBarOnly(this)
            .light(false)
            .lvlColorRes(R.color.white)
            .fitWindow(true)
            .colorRes(R.color.white)
            .apply()
        // Empty keyword and empty city with a type-filter string; the search is limited only by
        // the circular bound set in onCameraChangeFinish.
        query = PoiSearchV2.Query(

            "",
            "\u98ce\u666f\u540d\u80dc|\u6c7d\u8f66\u670d\u52a1|\u8d2d\u7269\u670d\u52a1|\u9910\u996e\u670d\u52a1|\u9053\u8def\u9644\u5c5e\u8bbe\u65bd|\u5730\u540d\u5730\u5740\u4fe1\u606f|\u516c\u5171\u8bbe\u65bd|\u516c\u53f8\u4f01\u4e1a|\u4ea4\u901a\u8bbe\u65bd\u670d\u52a1|\u91d1\u878d\u4fdd\u9669\u670d\u52a1|\u79d1\u6559\u6587\u5316\u670d\u52a1|\u6469\u6258\u8f66\u670d\u52a1|\u6c7d\u8f66\u7ef4\u4fee|\u6c7d\u8f66\u9500\u552e|\u5546\u52a1\u4f4f\u5b85|\u751f\u6d3b\u670d\u52a1|\u4e8b\u4ef6\u6d3b\u52a8|\u5ba4\u5185\u8bbe\u65bd|\u4f53\u80b2\u4f11\u95f2\u670d\u52a1|\u901a\u884c\u8bbe\u65bd|\u533b\u7597\u4fdd\u5065\u670d\u52a1|\u653f\u5e9c\u673a\u6784\u53ca\u793e\u4f1a\u56e2\u4f53|\u4f4f\u5bbf\u670d\u52a1",
            ""
        )
        // The page number is never changed elsewhere, so every search returns only the first page
        // of at most 25 items.
        query!!.setPageSize(25)
        query!!.setPageNum(0)
        try {
            poiSearch = PoiSearchV2(this, query)
        } catch (e: AMapException) {
            e.printStackTrace()
        }
        poiSearch.setOnPoiSearchListener(this)
        // Built in advance but shown only when both permissions are granted and system location is
        // off; the yes button opens the location settings through LocationUtils.
        val dialog = TipDialog.create(this)
            .title("\u5f00\u542f\u4f4d\u7f6e\u4fe1\u606f\u6743\u9650")
            .content("\u4e3a\u4e86\u4f7f\u60a8\u80fd\u591f\u83b7\u53d6\u66f4\u52a0\u51c6\u786e\u7684\u5de5\u4eba\u4fe1\u606f\uff0c\u7ed9\u60a8\u66f4\u597d\u7684\u4f7f\u7528\u4f53\u9a8c\uff0cAPP\u9700\u8981\u83b7\u53d6\u4f4d\u7f6e\u4fe1\u606f\u6743\u9650\u3002")
            .noText("\u62d2\u7edd")
            .yesText("\u53bb\u8bbe\u7f6e")
            .cancelable(false)
            .cancelOnTouch(false)
            .onYes {
                LocationUtils.toLocationSetting(this)
            }
            .onNo {

            }
        // Requests fine and coarse location. For permissions denied earlier, the explain callback
        // shows a reason dialog before asking again.
        PermissionX.init(this)
            .permissions(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
            .onExplainRequestReason(object : ExplainReasonCallback {
                override fun onExplainReason(scope: ExplainScope, deniedList: MutableList<String>) {
                    scope.showRequestReasonDialog(
                        deniedList,
                        "\u5373\u5c06\u7533\u8bf7\u7684\u6743\u9650\u662f\u7a0b\u5e8f\u5fc5\u987b\u7684\u6743\u9650",
                        "\u597d\u7684",
                        "\u53d6\u6d88"
                    )
                }
            })
            .request(object : RequestCallback {
                override fun onResult(
                    allGranted: Boolean,
                    grantedList: List<String>,
                    deniedList: List<String>
                ) {
                    if (allGranted) {
                        if (isLocationEnabled(this@MapActivity)) {
                            // Distances are switched on as soon as location is usable, even before
                            // the first fix arrives.
                            mapListAdapter.showDistance = true
                            mapListAdapter.notifyDataSetChanged()
                        } else {
                            dialog.show()
                        }
                    } else {
                        // The settings prompt appears only when hasAlwaysDeniedPermission returns true for
                        // the denied permissions; otherwise a denial shows nothing.
                        if (AndPermission.hasAlwaysDeniedPermission(
                                this@MapActivity,
                                deniedList.toMutableList()
                            )
                        ) {
                            // Offered only for permanently denied permissions; the positive button
                            // opens this app's settings page with request code 1.
                            AlertDialog.Builder(this@MapActivity).setCancelable(false)
                                .setTitle("\u63d0\u793a")
                                .setMessage("\u8bf7\u524d\u5f80\u5e94\u7528\u8bbe\u7f6e\u5f00\u542f\u5b9a\u4f4d\u6743\u9650\u540e\u91cd\u8bd5")
                                .setPositiveButton("\u8bbe\u7f6e") { _, _ ->
                                    // 跳转到应用设置界面
                                    AndPermission.with(this@MapActivity)
                                        .runtime()
                                        .setting()
                                        .start(1)
                                }.setNegativeButton("\u53d6\u6d88") { _, _ ->
                                }.show()
                        }
                    }
                }
            })
    }

    override fun onStart() {
        super.onStart()
        // Restarts updates only while a client exists; after deactivate has nulled it, nothing
        // happens here.
        mlocationClient?.startLocation()
    }

    override fun onResume() {
        super.onResume()
        // Each lifecycle call must be forwarded to mapView so it can pause, resume, save and
        // release its drawing.
        mapView!!.onResume()//重新绘制加载地图

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        mapView!!.onPause()//暂停地图的绘制
    }

    override fun onDestroy() {
        super.onDestroy()
        // deactivate, called next, stops and destroys the client and nulls it.
        mapView!!.onDestroy()//销毁地图
        //停止定位
        deactivate()
        //销毁定位客户端
        mlocationClient?.onDestroy()
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {

    }

    /**
     * Each time the camera comes to rest, the bound moves to the new target and another
     * asynchronous search starts on the shared poiSearch. Results return in onPoiSearched.
     * Example: panning to a new spot searches a 500 m circle around that spot, sorted by distance.
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        val target = cameraPosition.target
        val point = LatLonPoint(target.latitude, target.longitude)
        val bound = PoiSearchV2.SearchBound(point, 500, true)//第一个参数表示一个Point(圆心点)，第二参数表示范围多少米，第三个参数表示是终端是否按照检索距离排序
        poiSearch.setBound(bound)
        poiSearch.searchPOIAsyn()
    }

    /**
     * 地图点击
     * @param latLng LatLng
     */
    override fun onMapClick(latLng: LatLng?) {
        // Map taps only log the position and change nothing else.
        Log.e("Map", "${latLng.toString()}")
    }

    override fun onMapLoaded() {


    }

    /**
     * Returning true marks the marker click as handled, so the map's default marker handling does
     * not run.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        return true
    }

    override fun deactivate() {
        // The listener is cleared first, so a fix that arrives late is ignored by
        // onLocationChanged.
        mListener = null
        if (mlocationClient != null) {
            mlocationClient?.stopLocation()
            mlocationClient?.onDestroy()
        }
        mlocationClient = null
    }

    override fun onLocationChanged(location: AMapLocation?) {
        // A fix is used only while activated and only when errorCode is 0. Otherwise the values of
        // errorCode and errorInfo are just logged.
        if (mListener != null && location != null) {
            if (location.errorCode == 0) {
                // The new fix becomes the reference for list distances and for the point passed to
                // the search screen.
                centerPoint = LatLng(location.latitude, location.longitude)
                mapListAdapter.centerPoint = centerPoint
                mapListAdapter.showDistance = true
                mListener!!.onLocationChanged(location)// 显示系统小蓝点
            } else {
                val errText = "\u5b9a\u4f4d\u5931\u8d25," + location.errorCode + ": " + location.errorInfo
                Log.e("AmapErr", errText)
            }
        }
    }

    /**
     * POI信息查询回调方法
     */
    override fun onPoiSearched(result: PoiResultV2?, code: Int) {
        // Failed searches and results with no query are ignored, leaving the current list in
        // place.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.query != null) {
                // Results are applied only when result.query equals the query held by this activity;
                // anything else is dropped and the list keeps its current items.
                if (result.query == query) {
                    poiResult = result
                    poiItems = poiResult?.pois
                    val pois: List<PoiItemV2> = poiResult!!.pois
                    if (poiItems != null && (poiItems as ArrayList<PoiItemV2>).size > 0) {
                        // setNewInstance replaces the whole list with this page; an empty or null
                        // page leaves the previous items on screen.
                        mapListAdapter.setNewInstance(poiItems as ArrayList<PoiItemV2>)
                    } else if (pois != null && pois.size > 0) {
                    }
                }
            }
        }
    }

    //POI信息查询回调方法
    override fun onPoiItemSearched(poiItem: PoiItemV2?, code: Int) {

    }

}
