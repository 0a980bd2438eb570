/*
 * Lets the user search map points of interest by keyword and pick one of them. Each edit of the
 * search box starts an asynchronous PoiSearchV2 query and stores it in query. onPoiSearched
 * accepts only the result for that latest query, then fills the list or shows the empty state.
 * Tapping an item broadcasts a PoiSelectEvent tagged "map". The intent must carry a "centerPoint"
 * LatLng.
 */
package com.branelor.ui.publish

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.amap.api.maps2d.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.drake.channel.sendEvent
import com.branelor.R
import com.branelor.adapter.MapSearchAdapter
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.databinding.ActMapSearchBinding
import com.branelor.event.PoiSelectEvent
import com.branelor.viewmodel.PublishViewModel
import kotlinx.android.synthetic.main.act_map_search.*
import quaralix.esaisj.basic_core.utils.MultiStateViewHelper
import quaralix.esaisj.basic_utils.StringUtils

class MapSearchActivity : BaseDataBindingActivity<PublishViewModel,ActMapSearchBinding>() ,PoiSearchV2.OnPoiSearchListener{
    override fun onBoundViewModel() {
    }

    private var poiSearch: PoiSearchV2? = null
    private var poiResult: PoiResultV2? = null
    private var poiItems: List<PoiItemV2>? = null
    override fun setContentId(): Int {
        return R.layout.act_map_search
    }


    lateinit var centerPoint: LatLng

    private var query: PoiSearchV2.Query? = null

    private lateinit var mapSearchAdapter: MapSearchAdapter

    override fun initView(savedInstanceState: Bundle?) {

        rv.layoutManager = LinearLayoutManager(this)
        (rv.itemAnimator as SimpleItemAnimator).changeDuration = 0

        // Throws if the caller put no "centerPoint" extra, because the adapter needs the point
        // when it is built.
        centerPoint = intent.getParcelableExtra<LatLng>("centerPoint")!!
        mapSearchAdapter = MapSearchAdapter(null,centerPoint)
        // Distances stay hidden unless the caller passes "isOpenLocate" as true.
        mapSearchAdapter.showDistance = intent.getBooleanExtra("isOpenLocate", false)
        rv.adapter = mapSearchAdapter

        mapSearchAdapter.setOnItemClickListener { _, _, position ->
            val poiItemV2 = mapSearchAdapter.data[position]
            // Subscribers using receivePoiSelectEvent1 or receivePoiSelectEvent2 match on the tag
            // "map"; this activity stays open after sending.
            sendEvent(PoiSelectEvent(poiItemV2, null), "map")
        }


        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {

                // Every non-empty edit, each typed character included, starts a new search, so
                // fast typing can leave several requests in flight.
                if (StringUtils.isNotEmpty(s.toString())) {
                    aiv_clear.visibility = View.VISIBLE
                    query(et_search.text.trim().toString())
                } else {
                    aiv_clear.visibility = View.INVISIBLE
                }
            }
        })

        aiv_clear.setOnClickListener {
            // Clearing re-enters afterTextChanged with empty text, which only hides the icon; the
            // last results stay in the list.
            et_search.setText("")

            aiv_clear.visibility = View.INVISIBLE
        }
    }

    private fun query(keyWord: String) {
        val query: PoiSearchV2.Query
        try {
            // The pipe-separated list limits which POI categories are searched.
            query = PoiSearchV2.Query(keyWord, "风景名胜|汽车服务|购物服务|餐饮服务|道路附属设施|地名地址信息|公共设施|公司企业|交通设施服务|金融保险服务|科教文化服务|摩托车服务|汽车维修|汽车销售|商务住宅|生活服务|事件活动|室内设施|体育休闲服务|通行设施|医疗保健服务|政府机构及社会团体|住宿服务", "")
            //keyWord表示搜索字符串，
            //第二个参数表示POI搜索类型，
            //第三个参数表示城市区号或者城市名；

            // Only the result of this latest query is shown; onPoiSearched drops older ones.
            this.query = query
            // A new PoiSearchV2 is built for each keyword, and it reports back to this activity
            // through onPoiSearched.
            val poiSearch = PoiSearchV2(this, query)
            poiSearch.setOnPoiSearchListener(this)
            poiSearch.searchPOIAsyn()

        } catch (e: AMapException) {
            e.printStackTrace()
        }

    }



    override fun onPoiSearched(poiResult: PoiResultV2?, rCode: Int) {
        // A result for an earlier keyword, arriving after a newer search was started, is dropped.
        if (poiResult != null && poiResult.query != query) return
        // A null poiResult passes the staleness check above and ends in the empty state.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.query != null ) {
                this.poiResult = poiResult
                poiItems = this.poiResult!!.pois
                val pois = poiResult.pois
                // pois and poiItems refer to the same list, so content shows only when that list
                // is non-empty; every other path shows the empty view.
                if (poiItems != null && (poiItems as ArrayList<PoiItemV2>).size > 0) {
                    MultiStateViewHelper.showContent(msv)
                    mapSearchAdapter.setNewInstance(poiItems as ArrayList<PoiItemV2>)
                } else if (pois != null && pois.size > 0) {

                    MultiStateViewHelper.showEmpty(msv)
                } else {
                    MultiStateViewHelper.showEmpty(msv)

                }
            } else {
                MultiStateViewHelper.showEmpty(msv)
            }
        } else {
            MultiStateViewHelper.showEmpty(msv)

        }
    }

    /**
     * No single-item lookup is started here, so this callback does nothing.
     */
    override fun onPoiItemSearched(poiItem: PoiItemV2?, rCode: Int) {}

}
