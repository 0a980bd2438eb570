/*
 * Shows PoiItemV2 results in item_map_list rows of a load-more list. Each row has a title, a
 * snippet optionally prefixed by the distance from centerPoint, and a marker on the
 * selectedPosition row. centerPoint, showDistance and selectedPosition are public and take effect
 * when rows are next bound.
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

class MapListAdapter constructor(
    data: MutableList<PoiItemV2>?,
    var centerPoint: LatLng
) : BaseQuickAdapter<PoiItemV2, BaseViewHolder>(R.layout.item_map_list, data),
    LoadMoreModule {


    /**
     * An index into the data list; the default of 0 marks the first row.
     */
    var selectedPosition: Int = 0;
    var showDistance: Boolean = false

    /**
     * Uses the superclass's default load-more module.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super.addLoadMoreModule(baseQuickAdapter);
    }

    override fun convert(helper: BaseViewHolder, item: PoiItemV2) {
        if (StringUtils.isNotEmpty(item?.title)) {
            helper.setText(
                R.id.tvTitle,
                item?.title
            )
        } else {
            helper.setText(R.id.tvTitle, "")
        }
        // Without coordinates the description is cleared, even when a snippet exists.
        if (item?.latLonPoint !== null) {
            val point: LatLng =
                LatLng(item.latLonPoint.latitude, item.latLonPoint.longitude)

            // With showDistance off, only item.snippet is shown.
            if (showDistance) {
                val distance: Float = AMapUtils.calculateLineDistance(centerPoint, point)

                // Beyond 1000 m the distance is shown in km with one decimal, for example 2340
                // gives "2.3km内 | ". String.format uses the default locale, so the decimal
                // separator follows the device.
                if (distance > 1000) {
                    val dist = String.format("%.1f", distance / 1000)
                    helper?.setText(
                        R.id.tv_desc,
                        dist + "km内 | " + item?.snippet
                    )
                } else {
                    // Values up to 1000 are truncated to whole metres, e.g. 356.8 gives "356m内 | "
                    // followed by item.snippet.
                    helper?.setText(
                        R.id.tv_desc,
                        distance.toInt().toString() + "m内 | " + item?.snippet
                    )
                }
            } else {
                helper?.setText(
                    R.id.tv_desc,
                    item?.snippet
                )
            }

        } else {
            helper?.setText(R.id.tv_desc, "")
        }
        // getItemPosition finds the item's index in the data. The marker shows when that index
        // equals selectedPosition and is removed from the layout otherwise.
        if (selectedPosition == getItemPosition(item)) {
            helper.setVisible(R.id.iv_selected, true)
        } else {
            helper.setGone(R.id.iv_selected, true)
        }
    }
}
