/*
 * Wraps the app's content in a full-screen box and overlays a report trigger: a floating button, a
 * shake detector, both or neither, depending on config.trigger. Every trigger source calls one
 * shared action that either opens the parent gate or calls reporter.trigger() directly; passing
 * the gate leads to the same call. Two local flags, showGate and showSheet, decide what is drawn.
 * The report sheet appears only while showSheet is set and reporter.pendingReport holds a value.
 * When config supplies an offline queue, its pending count appears as a badge on the button and a
 * drain loop runs. Submit and failure results go to the snackbar host.
 */
package com.galvotix.xraykit.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.galvotix.xraykit.ParentGate
import com.galvotix.xraykit.ShakeDetector
import com.galvotix.xraykit.XrayConfig
import com.galvotix.xraykit.XrayKitTrigger
import com.galvotix.xraykit.XrayReporter
import kotlinx.coroutines.launch

/**
 * Drop-in scaffold that wires trigger → ParentGate → ReportSheet → submit.
 *
 * Wrap your app's root:
 * ```kotlin
 * XrayScaffold(reporter = vm.reporter, config = vm.config) {
 *     NavHost(...)
 * }
 * ```
 *
 * Features:
 * - Floating FAB + shake gesture to open the report sheet
 * - Parent gate: auto-attaches `DefaultParentGate` when `config.childSafe=true`
 * - Offline queue badge + auto-drain loop
 * - Snack bar on submission
 */
@Composable
public fun XrayScaffold(
    reporter: XrayReporter,
    config: XrayConfig,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    content: @Composable () -> Unit,
) {
    // Stays set until the sheet's onDismiss clears it, and is ignored while no pending report
    // exists.
    var showSheet by remember { mutableStateOf(false) }
    var showGate by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Collect the shared pending report.
    val pendingReport by reporter.pendingReport.collectAsState()

    // Pick the effective gate: explicit config.parentGate wins; else auto if childSafe.
    val effectiveGate: ParentGate? = config.effectiveParentGate ?: if (config.childSafe) DefaultParentGate() else null

    // Auto-open the sheet whenever a new pending report arrives.
    LaunchedEffect(pendingReport) {
        // The effect is keyed on pendingReport, so it runs again for each new value. This also
        // opens the sheet for reports that arrive through reporter without passing through
        // triggerAction here.
        if (pendingReport != null && !showSheet) {
            showSheet = true
        }
    }

    // Offline badge.
    val offline = config.offlineQueue
    // With no offline queue the count is 0, so the button shows its normal icon instead of a
    // badge.
    val pendingCount = offline?.pendingCount?.collectAsState()?.value ?: 0

    // Offline drain loop.
    if (offline != null) {
        // Keyed on reporter, so the loop is cancelled and restarted only if a different reporter
        // instance is passed. It also stops when the scaffold leaves composition.
        LaunchedEffect(reporter) {
            reporter.runOfflineDrainLoop()
        }
    }

    // Trigger handler: goes through the parent gate when one is set, otherwise captures right away.
    val triggerAction: () -> Unit = remember(effectiveGate, scope, reporter) {
        {
            // With a gate, nothing is captured yet; capture waits for the gate's onPass.
            if (effectiveGate != null) {
                showGate = true
            } else {
                // showSheet is set only after trigger() returns, so the sheet does not open before
                // a report is captured.
                scope.launch {
                    reporter.trigger()
                    showSheet = true
                }
            }
        }
    }

    // BoxWithConstraints supplies maxHeight, which the button offset below needs.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        content()

        // --- Floating trigger overlay ---
        when (val t = config.trigger) {
            is XrayKitTrigger.FloatingFab -> {
                if (t.enabled) {
                    // The button is anchored top-right and pushed down by a fraction of the box
                    // height. For example, verticalPosition 0.3 with maxHeight 800.dp places it
                    // 240.dp from the top.
                    FloatingActionButton(
                        onClick = triggerAction,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(y = t.verticalPosition * maxHeight)
                            .padding(end = 8.dp)
                            .size(48.dp)
                            .alpha(0.6f)
                            .testTag("xraykit_debug_fab"),
                    ) {
                        // A positive offline count replaces the icon with a bug plus the count,
                        // for example "🐛 2".
                        if (pendingCount > 0) {
                            Text("🐛 $pendingCount")
                        } else {
                            val icon = t.icon
                            if (icon != null) {
                                icon()
                            } else {
                                Text("🐛")
                            }
                        }
                    }
                    if (t.shakeEnabled) {
                        // remember has no keys, so the detector keeps the threshold read on first
                        // composition. The shake count, window and debounce are fixed here.
                        val detector = remember {
                            ShakeDetector(
                                thresholdG = t.shakeThresholdG,
                                requiredShakes = 3,
                                windowMs = 500,
                                debounceMs = 3_000,
                            )
                        }
                        // Starts listening when the detector enters composition and stops it on
                        // dispose, so shakes are ignored while this branch is not shown.
                        DisposableEffect(detector) {
                            detector.start { triggerAction() }
                            onDispose { detector.stop() }
                        }
                    }
                }
            }
            is XrayKitTrigger.Shake -> {
                if (t.enabled) {
                    // Unlike the button variant, every detector setting comes from the trigger
                    // config.
                    val detector = remember {
                        ShakeDetector(
                            thresholdG = t.thresholdG,
                            requiredShakes = t.requiredShakes,
                            windowMs = t.windowMs,
                            debounceMs = t.debounceMs,
                        )
                    }
                    DisposableEffect(detector) {
                        detector.start { triggerAction() }
                        onDispose { detector.stop() }
                    }
                }
            }
            is XrayKitTrigger.ManualOnly -> { /* no-op */ }
        }

        // Declared after the content, so snackbars draw above it at the bottom centre.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }

    // --- Parent gate ---
    if (showGate && effectiveGate != null) {
        // Either callback hides the gate. Only onPass goes on to capture a report and open the
        // sheet, in the same order as the ungated path.
        effectiveGate.Gate(
            onDismiss = { showGate = false },
            onPass = {
                showGate = false
                scope.launch {
                    reporter.trigger()
                    showSheet = true
                }
            },
        )
    }

    // --- Report sheet ---
    if (showSheet && pendingReport != null) {
        // Dismissing the sheet only clears showSheet. A later pendingReport value reopens it
        // through the effect above.
        ReportSheet(
            reporter = reporter,
            onDismiss = { showSheet = false },
            onSubmitted = {
                scope.launch {
                    snackbarHostState.showSnackbar(config.successMessage)
                }
            },
            onFailed = { failure ->
                scope.launch {
                    // The snackbar text is the failure's message prefixed with "Failed: ".
                    snackbarHostState.showSnackbar("Failed: ${failure.message}")
                }
            },
        )
    }
}
