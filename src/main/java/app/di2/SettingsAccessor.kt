package app.di2

import app.camera.session.RecordingStatus
import app.sensor.MountingContract

/**
 * The recorder's video settings, read from [settings] at each call: kind 0 the video frame rate,
 * kind 1 the slow-motion trigger (a [RecordingStatus] ordinal).
 */
class SettingsAccessor(
    private val settings: MountingContract,
    private val kind: Int,
) : () -> Int {
    override fun invoke(): Int = when (kind) {
        0 -> settings.getInt("slow_motion_fps", 30)
        else -> settings.getInt("slow_motion_trigger", RecordingStatus.SHOT_DETECTED.ordinal)
    }
}
