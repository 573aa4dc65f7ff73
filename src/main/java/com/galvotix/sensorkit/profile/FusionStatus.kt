package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

/**
 * The measured status of a device's fused-motion stream, as classified by [FusionProbe].
 *
 * Adds [UNAVAILABLE] for the inconclusive cases (timeout, empty stream, no decisive verdict),
 * which are kept apart from a broken stream.
 */
@Serializable
public enum class FusionStatus {
    /** The validator judged the stream valid. */
    VALID,

    /** The validator judged the stream broken. */
    BROKEN,

    /** Not enough evidence to classify (timeout, no samples, or no decisive result). */
    UNAVAILABLE,
}
