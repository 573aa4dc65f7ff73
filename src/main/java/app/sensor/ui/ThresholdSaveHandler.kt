/*
 * Saves a new mounting profile from a name, the current baseline and an optional captured
 * threshold, doing nothing when no view model exists.
 */
package app.sensor.ui

import app.export.session.MountingProfileViewModel
import app.export.session.saveNewProfile
import app.levelbar.CapturedThreshold
import app.sensor.SensorViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ThresholdSaveHandler(private val viewModel: MountingProfileViewModel?, private val settingsHolder: SettingsHolder, private val preferences: SensorViewModel, private val captureEnabled: Boolean, private val thresholdState: MutableState<Any?>) : (String, Boolean, String?) -> Unit {
    override fun invoke(p1: String, isManualThreshold: Boolean, p3: String?) {
        // The baseline is read when the coroutine runs, not when invoke is called.
        viewModel?.let { vm -> vm.viewModelScope.launch { saveNewProfile(p1, settingsHolder.baselineHolder.getBaseline(), if (isManualThreshold && captureEnabled) {
            val fallback = (thresholdState.value as Number).toFloat()
            val ps = preferences.settings
            // The median is the current threshold state, so a changed threshold overrides the
            // captured one; missing statistics fall back to it, with 0 samples and 0 time.
            CapturedThreshold((thresholdState.value as Number).toFloat(), ps.getFloat("captured_threshold_p90", fallback), ps.getFloat("captured_threshold_min", fallback), ps.getFloat("captured_threshold_max", fallback), ps.settings.prefs.getInt("captured_threshold_samples", 0), ps.settings.prefs.getLong("captured_threshold_time", 0L))
        } else null, p3, vm) } }
    }
}
