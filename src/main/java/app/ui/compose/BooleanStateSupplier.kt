/*
 * Computes a boolean about a TextLinkScope, with the behaviour chosen by kind. Kinds 0 and 1
 * return false for a null scope, and otherwise return the answer of a new kind-2 supplier on the
 * same scope. Every other kind compares the scope's text with the text in its layout result's
 * input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.compose

import androidx.compose.foundation.text.TextLinkScope

internal class BooleanStateSupplier(
    val state: TextLinkScope?,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val extraCustomStampState = state
                return if (extraCustomStampState != null) {
                    BooleanStateSupplier(extraCustomStampState, 2).invoke() as Boolean
                } else {
                    false
                }
            }
            1 -> {
                val pendingScanCleanupState = state
                return if (pendingScanCleanupState != null) {
                    BooleanStateSupplier(pendingScanCleanupState, 2).invoke() as Boolean
                } else {
                    false
                }
            }
            else -> {
                // Throws on a null scope; kinds 0 and 1 reach this only through their own null
                // check.
                val pendingScanCleanupState = state!!
                val text = pendingScanCleanupState.text
                val value = pendingScanCleanupState.textLayoutResult
                val layoutText = value?.layoutInput?.text
                if (text == layoutText) {
                    return true
                } else {
                    return false
                }
            }
        }
    }
}
