package com.galvotix.sensorkit.motion

/**
 * Total acceleration for this sample under the given gravity source, or null for
 * [GravityFieldSource.NONE].
 */
internal fun FusedMotionData.totalAcceleration(source: GravityFieldSource): TotalAcceleration? =
    when (source) {
        GravityFieldSource.RAW_ACCELEROMETER ->
            TotalAcceleration(gravityX, gravityY, gravityZ, timestamp)
        GravityFieldSource.GRAVITY_ONLY ->
            TotalAcceleration(linearX + gravityX, linearY + gravityY, linearZ + gravityZ, timestamp)
        // NONE yields no total acceleration, so callers must handle the null result.
        GravityFieldSource.NONE -> null
    }
