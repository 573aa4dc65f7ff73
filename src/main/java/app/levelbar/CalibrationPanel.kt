package app.levelbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galvotix.sensorkit.analysis.StabilityState
import crosshair.VisualFeedbackSettings
import java.util.Locale

/**
 * The large cant readout over the gauge on tall screens: the angle in the colour of its tone
 * (level or canted past [toleranceDegrees]), dimmed while the device is moving.
 */
@Composable
fun CalibrationPanel(
    cantDegrees: Float,
    toleranceDegrees: Float,
    movementState: StabilityState,
    settings: VisualFeedbackSettings,
    modifier: Modifier,
) {
    Text(
        String.format(Locale.US, "%.1f°", cantDegrees),
        color = cantToneColor(cantTone(cantDegrees, toleranceDegrees), settings),
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        modifier = modifier.alpha(if (movementState == StabilityState.MOVING) 0.5f else 1f).testTag("level_bar_panel"),
    )
}
