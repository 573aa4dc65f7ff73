package app.di2

import app.camera.session.RecordingStatus
import app.sensor.MountingContract

/**
 * The recorder's video settings, read from [settings] at each call: kind 0 the frame rate asked of
 * the camera, for the session video and for slow-motion clips (120 fps unless set, as
 * SlowMotionClipManager has it), kind 1 the slow-motion trigger (a [RecordingStatus] ordinal).
 */
class SettingsAccessor(
    private val settings: MountingContract,
    private val kind: Int,
) : () -> Int {
    override fun invoke(): Int = when (kind) {
        0 -> settings.getInt("slow_motion_fps", 120)
        else -> settings.getInt("slow_motion_trigger", RecordingStatus.SHOT_DETECTED.ordinal)
    }
}
