// Stand-in for BRV's ItemHover: a model that may be pinned as a hover header.
package com.drake.brv.item

interface ItemHover {
    var itemHover: Boolean
}
