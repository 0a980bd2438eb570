/*
 * Subscribes to the shared channel and hands each PoiSelectEvent to block when its tag is listed
 * or the tag array is empty. An example is the "map" event from MapSearchActivity. block gets the
 * event typed as Any?.
 */
package com.branelor.ui.publish

import com.drake.channel._channel
import com.branelor.event.PoiSelectEvent

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.receivePoiSelectEvent1(tag: Array<String>, block: suspend CoroutineScope.(Any?) -> Unit ) {
    for (channelEvent in _channel.openSubscription()) {
        if (channelEvent.event is PoiSelectEvent) {
            if (tag.isEmpty() || tag.contains(channelEvent.tag)) {
                block.invoke(this,channelEvent.event)
            }
        }
    }
}
