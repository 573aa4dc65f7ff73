/*
 * Shows at most one pending tip, as a chip placed over the whole screen according to the tip's
 * kind. The tip is read from tagQueue.pendingTag when the composable runs, and the function
 * returns before drawing anything when the value is null. The chip and its close button share one
 * dismiss action, built from the queue and the tag's ordinal. Both when blocks are expressions
 * over SensorTag, so a new tag fails to compile until both give it a message and a placement.
 */
package app.device.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.generated.resources.Res
import app.generated.resources.jit_tooltip_cant
import app.generated.resources.jit_tooltip_dismiss_cd
import app.generated.resources.jit_tooltip_gauge
import app.generated.resources.jit_tooltip_record
import app.sensor.ui.TriggerReleaseAction
import app.sensor2.TagQueue
import app.theme.AppColors
import app.tooltips.SensorTag
import org.jetbrains.compose.resources.stringResource

/**
 * The tip the queue has pending, as a small chip near the element it tells of: the cant figure
 * above the crosshair, the wobble gauge below it, the record bar at the bottom. A tap on the chip
 * or its close button records the tip as seen and brings the next one; nothing shows when no tip
 * is pending.
 */
@Composable
fun TagQueueIndicator(tagQueue: TagQueue) {
    val tag = tagQueue.pendingTag.value ?: return
    val message = when (tag) {
        SensorTag.CANT -> Res.string.jit_tooltip_cant
        SensorTag.GAUGE -> Res.string.jit_tooltip_gauge
        SensorTag.RECORD -> Res.string.jit_tooltip_record
    }
    // A new action object is created on every composition, with the tag's ordinal as its argument.
    val dismiss = TriggerReleaseAction(tagQueue, tag.ordinal)
    // One lambda serves both the chip's click and the close icon, so either tap has the same
    // effect.
    val onDismiss: () -> Unit = { dismiss.invoke() }
    Box(Modifier.fillMaxSize()) {
        val placement = when (tag) {
            // Centred, then lifted by 400 dp of bottom padding so the chip sits above the middle
            // of the screen; the gauge tip instead drops 132 dp below it.
            SensorTag.CANT -> Modifier.align(Alignment.Center).padding(bottom = 400.dp)
            SensorTag.GAUGE -> Modifier.align(Alignment.Center).padding(top = 132.dp)
            // The navigation bar inset is applied before the 88 dp, so the chip clears both the
            // system bar and the record bar.
            SensorTag.RECORD -> Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = 88.dp)
        }
        // The modifier order matters: clip comes before clickable and background, so the ripple
        // and the fill keep the 6 dp rounded shape, and the final padding falls inside the fill.
        Row(
            placement
                .padding(horizontal = 24.dp)
                .clip(RoundedCornerShape(6.dp))
                .clickable(onClick = onDismiss)
                .background(AppColors.TOOLTIP_BACKGROUND)
                .padding(start = 12.dp, top = 4.dp, end = 4.dp, bottom = 4.dp)
                .testTag("jit_tooltip_" + tag.name.lowercase()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight of 1 without fill lets long text wrap inside the row and leave room for the
            // close button, without stretching short text.
            Text(stringResource(message), color = AppColors.TOOLTIP_TEXT, fontSize = 14.sp, modifier = Modifier.weight(1f, fill = false))
            IconButton(onClick = onDismiss, modifier = Modifier.testTag("jit_tooltip_dismiss")) {
                Icon(Icons.Filled.Close, stringResource(Res.string.jit_tooltip_dismiss_cd), tint = AppColors.TOOLTIP_TEXT)
            }
        }
    }
}
