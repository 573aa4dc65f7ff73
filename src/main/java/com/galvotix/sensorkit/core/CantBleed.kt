package com.galvotix.sensorkit.core

/**
 * Both offsets share the range's unit: inches in, inches out.
 */
data class CantBleed(
    /** Horizontal offset, in the unit of the range it was computed for */
    val horizontalError: Float,
    /** Vertical offset, in the unit of the range it was computed for */
    val verticalError: Float
)
