package app.wearable

import android.app.Service

/**
 * Hands out the listener service that incoming Wearable messages are dispatched to.
 */
fun interface MessageDispatcher {
    fun listenerService(): Service
}
