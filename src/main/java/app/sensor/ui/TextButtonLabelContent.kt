/*
 * Renders the localized effects label as text in the given color, for use inside a RowScope.
 */
package app.sensor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Text
import org.jetbrains.compose.resources.stringResource
import app.generated.resources.Res
import app.generated.resources.label_effects

class TextButtonLabelContent(
    val textColor: Color,
) {
    @Composable
    operator fun RowScope.invoke() {
        // The text comes through the generated string resources, so it follows the current locale.
        Text(
            text = stringResource(Res.string.label_effects),
            color = textColor,
        )
    }
}
