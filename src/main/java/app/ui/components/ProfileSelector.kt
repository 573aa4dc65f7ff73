/*
 * Lists mounting profiles as text buttons and reports every action through callbacks. It keeps no
 * state of its own except the text typed for a rename. Selection, deletion and renaming go out by
 * name, so the caller must pass the new activeProfileName back for the highlight and the rename
 * field to follow.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.training.MountingProfile

/**
 * Mounting profile picker: one row per stored profile (tap selects it by name, the active one is
 * highlighted), then actions for a new profile, saving, renaming and deleting the active one.
 */
@Composable
fun ProfileSelector(
    profiles: List<MountingProfile>,
    activeProfileName: String,
    onSelect: (String) -> Unit,
    onCreate: () -> Unit,
    onSave: () -> Unit,
    onRename: (String) -> Unit,
    onDelete: (String) -> Unit
) {
    // The rename draft is keyed on the active name, so it resets to the new name whenever the
    // selection changes, discarding unsaved typing.
    var newName by remember(activeProfileName) { mutableStateOf(activeProfileName) }
    Column(modifier = Modifier.fillMaxWidth()) {
        Text("MOUNTING PROFILE", color = AppColors.TextPrimary, fontSize = 14.sp)
        profiles.forEach { profile ->
            TextButton(onClick = { onSelect(profile.name) }) {
                Text(
                    profile.name,
                    color = if (profile.name == activeProfileName) AppColors.Accent else AppColors.TextSecondary,
                    fontSize = 14.sp
                )
            }
        }
        Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = onCreate) { Text("New", color = AppColors.Accent) }
            TextButton(onClick = onSave) { Text("Save", color = AppColors.Accent) }
            // Rename and delete act on the active profile, so they need one.
            if (activeProfileName.isNotEmpty()) {
                TextButton(onClick = { onDelete(activeProfileName) }) { Text("Delete", color = AppColors.danger) }
            }
        }
        if (activeProfileName.isNotEmpty()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                OutlinedTextField(value = newName, onValueChange = { newName = it }, modifier = Modifier.weight(1f), singleLine = true)
                // A blank draft is ignored. Otherwise the name is sent trimmed, so "  Bench " goes
                // out as "Bench", while the draft itself keeps its spaces.
                TextButton(onClick = { if (newName.isNotBlank()) onRename(newName.trim()) }) {
                    Text("Rename", color = AppColors.Accent)
                }
            }
        }
    }
}
