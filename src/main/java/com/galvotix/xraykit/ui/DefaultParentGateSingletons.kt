/*
 * Fixed English labels for the parent gate dialog's title and for its Submit and Cancel buttons,
 * which call them inside their row content.
 */
package com.galvotix.xraykit.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.submitButton() {
    Text("Submit")
}

@Composable
internal fun RowScope.cancelButton() {
    Text("Cancel")
}

@Composable
internal fun parentVerification() {
    Text("Parent Verification")
}
