package app.detection

/**
 * Wobble threshold presets, stored by ordinal under threshold_preset. Each fixed preset carries
 * its threshold in MOA; CUSTOM keeps the user's own value.
 */
enum class ThresholdPreset(val displayName: String, val moaValue: Float) {
    PRECISION("Precision", 1.5f),
    STANDARD("Standard", 2.5f),
    RELAXED("Relaxed", 4.0f),
    CUSTOM("Custom", 2.5f),
}
