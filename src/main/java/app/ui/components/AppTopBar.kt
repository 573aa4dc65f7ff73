/*
 * Arranges the top bar as a single row of icon buttons around a title. The title's weight of 1
 * takes every width the buttons leave, which pins back to the left edge and help and settings to
 * the right. The buttons only invoke the callbacks passed in, so the caller decides what each one
 * does.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Top bar of a screen: back, the title, help, and the way to the settings. The settings button is
 * left out on the settings screen itself.
 */
@Composable
fun AppTopBar(
    title: String,
    screen: AppScreen,
    onBack: () -> Unit,
    onHelp: () -> Unit,
    onSettings: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            // Each icon carries a content description, so screen readers announce its action.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold
        )
        IconButton(onClick = onHelp) {
            Icon(Icons.Filled.Info, contentDescription = "Help")
        }
        // On the settings screen the row ends at help, and onSettings is still required but never
        // called.
        if (screen != AppScreen.SETTINGS) {
            IconButton(onClick = onSettings) {
                Icon(Icons.Filled.Settings, contentDescription = "Settings")
            }
        }
    }
}
