package com.galvotix.xraykit.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * A Trash icon label that renders the trash emoji at 20.sp font size.
 */
@Composable
private fun trashIcon() {
    // Emoji glyphs are text, so fontSize alone sets their size.
    Text("🗑", fontSize = 20.sp)
}

/**
 * Microphone icon label that renders the microphone emoji at 24.sp font size.
 */
@Composable
private fun micIcon() {
    // Same 24.sp as stopIcon, so both take equal space.
    Text("🎤", fontSize = 24.sp)
}


/**
 * A composable label for the description text field.
 */
@Composable
private fun descriptionLabel() {
    Text("Description")
}

/**
 * Stop icon label that renders the stop emoji at 24.sp font size.
 */
@Composable
private fun stopIcon() {
    Text("⏹", fontSize = 24.sp)
}
