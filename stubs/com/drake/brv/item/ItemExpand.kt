// Stand-in for BRV's ItemExpand: a model whose sublist the adapter shows under it when expanded.
package com.drake.brv.item

interface ItemExpand {
    var itemExpand: Boolean
    var itemGroupPosition: Int
    var itemSublist: List<Any?>?
}
