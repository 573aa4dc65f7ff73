/*
 * Handles the threshold unit toggle and threshold preset selection while keeping the displayed
 * threshold and the stored one in step. caseId 0 switches between MOA and MILS and converts the
 * displayed threshold. Any other caseId applies a ThresholdPreset. state holds a Boolean for case
 * 0 and a ThresholdPreset otherwise, so each instance must be given the matching state.
 */
package app.filter.ui

import androidx.compose.runtime.MutableState

import app.sensor.MountingContract
import app.sensor.PreferencesSettings
import app.detection.ThresholdPreset

class ThresholdUpdater(
    private val target: MountingContract,
    private val state: MutableState<Any?>,
    private val thresholdState: MutableState<Any?>,
    private val caseId: Int
) : (Any?) -> Unit {

    override fun invoke(param1: Any?) {
        when (caseId) {
            0 -> {
                val newIsMoa = param1 as Boolean
                // The cast throws if state does not already hold a Boolean.
                val oldIsMoa = state.value as Boolean

                // For example, 2.0 MILS switched to MOA becomes 6.8755. Switching back gives 2.0
                // again and stores about 6.8755 as MOA. When the unit does not change, nothing is
                // converted and only the flag is rewritten.
                if (newIsMoa != oldIsMoa) {
                    // Unit changed - convert threshold
                    val newThreshold = if (newIsMoa) {
                        // Was MILS -> now MOA: multiply by 3.43775
                        (thresholdState.value as Number).toFloat() * 3.43775f
                    } else {
                        // Was MOA -> now MILS: divide by 3.43775
                        (thresholdState.value as Number).toFloat() / 3.43775f
                    }

                    thresholdState.value = newThreshold

                    // The stored wobble_threshold is always expressed in MOA, whatever unit is
                    // selected.
                    val thresholdMoa = if (newIsMoa) newThreshold else newThreshold * 3.43775f
                    (target as PreferencesSettings).putFloat("wobble_threshold", thresholdMoa)
                }

                state.value = newIsMoa
                (target as PreferencesSettings).settings.putBoolean("unit_is_moa", newIsMoa)
            }

            else -> {
                // Preset selected
                val preset = param1 as ThresholdPreset
                val prefs = target as PreferencesSettings

                state.value = preset
                prefs.settings.putInt("threshold_preset", preset.ordinal)

                // CUSTOM keeps the current threshold untouched. Every other preset overwrites both
                // the displayed and the stored threshold with its moaValue.
                if (preset != ThresholdPreset.CUSTOM) {
                    thresholdState.value = preset.moaValue
                    prefs.putFloat("wobble_threshold", preset.moaValue)
                }
            }
        }
    }
}
