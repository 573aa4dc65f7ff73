/*
 * Stateless Compose pieces of the recording bar and its countdown overlay. Each takes plain values
 * and callbacks from its caller and picks its colours from ColorRoles, so these functions hold no
 * state of their own. The countdown overlay alone reads a MutableIntState, so only it recomposes
 * as the count changes.
 */
package app.recording.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.color.ColorRoles
import app.strings.StringResourceKeys
import app.theme.AppColors
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Check icon labelled with [enabledLabel] or [disabledLabel] by [checked]. [disabled] wins over
 * [checked] for the tint, as in the countdown label.
 */
@Composable
internal fun LabelContent(checked: Boolean, enabledLabel: String, disabledLabel: String, disabled: Boolean) {
    // The label also serves as the icon's content description, so screen readers hear the on or
    // off text that the tint only shows.
    val label = if (checked) enabledLabel else disabledLabel
    // Tint precedence: disabled first, then checked. For example, checked=true with disabled=true
    // gives textDisabled, and checked=false with disabled=false gives textSecondary.
    val tint = if (disabled) ColorRoles.textDisabled
    else if (checked) ColorRoles.accent
    else ColorRoles.textSecondary
    Icon(Icons.Filled.Check, label, Modifier.size(24.dp), tint)
}

/** Outlined box labelled [label]: small with a 2 dp outline when [disabled], otherwise full size. */
@Composable
internal fun SwitchContent(label: String, disabled: Boolean) {
    // Size and outline switch together on disabled: an 18 dp box with a 2 dp textDisabled outline,
    // or a 24 dp box with a 1 dp textSecondary outline, both with 4 dp corners. The semantics
    // carry the label because the box draws no text.
    Box(
        Modifier
            .semantics { contentDescription = label }
            .size(if (disabled) 18.dp else 24.dp)
            .border(
                if (disabled) 2.dp else 1.dp,
                if (disabled) ColorRoles.textDisabled else ColorRoles.textSecondary,
                RoundedCornerShape(4.dp)
            )
    )
}

/** Record button face: a stop square while recording, a record dot while idle. */
@Composable
internal fun IconContent(isRecording: Boolean) {
    // Shape, size and colour change together: recording gives a 20 dp square with 4 dp corners in
    // recordBackground, and idle gives a 24 dp circle in recordAccent.
    Box(
        Modifier
            .size(if (isRecording) 20.dp else 24.dp)
            .background(
                if (isRecording) ColorRoles.recordBackground else ColorRoles.recordAccent,
                if (isRecording) RoundedCornerShape(4.dp) else CircleShape
            )
    )
}

/** Gear of the settings button. */
@Composable
internal fun SettingsIcon() {
    // The content description is a fixed English string here, not a string resource.
    Icon(Icons.Filled.Settings, "Settings", Modifier.size(24.dp), ColorRoles.textSecondary)
}

/** Countdown overlay body: the seconds left and a cancel button. */
@Composable
internal fun CountdownContent(secondsLeft: MutableIntState, onCancel: () -> Unit) {
    // Covers its whole parent with the surface colour at 80% alpha, so what lies beneath stays
    // faintly visible behind the count.
    Box(
        Modifier.fillMaxSize().background(ColorRoles.surface.copy(alpha = 0.8f)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Reading intValue during composition subscribes this Text to the state, so each
            // change to secondsLeft redraws the number.
            Text(
                secondsLeft.intValue.toString(),
                color = AppColors.TextPrimary,
                fontSize = 72.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.testTag("countdown_seconds")
            )
            TextButton(onClick = onCancel) {
                // The StringResourceKeys entry is cast to StringResource; the cast throws if that
                // entry's value holds another type.
                Text(
                    stringResource(StringResourceKeys.generalString5.value as StringResource),
                    color = ColorRoles.accent
                )
            }
        }
    }
}
