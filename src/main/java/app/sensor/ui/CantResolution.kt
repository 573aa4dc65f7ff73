/*
 * Pairs the shown cant angle in degrees with the carried-forward smoothed value, or null.
 */
package app.sensor.ui

internal data class CantResolution(
    val cantDeg: Float,
    val smoothed: Float?
)
