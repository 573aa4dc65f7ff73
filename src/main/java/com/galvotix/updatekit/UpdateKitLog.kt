/*
 * Routes warnings through a replaceable handler: warn wraps the message and optional throwable in
 * an Event, the default handler passes it to Log.w, and reset restores that default.
 */
package com.galvotix.updatekit

import android.util.Log

/**
 * UpdateKit logging; the default handler forwards events to android.util.Log.
 */
internal object UpdateKitLog {
    private const val TAG = "UpdateKit"

    private fun defaultHandler(): (Event) -> Unit = { e ->
        runCatching {
            // runCatching keeps an exception thrown by Log.w from escaping warn.
            Log.w(TAG, e.message, e.throwable)
        }
    }

    var handler: (Event) -> Unit = defaultHandler()

    fun reset() {
        handler = defaultHandler()
    }

    fun warn(message: String, throwable: Throwable? = null) {
        handler(Event(message, throwable))
    }

    data class Event(val message: String, val throwable: Throwable?)
}
