package com.galvotix.xraykit

import androidx.compose.runtime.Composable

/**
 * Parent-gate composable supplied by the app.
 */
public interface ParentGate {
    /**
     * Success and failure are separate callbacks.
     */
    @Composable
    fun Gate(onPass: () -> Unit, onDismiss: () -> Unit)
}
