package app.sensor.ui

import com.galvotix.sensorkit.core.ScreenOrientation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Updates the orientation state after a 250ms delay.
 *
 * @param orientationState The state to update with the final orientation
 * @param newOrientation The new orientation from configuration change
 */
internal suspend fun updateOrientationAfterDelay(
    orientationState: MutableStateFlow<ScreenOrientation>,
    newOrientation: ScreenOrientation,
) {
    // If the caller is cancelled during the 250 ms wait, the state is never written.
    delay(250L)
    orientationState.value = newOrientation
}
