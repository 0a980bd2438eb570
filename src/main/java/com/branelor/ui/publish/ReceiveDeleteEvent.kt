/*
 * Loops over a subscription to the shared channel. It calls block with each DeleteEvent whose tag
 * is listed, or with every DeleteEvent when the tag array is empty.
 */
package com.branelor.ui.publish

import com.drake.channel._channel
import com.branelor.event.DeleteEvent

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.receiveDeleteEvent(tag: Array<String>, block: suspend CoroutineScope.(Any?) -> Unit ) {
    for (channelEvent in _channel.openSubscription()) {
        if (channelEvent.event is DeleteEvent) {
            if (tag.isEmpty() || tag.contains(channelEvent.tag)) {
                block.invoke(this,channelEvent.event)
            }
        }
    }
}
