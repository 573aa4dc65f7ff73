/*
 * Supplies the content of a button row as a reusable composable lambda. caseId 0 draws a 12 sp
 * label with 1 sp letter spacing, and every other caseId draws an accent-coloured label at the
 * default size. In each case, isAlternate picks which of two string resources supplies the text.
 */
package app.filter.ui

import app.strings.ActionStrings
import app.strings.LabelStrings
import app.strings.ToggleStrings

import app.color.TimerColors

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import org.jetbrains.compose.resources.stringResource

class ButtonContent(private val isAlternate: Boolean, private val caseId: Int) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(param1: RowScope) {
        // Only 0 is special. Any other value, negative ones included, takes the else branch.
        when (caseId) {
            0 -> {
                val calibrationText = if (isAlternate) {
                    stringResource(LabelStrings.outlinedButtonAlternate.value)
                } else {
                    stringResource(ActionStrings.outlinedButtonDefault.value)
                }
                // The text is resolved before Text is called, so switching isAlternate only
                // changes the string shown and keeps the styling.
                Text(
                    text = calibrationText,
                    fontSize = 12.sp,
                    fontWeight = V1.v_2.k0,
                    letterSpacing = 1.sp
                )
            }

            else -> {
                val cancelText = if (isAlternate) {
                    stringResource(ToggleStrings.textButtonAlternate.value)
                } else {
                    stringResource(ToggleStrings.textButtonDefault.value)
                }
                Text(
                    text = cancelText,
                    color = TimerColors.accent,
                    fontWeight = V1.v_2.l0,
                    letterSpacing = 0.5.sp
                )
            }
        }
    }
}
