package com.galvotix.sensorkit

import com.galvotix.sensorkit.motion.FusedMotionData

/** Motion events. */
private sealed interface MotionEvent {
    /** A fused motion sample. */
    data class Sample(val data: FusedMotionData) : MotionEvent

    /** A rate in Hz. */
    data class Rate(val hz: Float) : MotionEvent
}
