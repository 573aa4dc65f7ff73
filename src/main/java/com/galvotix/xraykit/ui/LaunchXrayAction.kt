package com.galvotix.xraykit.ui

import androidx.compose.material3.SnackbarHostState
import com.galvotix.xraykit.XrayConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The scaffold's on-submitted action: shows the configured success message in the snack bar.
 */
internal fun launchXrayAction(scope: CoroutineScope, snackbarHostState: SnackbarHostState, config: XrayConfig): Job =
    scope.launch { snackbarHostState.showSnackbar(config.successMessage) }
