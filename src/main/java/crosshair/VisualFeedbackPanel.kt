package crosshair

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * Crosshair options: size, line thickness, colour scheme and visibility. Each button moves its
 * option to the next entry (wrapping after the last), reports it through its callback, then
 * calls onChange.
 */
@Composable
fun VisualFeedbackPanel(
    settings: VisualFeedbackSettings,
    onSizeChange: (SizePreset) -> Unit,
    onThicknessChange: (ThicknessPreset) -> Unit,
    onColorSchemeChange: (CrosshairColor) -> Unit,
    onVisibilityChange: (CrosshairVisibility) -> Unit,
    onChange: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        OptionRow("Indicator size", settings.sizePreset, SizePreset.entries, onChange, onSizeChange)
        OptionRow("Line thickness", settings.thicknessPreset, ThicknessPreset.entries, onChange, onThicknessChange)
        OptionRow("Crosshair colour", settings.colorScheme, CrosshairColor.entries, onChange, onColorSchemeChange)
        OptionRow("Crosshair visibility", settings.crosshairVisibility, CrosshairVisibility.entries, onChange, onVisibilityChange)
    }
}

@Composable
private fun <T : Enum<T>> OptionRow(label: String, value: T, entries: List<T>, onChange: () -> Unit, onPick: (T) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, color = AppColors.TextPrimary, fontSize = 14.sp)
        TextButton(
            onClick = {
                onPick(entries[(value.ordinal + 1) % entries.size])
                onChange()
            }
        ) {
            Text(value.name, color = AppColors.Accent, fontSize = 14.sp)
        }
    }
}
