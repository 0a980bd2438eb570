/*
 * Carries a PoiItemV2 and a Tip together; either one may be null.
 */
package com.branelor.event

import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.help.Tip

/**
 * 选中的地址信息
 */
class PoiSelectEvent {
    var poiItem: PoiItemV2?
    var tip: Tip?

    constructor(poiItem: PoiItemV2?, tip: Tip?) {
        this.poiItem = poiItem
        this.tip = tip
    }

}
