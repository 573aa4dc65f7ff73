/*
 * Turns a cant angle into a tone (level within the tolerance either way, otherwise canted) and the
 * tone into the colour scheme's stable or unstable colour. CalibrationPanel and Gauge share these
 * two helpers. Gauge builds one LevelBarStatus from the cant, calibration and movement state. It
 * feeds that status to a header row and to a canvas that LevelBarDrawer paints.
 */
package app.levelbar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.generated.resources.Res
import app.generated.resources.cant_degrees_description
import app.generated.resources.cant_in_format
import app.generated.resources.cd_cant_uncalibrated
import app.generated.resources.drift_left
import app.generated.resources.drift_right
import app.theme.AppColors
import com.galvotix.sensorkit.analysis.StabilityState
import crosshair.VisualFeedbackSettings
import java.util.Locale
import kotlin.math.abs
import org.jetbrains.compose.resources.stringResource

/** Within [toleranceDegrees] either way the cant reads level. */
internal fun cantTone(cantDegrees: Float, toleranceDegrees: Float): LevelBarStatusTone =
    if (abs(cantDegrees) <= toleranceDegrees) LevelBarStatusTone.LEVEL else LevelBarStatusTone.CANTED

/** Level in the scheme's stable colour, canted in its unstable one. */
internal fun cantToneColor(tone: LevelBarStatusTone, settings: VisualFeedbackSettings): Color =
    Color(if (tone == LevelBarStatusTone.LEVEL) settings.colorScheme.stableColor else settings.colorScheme.unstableColor)

/**
 * The cant bar: [label] and the status line over the bar LevelBarDrawer draws, its dot at
 * [cantDegrees] (±15° at the ends) and its ticks at ±[toleranceDegrees]. The status dims while the
 * device is moving; without a calibrated reference the bar says so to screen readers.
 */
@Composable
fun Gauge(
    cantDegrees: Float,
    toleranceDegrees: Float,
    label: String,
    movementState: StabilityState,
    calibrated: Boolean,
    intensity: Float,
    settings: VisualFeedbackSettings,
    modifier: Modifier,
) {
    // The tone picks the colours, decides whether a drift word is added, and tells the drawer
    // whether the bar reads level; e.g. 1.2° against a 0.5° tolerance is CANTED.
    val tone = cantTone(cantDegrees, toleranceDegrees)
    // A positive cant moves the dot left, toward the raised side: the rifle leans right.
    val side = if (cantDegrees > 0f) Res.string.drift_right else Res.string.drift_left
    // Only the magnitude is shown, and the side word is added only past the tolerance; e.g. -2.34°
    // with a 1° tolerance reads "2.3°" plus the drift_left text, while 0.3° reads just "0.3°".
    val reading = String.format(Locale.US, "%.1f°", abs(cantDegrees)) +
        if (tone == LevelBarStatusTone.CANTED) " " + stringResource(side) else ""
    // Arguments in order: the visible text, the screen-reader description (the uncalibrated
    // message when there is no reference), the tone, the alpha (0.5 while moving), and a flag set
    // when uncalibrated.
    val status = LevelBarStatus(
        stringResource(Res.string.cant_in_format, reading),
        stringResource(if (calibrated) Res.string.cant_degrees_description else Res.string.cd_cant_uncalibrated),
        tone,
        if (movementState == StabilityState.MOVING) 0.5f else 1f,
        !calibrated,
    )
    // The drawer gets both the raw cant and this 100 ms animated value, so the dot can glide while
    // the raw angle is still available.
    val offset = animateFloatAsState(cantDegrees, tween(100), label = "cantOffset")
    // Only the drawn bar fades between tone colours over 200 ms; the status text below switches
    // colour at once.
    val toneColor = animateColorAsState(cantToneColor(status.tone, settings), tween(200), label = "cantTone")
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // SpaceBetween puts the status at the left edge and the label at the right.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                status.text,
                color = cantToneColor(status.tone, settings),
                fontSize = 14.sp,
                modifier = Modifier.alpha(status.alpha).testTag("level_bar_status"),
            )
            Text(label, color = AppColors.TextSecondary, fontSize = 14.sp, modifier = Modifier.testTag("level_bar_label"))
        }
        // The status description is attached here so screen readers announce the bar itself.
        Canvas(Modifier.fillMaxWidth().height(44.dp).testTag("level_bar").semantics { contentDescription = status.accessibility }) {
            // A new drawer is built on every draw pass and applied to this DrawScope; its
            // arguments are positional, so their order must match its constructor.
            LevelBarDrawer(
                toleranceDegrees,
                Color(settings.colorScheme.unstableColor),
                Color(settings.colorScheme.mildColor),
                Color(settings.colorScheme.stableColor),
                intensity,
                tone == LevelBarStatusTone.LEVEL,
                cantDegrees,
                offset,
                toneColor,
            ).invoke(this)
        }
    }
}
