package app.shot

data class ShotDetectorConfig(
    val sensitivity: ShotSensitivity = ShotSensitivity.MEDIUM,
    /** Shots closer together than this are one shot. */
    val debounceMs: Long = 500L,
)
