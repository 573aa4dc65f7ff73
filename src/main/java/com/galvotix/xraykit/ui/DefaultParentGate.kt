/*
 * Shows a dialog that asks for the sum of two random numbers and calls onPassed once the typed sum
 * is right. Cancel or dismissing the dialog calls onDismissed.
 */
package com.galvotix.xraykit.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.galvotix.xraykit.ParentGate
import kotlin.random.Random

class DefaultParentGate : ParentGate {
    @Composable
    override fun Gate(onPassed: () -> Unit, onDismissed: () -> Unit) {
        // These are remembered so the question stays fixed while the user types. Each value is 10
        // to 49, because nextInt excludes its upper bound; for example, 23 + 41 expects 64.
        val a = remember { Random.nextInt(10, 50) }
        val b = remember { Random.nextInt(10, 50) }
        var answer by remember { mutableStateOf("") }

        // A wrong or empty answer makes Submit do nothing, so the dialog stays open. An empty
        // field gives null from toIntOrNull, and null never equals a + b.
        AlertDialog(
            onDismissRequest = onDismissed,
            title = { parentVerification() },
            text = {
                Column {
                    Text("What is $a + $b?")
                    TextField(
                        value = answer,
                        onValueChange = { answer = it.filter { c -> c.isDigit() } },
                        singleLine = true,
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    if (answer.toIntOrNull() == a + b) onPassed()
                }) { submitButton() }
            },
            dismissButton = {
                TextButton(onClick = onDismissed) { cancelButton() }
            },
        )
    }
}
