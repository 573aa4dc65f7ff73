/*
 * Shows a dialog for picking a countdown duration, built from rounded, selectable chips.
 * TimerSetupDialog keeps its selections in remembered state and draws one TimerDurationItem for
 * each CountdownDuration entry. When showValues is set, it also draws two TimerLabel chips that
 * flip boolean flags. A chip's onClick writes into the dialog's state, and the recomposition that
 * follows passes new selected flags back down. The "Set!" button sends the chosen duration to
 * onStart.
 */
package app.timer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.color.ColorRoles
import app.strings.StringResources2
import app.color.TimerColors
import app.timer.CountdownDuration
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Stateless chip: the caller owns the selection and decides what a tap does; the label is a string
 * resource formatted with amount.
 */
@Composable
fun TimerLabel(
    amount: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    // A selected chip is outlined in the accent color, an unselected one in the neutral outline.
    val border = if (selected) {
        TimerColors.labelAccent
    } else {
        TimerColors.outline
    }

    val background = if (selected) {
        // The fill is the accent at 15% alpha, so a selected chip reads as a lighter tint of its
        // own border.
        TimerColors.labelAccent.copy(alpha = 0.15f)
    } else {
        TimerColors.surface
    }

    val color = if (selected) TimerColors.labelAccent else TimerColors.mutedText

    // Modifier order matters: clip comes before background so the fill gets rounded corners, and
    // clickable comes before padding so the whole padded area takes taps.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .border(
                width = 1.dp,
                color = border,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(onClick = onClick)
            .padding(
                horizontal = 16.dp,
                vertical = 10.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(StringResources2.timerString13.value as StringResource, amount),
            color = color,
            fontSize = 14.sp,
            fontWeight = if (selected) ColorRoles.emphasized else ColorRoles.regular
        )
    }
}

/**
 * Same chip styling as TimerLabel, but it uses durationAccent and shows the duration's own text
 * instead of a formatted resource.
 */
@Composable
fun TimerDurationItem(
    duration: CountdownDuration,
    selected: Boolean,
    onClick: () -> Unit
) {
    val border = if (selected) {
        TimerColors.durationAccent
    } else {
        TimerColors.outline
    }

    val background = if (selected) {
        TimerColors.durationAccent.copy(alpha = 0.15f)
    } else {
        TimerColors.surface
    }

    val color = if (selected) TimerColors.durationAccent else TimerColors.mutedText

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .border(
                width = 1.dp,
                color = border,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(onClick = onClick)
            .padding(
                horizontal = 16.dp,
                vertical = 10.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = duration.text,
            color = color,
            fontSize = 14.sp,
            fontWeight = if (selected) ColorRoles.emphasized else ColorRoles.regular
        )
    }
}

@Composable
fun TimerSetupDialog(
    onDismiss: () -> Unit,
    onStart: (CountdownDuration) -> Unit,
    initialDuration: CountdownDuration? = CountdownDuration.SECONDS_90,
    initialValue: Int = 60,
    initialSecondValue: Int = 15,
    usePreset: Boolean = true,
    optionEnabled: Boolean = true,
    showValues: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Dialog state is seeded from the parameters once and kept across recompositions.
    var selectedPreset by remember {
        // Nullable, because initialDuration may be null; while it is null, no chip is highlighted
        // and "Set!" stays disabled.
        mutableStateOf<CountdownDuration?>(
            initialDuration
        )
    }
    // remember has no keys, so if initialValue or any other initial parameter changes later, it is
    // ignored for as long as the dialog stays composed.
    val value by remember { mutableIntStateOf(initialValue) }
    val secondValue by remember { mutableIntStateOf(initialSecondValue) }
    var presetMode by remember { mutableStateOf(usePreset) }
    var option by remember { mutableStateOf(optionEnabled) }

    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(TimerColors.surface)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Chips follow the declaration order of entries. Selection is compared by
                // equality, so at most one chip is highlighted, and tapping the selected chip sets
                // the same value again instead of clearing it.
                CountdownDuration.entries.forEach { duration ->
                    TimerDurationItem(
                        duration = duration,
                        selected = selectedPreset == duration,
                        onClick = { selectedPreset = duration }
                    )
                }
            }

            // When showValues is false the label row is not drawn, but presetMode and option keep
            // their remembered values.
            if (showValues) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // With the defaults, presetMode starts true, so this chip starts highlighted;
                    // one tap turns it off, and another tap turns it back on.
                    TimerLabel(
                        amount = value,
                        selected = presetMode,
                        onClick = { presetMode = !presetMode }
                    )
                    TimerLabel(
                        amount = secondValue,
                        selected = option,
                        onClick = { option = !option }
                    )
                }
            }

            Row {
                // Cancel calls onDismiss, the same callback the dialog uses for outside taps and
                // back presses.
                TextButton(onClick = onDismiss) {
                    Text(
                        text = "Cancel",
                        color = TimerColors.mutedText
                    )
                }
                // let passes only a non-null duration to onStart. Pressing "Set!" does not call
                // onDismiss, so the dialog stays on screen until the caller stops composing it.
                TextButton(
                    onClick = { selectedPreset?.let(onStart) },
                    enabled = selectedPreset != null
                ) {
                    Text(
                        text = "Set!",
                        color = TimerColors.labelAccent
                    )
                }
            }
        }
    }
}
