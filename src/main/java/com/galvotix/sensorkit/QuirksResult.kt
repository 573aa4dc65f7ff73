package com.galvotix.sensorkit

import com.galvotix.sensorkit.motion.MotionDataSource
import com.galvotix.sensorkit.profile.QuirksDatabase

/** Result of quirks resolution: the possibly-wrapped motion source and the database. */
internal data class QuirksResult(
    val motionSource: MotionDataSource,
    val quirksDatabase: QuirksDatabase,
)
