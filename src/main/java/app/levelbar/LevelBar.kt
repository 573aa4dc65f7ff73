/*
 * Stacks the level display in a full-width column spaced 8 dp, with the calibration panel above
 * the gauge when pitch exceeds MaxRange.
 */
package app.levelbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galvotix.sensorkit.analysis.StabilityState
import crosshair.VisualFeedbackSettings

// Above this value of pitch the calibration panel is shown over the gauge.
val MaxRange = 500.dp

@Composable
fun LevelBar(
    reduceMotion: Float,
    roll: Float,
    sensitivityLabel: String,
    movementState: StabilityState,
    stillFrames: Boolean,
    intensity: Float,
    settings: VisualFeedbackSettings,
    pitch: Dp,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The comparison is strict, so a pitch of exactly 500 dp keeps the panel hidden and 501 dp
        // shows it.
        if (pitch > MaxRange) {
            // The panel takes only the motion, roll, stability and settings inputs;
            // sensitivityLabel, stillFrames and intensity go only to the gauge.
            CalibrationPanel(reduceMotion, roll, movementState, settings, Modifier.fillMaxWidth())
        }
        // The gauge is composed every time, so it stays visible whether or not the panel sits
        // above it.
        Gauge(
            reduceMotion,
            roll,
            sensitivityLabel,
            movementState,
            stillFrames,
            intensity,
            settings,
            Modifier.fillMaxWidth(),
        )
    }
}
