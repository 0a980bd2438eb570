package com.branelor.ui.publish

import com.drake.channel.ChannelKt
import com.branelor.event.PoiSelectEvent

import kotlinx.coroutines.CoroutineScope

/**
 * Passes block only PoiSelectEvent values; with an empty tag array, every tag is accepted.
 */
suspend fun CoroutineScope.receivePoiSelectEvent2(tag: Array<String>, block: suspend CoroutineScope.(Any?) -> Unit ) {
    for (channelEvent in ChannelKt.a().l()) {
        if (channelEvent.a() is PoiSelectEvent) {
            if (tag.isEmpty() || tag.contains(channelEvent.b())) {
                block.invoke(this,channelEvent.a())
            }
        }
    }
}
