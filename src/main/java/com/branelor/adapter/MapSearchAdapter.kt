/*
 * Shows PoiItemV2 search results in item_map_search rows of a load-more list, with the title, the
 * snippet and an optional distance from centerPoint in its own view. The snippet is shown whether
 * or not the item has coordinates, and there is no selection marker.
 */
package com.branelor.adapter

import com.amap.api.maps2d.AMapUtils
import com.amap.api.maps2d.model.LatLng
import com.amap.api.services.core.PoiItemV2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branelor.R
import quaralix.esaisj.basic_utils.StringUtils

class MapSearchAdapter constructor(
    data: MutableList<PoiItemV2>?,
    private var centerPoint: LatLng
) : BaseQuickAdapter<PoiItemV2, BaseViewHolder>(R.layout.item_map_search, data),
    LoadMoreModule {

    /**
     * Off by default, which leaves the distance text empty until a caller turns it on and the rows
     * rebind.
     */
    var showDistance: Boolean = false

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super.addLoadMoreModule(baseQuickAdapter);
    }

    override fun convert(helper: BaseViewHolder, item: PoiItemV2) {
        if (StringUtils.isNotEmpty(item?.title)) {
            helper.setText(R.id.tvTitle, item?.title)
        } else {
            helper.setText(R.id.tvTitle, "")
        }
        if (item?.latLonPoint !== null) {
            val point: LatLng =
                LatLng(item.latLonPoint.latitude, item.latLonPoint.longitude)

            if (showDistance) {
                val distance: Float = AMapUtils.calculateLineDistance(centerPoint, point)
                // For example, 1500 m gives "1.5km", and 999.6 m gives "999m" because toInt
                // truncates.
                if (distance > 1000) {
                    val dist = String.format("%.1f", distance / 1000)
                    helper?.setText(R.id.tv_loc_dist, dist + "km")
                } else {
                    helper?.setText(R.id.tv_loc_dist, distance.toInt().toString() + "m")
                }
            } else {
                helper?.setText(R.id.tv_loc_dist, "")
            }

        } else {
            helper?.setText(R.id.tv_loc_dist, "")
        }
        // The snippet is independent of the distance and is cleared when empty, so a recycled row
        // never shows an old description.
        if (StringUtils.isNotEmpty(item?.snippet)) {
            helper?.setText(
                R.id.tv_desc,
                item?.snippet
            )
        } else {
            helper?.setText(R.id.tv_desc, "")
        }
    }
}
