package app.shot

/**
 * Shot detection sensitivity, stored by ordinal under "shot_detection_sensitivity" (default 2,
 * MEDIUM). [impulseThresholdMps2] is the linear-acceleration peak that counts as a shot;
 * [wobbleJumpMoa] the wobble jump out of a steady hold that counts as one.
 */
enum class ShotSensitivity(val label: String, val impulseThresholdMps2: Float, val wobbleJumpMoa: Float) {
    OFF("Off", Float.MAX_VALUE, Float.MAX_VALUE),
    LOW("Low", 25f, 60f),
    MEDIUM("Medium", 15f, 30f),
    HIGH("High", 8f, 15f),
}
