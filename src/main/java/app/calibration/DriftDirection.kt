package app.calibration

import kotlinx.serialization.Serializable

/**
 * Direction of the orientation drift seen during calibration.
 */
@Serializable
enum class DriftDirection {
    NONE,
    GENERAL,
    LEFT,
    RIGHT,
    UP,
    DOWN
}
