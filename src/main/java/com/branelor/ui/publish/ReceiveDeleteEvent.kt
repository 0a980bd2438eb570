package com.branelor.ui.publish

import com.drake.channel.ChannelKt
import com.branelor.event.DeleteEvent

import kotlinx.coroutines.CoroutineScope

/**
 * Hands block only DeleteEvent values; an empty tag array accepts events with any tag.
 */
suspend fun CoroutineScope.receiveDeleteEvent(tag: Array<String>, block: suspend CoroutineScope.(Any?) -> Unit ) {
    for (channelEvent in ChannelKt.a().l()) {
        if (channelEvent.a() is DeleteEvent) {
            if (tag.isEmpty() || tag.contains(channelEvent.b())) {
                block.invoke(this,channelEvent.a())
            }
        }
    }
}
