package app.detection

/**
 * Shot detection sensitivity, stored by ordinal under shot_detection_sensitivity. OFF disables
 * shot counting; LOW reacts only to strong impulses, HIGH also to light ones.
 */
enum class ShotDetectionSensitivity {
    OFF,
    LOW,
    MEDIUM,
    HIGH,
}
