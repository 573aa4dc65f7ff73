package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

/**
 * A measurement of gravity-vector magnitude.
 *
 * @property magnitudeMean Mean measured gravity magnitude.
 * @property magnitudeStdDev Standard deviation of the measured magnitudes.
 * @property withinTolerance Whether the measurement was within tolerance.
 */
@Serializable
public data class GravityMeasurement(
    public val magnitudeMean: Float,
    public val magnitudeStdDev: Float,
    public val withinTolerance: Boolean,
)
