// Stand-in for BRV's ItemPosition: a model told its position in the adapter's list.
package com.drake.brv.item

interface ItemPosition {
    var itemPosition: Int
}
