/*
 * Turns one settings change into two writes. The new value goes into the Compose state first and
 * is then persisted under a fixed key chosen by caseId. Enum settings are stored as their ordinal,
 * so reordering an enum's constants changes what already-stored numbers mean. Float values go
 * through PreferencesSettings.putFloat, and everything else goes through its settings store.
 * target must be a PreferencesSettings, or every case throws on the cast.
 */
package app.filter.ui

import androidx.compose.runtime.MutableState

import crosshair.CrosshairColor
import crosshair.CrosshairVisibility
import crosshair.SizePreset
import crosshair.ThicknessPreset

import com.galvotix.sensorkit.analysis.StabilityMode

import app.feedback.FeedbackModeState
import app.sensor.MountingContract
import app.sensor.PreferencesSettings
import app.detection.SessionTimeout
import app.detection.ShotDetectionSensitivity

class PreferenceUpdater(
    private val target: MountingContract,
    private val state: MutableState<Any?>,
    private val caseId: Int
) : (Any?) -> Unit {

    override fun invoke(param1: Any?) {
        // Cases 0 to 10 each use their own key. Any other caseId treats param1 as a
        // ShotDetectionSensitivity.
        when (caseId) {
            0 -> {
                val value = param1 as Float
                // The state is updated before target is cast, so if that cast throws, the UI still
                // holds the new value even though nothing was persisted.
                state.value = value
                (target as PreferencesSettings).putFloat("cant_threshold_deg", value)
            }

            1 -> {
                val value = param1 as Boolean
                state.value = value
                (target as PreferencesSettings).settings.putBoolean("keep_screen_on_enabled", value)
            }

            2 -> {
                val value = param1 as SizePreset
                state.value = value
                (target as PreferencesSettings).settings.putInt("visual_indicator_size", value.ordinal)
            }

            3 -> {
                val value = param1 as ThicknessPreset
                state.value = value
                (target as PreferencesSettings).settings.putInt("visual_line_thickness", value.ordinal)
            }

            4 -> {
                val value = param1 as CrosshairColor
                state.value = value
                (target as PreferencesSettings).settings.putInt("visual_color_scheme", value.ordinal)
            }

            5 -> {
                val value = param1 as CrosshairVisibility
                state.value = value
                (target as PreferencesSettings).settings.putInt("visual_crosshair_visibility", value.ordinal)
            }

            6 -> {
                val preset = param1 as SessionTimeout
                // Unlike the other cases, the state receives the preset's seconds rather than the
                // preset itself, so this state holds an Int.
                val seconds = preset.seconds
                state.value = seconds // Update state with new value
                (target as PreferencesSettings).settings.putInt("session_timeout_seconds", seconds)
            }

            7 -> {
                val value = param1 as Boolean
                state.value = value
                (target as PreferencesSettings).settings.putBoolean("feedback_mode_enabled", value)
                // Feedback mode also copies the value into the global FeedbackModeState.enabled
                // after persisting it.
                FeedbackModeState.enabled.value = value
            }

            8 -> {
                val value = param1 as Boolean
                state.value = value
                (target as PreferencesSettings).settings.putBoolean("use_relative_mode", value)
            }

            9 -> {
                val value = param1 as Float
                state.value = value
                (target as PreferencesSettings).putFloat("wobble_threshold", value)
            }

            10 -> {
                // Only the ordinal is stored, so the exact StabilityMode constant is restored only
                // if the enum order stays the same.
                val mode = param1 as StabilityMode
                state.value = mode
                (target as PreferencesSettings).settings.putInt("stability_algorithm", mode.ordinal)
            }

            else -> {
                val sensitivity = param1 as ShotDetectionSensitivity
                state.value = sensitivity
                (target as PreferencesSettings).settings.putInt("shot_detection_sensitivity", sensitivity.ordinal)
            }
        }
    }
}
