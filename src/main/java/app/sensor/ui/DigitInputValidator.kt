/*
 * Accepts a text edit only if it is all digits and no longer than 2 characters in mode 0, or 4 in
 * any other mode; accepted text also clears the caption.
 */
package app.sensor.ui

import androidx.compose.runtime.MutableState

class DigitInputValidator(
    private val shiftState: MutableState<String>,
    private val captionState: MutableState<String?>,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        val maxLen = if (mode == 0) 2 else 4
        if (value.length <= maxLen && value.all { it.isDigit() }) {
            shiftState.value = value
            captionState.value = null
        }
    }
}
