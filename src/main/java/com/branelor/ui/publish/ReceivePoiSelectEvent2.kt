/*
 * Runs the same PoiSelectEvent filter loop as receivePoiSelectEvent1. Iterating the subscription
 * suspends until the channel closes or the coroutine is cancelled, and tags must match exactly.
 */
package com.branelor.ui.publish

import com.drake.channel._channel
import com.branelor.event.PoiSelectEvent

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.receivePoiSelectEvent2(tag: Array<String>, block: suspend CoroutineScope.(Any?) -> Unit ) {
    for (channelEvent in _channel.openSubscription()) {
        if (channelEvent.event is PoiSelectEvent) {
            if (tag.isEmpty() || tag.contains(channelEvent.tag)) {
                block.invoke(this,channelEvent.event)
            }
        }
    }
}
