/*
 * A ready-made Material button whose text defaults to "Send Feedback". The caller supplies the
 * click action and can override the label and modifier.
 */
package com.galvotix.xraykit.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A pre-built button that shows [label] and calls [onClick] when pressed.
 */
@Composable
fun ReportButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String = "Send Feedback",
) {
    Button(
        onClick = onClick,
        modifier = modifier,
    ) {
        reportButtonLabel(label)
    }
}

@Composable
private fun RowScope.reportButtonLabel(label: String) {
    Text(label)
}
