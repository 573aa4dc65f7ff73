package com.galvotix.sensorkit.filter

/**
 * Orientation smoothing filter kinds, in the order the settings screen cycles through them.
 */
enum class FilterType {
    EXPONENTIAL,
    BUTTERWORTH,
    NONE,
}
