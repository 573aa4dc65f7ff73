package app.sensor.ui

/**
 * Switches the recorder to the front camera when the stored camera facing setting is "front".
 * Nothing changes while recording or when the front camera is already selected.
 *
 * After setting camera facing, calls startPreview() to update the camera binding
 * when a lifecycle owner is available.
 */
internal fun setCameraFacing(
    recorder: SessionRecorderState?,
    settings: SensorViewModel,
) {
    if (recorder == null) return

    // Read user's preferred camera facing from settings
    val preferences = settings.settings as PreferencesSettings
    // Any stored value other than "front", including none, leaves the facing as it is. This
    // function never switches away from front.
    if (preferences.getStoredValue("camera_facing") != "front") return
    val preferredFacing = SessionFacing.FRONT

    // Don't change facing while recording
    if (recorder.isRecordingState.value) {
        recorder.logger.warn {
            "Cannot change camera facing while recording"
        }
        return
    }

    // Only update if the facing is actually changing
    if (recorder.lensFacing.value == preferredFacing) {
        return
    }

    // Update the facing flow
    recorder.lensFacing.value = preferredFacing

    // Trigger startPreview() to re-bind cameras with new facing
    recorder.lifecycleOwner?.let { lifecycleOwner ->
        if (recorder.cameraReady.value) {
            // The cameras rebind only when a lifecycle owner exists and the camera is bound.
            // Otherwise lensFacing changes and the next preview uses it.
            recorder.startPreview(
                lifecycleOwner = lifecycleOwner,
                fps = recorder.currentFps,
            )
        }
    }

    // Logged even when startPreview was not called.
    recorder.logger.info {
        "Camera facing set to: $preferredFacing"
    }
}
