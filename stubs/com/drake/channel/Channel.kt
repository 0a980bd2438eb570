// Stand-in for drake Channel: events sent with an optional tag, received in coroutines bound to a LifecycleOwner.
@file:OptIn(ObsoleteCoroutinesApi::class, DelicateCoroutinesApi::class)

package com.drake.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class ChannelEvent<T>(val event: T, val tag: String? = null)

/** Every event goes through this one channel; each receiver reads its own subscription. */
val _channel = BroadcastChannel<ChannelEvent<Any>>(Channel.BUFFERED)

fun sendEvent(event: Any, tag: String? = null) {
    _channel.trySend(ChannelEvent(event, tag))
}

/**
 * Runs [block] on the main thread for each event of type [T] whose tag is one of [tags] (any tag
 * when none is given), until the owner reaches [lifeEvent].
 */
inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String? = emptyArray(),
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job {
    val subscription = _channel.openSubscription()
    val job = GlobalScope.launch(Dispatchers.Main) {
        for (channelEvent in subscription) {
            val event = channelEvent.event
            if (event is T && (tags.isEmpty() || tags.contains(channelEvent.tag))) block(event)
        }
    }
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == lifeEvent) {
            subscription.cancel()
            job.cancel()
        }
    })
    return job
}
