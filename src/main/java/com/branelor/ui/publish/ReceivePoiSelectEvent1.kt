package com.branelor.ui.publish

import com.drake.channel.ChannelKt
import com.branelor.event.PoiSelectEvent

import kotlinx.coroutines.CoroutineScope

/**
 * Hands block only PoiSelectEvent values; an empty tag array disables the tag check entirely.
 */
suspend fun CoroutineScope.receivePoiSelectEvent1(tag: Array<String>, block: suspend CoroutineScope.(Any?) -> Unit ) {
    for (channelEvent in ChannelKt.a().l()) {
        if (channelEvent.a() is PoiSelectEvent) {
            if (tag.isEmpty() || tag.contains(channelEvent.b())) {
                block.invoke(this,channelEvent.a())
            }
        }
    }
}
