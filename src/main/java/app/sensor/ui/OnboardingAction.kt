/*
 * Click handler chosen by actionId: 0 closes onboarding and persists completion, and any other id
 * steps the countdown preset and persists it.
 */
package app.sensor.ui

import app.sensor.SensorViewModel
import androidx.compose.runtime.MutableState
import app.timer.CountdownDuration

internal class OnboardingAction(private val preferences: SensorViewModel, private val timerState: MutableState<Any>, private val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                timerState.value = false
                preferences.settings.settings.putBoolean("onboarding_completed", true)
            }
            else -> {
                // Cycles OFF, 60, 90, 120 and back to OFF; for example SECONDS_90 becomes
                // SECONDS_120. The state must hold a CountdownDuration here.
                val next = when (timerState.value as CountdownDuration) {
                    CountdownDuration.OFF -> CountdownDuration.SECONDS_60
                    CountdownDuration.SECONDS_60 -> CountdownDuration.SECONDS_90
                    CountdownDuration.SECONDS_90 -> CountdownDuration.SECONDS_120
                    CountdownDuration.SECONDS_120 -> CountdownDuration.OFF
                    else -> CountdownDuration.OFF
                }
                timerState.value = next
                // The ordinal is stored, so reordering the enum changes what saved presets mean.
                preferences.settings.settings.putInt("timer_preset", next.ordinal)
            }
        }
    }
}
