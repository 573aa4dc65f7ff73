/*
 * Composables for the calibration screen, one per stage of a run: idle, sampling, collecting,
 * analysing, completed and failed. Each draws into the same centred column and only shows state
 * passed in by the caller. Buttons call back through the caller's lambdas and change no state
 * here. Labels come from the lazily created keys of StringResourceKeys through text(), which casts
 * each key's value to a StringResource. Numbers are formatted with Locale.US, so the decimal
 * separator is always a point, whatever the device locale.
 */
package app.calibration.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calibration.CalibrationResult
import app.calibration.CollectingState
import app.generated.resources.Res
import app.generated.resources.cancel
import app.strings.StringResourceKeys
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import java.util.Locale

/** Text of one of the lazily created string resources of [StringResourceKeys]. */
@Composable
private fun text(key: Lazy<*>): String = stringResource(key.value as StringResource)

/**
 * Shared layout for every stage: full width, 24 dp padding on all sides, children centred
 * horizontally with 16 dp between them.
 */
@Composable
private fun CalibrationColumn(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) { content() }
}

/** Before a run: asks to keep the phone still; start or close. */
@Composable
fun idleContent(onStart: () -> Unit, onClose: () -> Unit) {
    CalibrationColumn {
        // The idle and sampling stages show the same string key; only the buttons and the spinner
        // tell them apart.
        Text(text(StringResourceKeys.calibrationString25), style = MaterialTheme.typography.titleMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The close button uses calibrationString10 on the idle, completed and failed stages
            // alike.
            OutlinedButton(onClick = onClose) { Text(text(StringResourceKeys.calibrationString10)) }
            Button(onClick = onStart) { Text(text(StringResourceKeys.calibrationOverlayString17)) }
        }
    }
}

/** Waiting for the phone to settle before samples are collected. */
@Composable
fun samplingContent() {
    CalibrationColumn {
        CircularProgressIndicator()
        Text(text(StringResourceKeys.calibrationString25))
    }
}

/** Collecting samples: progress, samples so far and the measured rate; cancel stops the run. */
@Composable
fun collectingContent(state: CollectingState, onCancel: () -> Unit) {
    CalibrationColumn {
        Text(text(StringResourceKeys.calibrationString11), style = MaterialTheme.typography.titleMedium)
        // The progress is passed as a lambda, so the indicator reads state.progress when it draws
        // rather than when this call is made.
        LinearProgressIndicator(progress = { state.progress }, modifier = Modifier.fillMaxWidth())
        // Example: 420 samples, 7 seconds and a rate of 59.96 give "420 · 7s · 60.0 Hz"; only the
        // rate is rounded, to one decimal.
        Text(String.format(Locale.US, "%d · %ds · %.1f Hz", state.samplesCollected, state.elapsedSeconds, state.currentSampleRate))
        // This label is read from Res.string directly, not through the StringResourceKeys lookup.
        OutlinedButton(onClick = onCancel) { Text(stringResource(Res.string.cancel)) }
    }
}

/** The collected samples are being analysed. */
@Composable
fun analyzingContent() {
    CalibrationColumn {
        CircularProgressIndicator()
        Text(text(StringResourceKeys.calibrationString3))
    }
}

/** The finished result: noise floor, drift and confidence; apply it or close. */
@Composable
fun completedContent(result: CalibrationResult, onDone: () -> Unit, onClose: () -> Unit) {
    CalibrationColumn {
        Text(text(StringResourceKeys.calibrationString12), style = MaterialTheme.typography.titleMedium)
        // Example: noise floor 0.834, deviation 0.21, drift 0.05 and confidence 0.87 give "0.83 ±
        // 0.21 MOA · 0.05 MOA/min · 87%". Confidence is multiplied by 100, so a value from 0 to 1
        // shows as a percentage. The doubled percent sign prints a literal "%".
        Text(String.format(Locale.US, "%.2f ± %.2f MOA · %.2f MOA/min · %.0f%%", result.noiseFloorMoa, result.noiseStdDevMoa, result.driftRateMoaPerMin, result.confidence * 100f))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = onClose) { Text(text(StringResourceKeys.calibrationString10)) }
            // The result is applied only through onDone; leaving with onClose does not apply it.
            Button(onClick = onDone) { Text(text(StringResourceKeys.calibrationString6)) }
        }
    }
}

/** The run failed with [message]; retry or close. */
@Composable
fun failedContent(message: String, onRetry: () -> Unit, onClose: () -> Unit) {
    CalibrationColumn {
        Text(text(StringResourceKeys.calibrationString20), style = MaterialTheme.typography.titleMedium)
        // The failure message is shown exactly as the caller passes it, with no localisation.
        Text(message)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = onClose) { Text(text(StringResourceKeys.calibrationString10)) }
            // Retry is left to the caller; this screen only calls onRetry.
            Button(onClick = onRetry) { Text(text(StringResourceKeys.calibrationOverlayString13)) }
        }
    }
}
