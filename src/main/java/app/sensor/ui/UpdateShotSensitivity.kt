package app.sensor.ui

/**
 * Helper function to update shot detection sensitivity
 */
internal fun updateShotSensitivity(
    recorder: RecordingViewModel?,
    config: StateHolder,
) {
    // Does nothing when there is no recorder.
    recorder?.let {
        // Throws ClassCastException if config.value is not a ThicknessPreset.
        val sensitivity = (config.value as ThicknessPreset).sensitivity
        with(it.sessionRecorder) {
            shotDetector.setSensitivity(sensitivity)
            // When the mode is OFF, the log shows Float.MAX_VALUE as the threshold.
            logger.debug {
                "Shot detection sensitivity updated: ${sensitivity.label}, " +
                    "threshold=${if (shotDetector.settings.mode == SensitivityMode.OFF) Float.MAX_VALUE else shotDetector.threshold.getEffectiveThreshold()}m/s²"
            }
        }
    }
}
