package com.galvotix.xraykit.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Makes [Modifier.testTag] values visible to UI Automator as resource IDs.
 * Call once on an ancestor of the Compose tree.
 */
fun Modifier.enableTestTagsAsResourceId(): Modifier =
    semantics(mergeDescendants = false) {
        // Descendants inherit this flag, so one ancestor covers the subtree; the API needs
        // experimental opt-in.
        @OptIn(ExperimentalComposeUiApi::class)
        testTagsAsResourceId = true
    }
