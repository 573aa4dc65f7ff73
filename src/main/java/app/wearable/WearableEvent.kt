package app.wearable

/**
 * A node or channel event from the Wearable data layer (peer connected or disconnected, the
 * connected-node list, a channel change), passed to the listener service's StateListener callbacks.
 */
interface WearableEvent
