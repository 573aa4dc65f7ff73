/*
 * Shows, over Home, at most one gate at a time: a when over the onboarding flag, the age-gate
 * status, consent and the device-warning flag picks the first that applies. A later gate can
 * therefore appear only after every earlier one clears. The state comes from SensorViewModel flows
 * plus one remembered onboarding flag, and the gates' buttons write back to the view model or that
 * flag, which recomposes and moves on. Every gate except the device warning sits inside
 * GateOverlay, which dims Home and swallows all pointer input. An effect marks motion ready and
 * runs the consent check once onboarding is done and the age gate has passed.
 */
package app.sensor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.generated.resources.*
import app.links.UrlNavigator
import app.sensor.SensorViewModel
import app.sensor2.AgeGateStatus
import app.sensor2.ConsentManager
import app.theme.AppColors
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import onboarding.InfoCard
import org.jetbrains.compose.resources.stringResource
import kotlin.time.Clock

/**
 * The gates over Home, in the order a new install meets them: the onboarding overlay, the age
 * gate (month and year), the data-collection consent prompt, then the device warning.
 */
@Composable
fun SensorGates(sensorViewModel: SensorViewModel) {
    // The stored onboarding_completed setting is read only on first composition. After that, only
    // writes to this state (handed to OnboardingAction) change what is shown.
    val onboardingShown = remember {
        // Typed as Any, so the checks below compare the boxed value with == true and == false.
        mutableStateOf<Any>(!sensorViewModel.settings.getBoolean("onboarding_completed", false))
    }
    val ageGate by sensorViewModel.ageGateStatus.collectAsState()
    // True means the consent prompt is due: the when shows ConsentPrompt while it is true, and
    // every answer or deferral sets it false.
    val consentDue by sensorViewModel.analyticsEnabled.collectAsState()
    val showDeviceWarning by sensorViewModel.showDeviceWarning.collectAsState()
    // Rebuilt on every recomposition around the current LocalUriHandler; it is used only for the
    // privacy link.
    val navigator = UrlNavigator(LocalUriHandler.current)

    // Past onboarding and the age gate, Home is ready: the consent check runs.
    LaunchedEffect(onboardingShown.value, ageGate) {
        // Re-runs whenever either key changes. Both conditions must hold, so while onboarding is
        // showing or the age gate is not passed, motionReady is left as it is.
        if (onboardingShown.value == false && ageGate == AgeGateStatus.PASSED) {
            sensorViewModel.motionReady.value = true
            // The check runs inside this effect's coroutine, after motionReady has been set.
            ConsentPromptCheckJob(sensorViewModel, null).invokeSuspend(Unit)
        }
    }

    when {
        // The first matching branch wins, so the onboarding flag hides an unpassed age gate until
        // onboarding finishes.
        onboardingShown.value == true -> OnboardingOverlay(OnboardingAction(sensorViewModel, onboardingShown, 0))
        // Any status other than PASSED, LOCKED and BLOCKED included, keeps this gate up; AgeGate
        // decides what it shows for each status.
        ageGate != AgeGateStatus.PASSED -> GateOverlay { AgeGate(sensorViewModel, ageGate) }
        // Answered or put off, the prompt is no longer due.
        consentDue -> ConsentPrompt(
            onAnswer = { enabled ->
                sensorViewModel.setDataCollectionEnabled(enabled)
                sensorViewModel._analyticsEnabled.value = false
            },
            onDefer = {
                ConsentManager.consentChecked = true
                sensorViewModel._analyticsEnabled.value = false
            },
            onPrivacy = OpenLinkAction(navigator, 0),
        )
        // The only gate outside GateOverlay. Both an outside dismissal and the button call
        // dismissDeviceWarning.
        showDeviceWarning -> AlertDialog(
            onDismissRequest = { sensorViewModel.dismissDeviceWarning() },
            title = { Text(stringResource(Res.string.device_warning_title)) },
            text = { Text(stringResource(Res.string.device_warning_body)) },
            confirmButton = {
                TextButton(onClick = { sensorViewModel.dismissDeviceWarning() }) {
                    Text(stringResource(Res.string.device_warning_dismiss))
                }
            },
        )
    }
}

/** Dims Home and keeps its controls from taps while a gate is shown. */
@Composable
private fun GateOverlay(tag: String = "age_gate", content: @Composable () -> Unit) {
    // The pointerInput loop consumes every change of every pointer event without end, so taps and
    // drags never reach Home's controls. The 92% alpha background still lets Home show faintly.
    // The tag defaults to age_gate, which the age gate's overlay uses because its caller passes no
    // tag.
    Box(
        Modifier.fillMaxSize().testTag(tag).background(AppColors.Background.copy(alpha = 0.92f))
            .pointerInput(Unit) { awaitPointerEventScope { while (true) awaitPointerEvent().changes.forEach { it.consume() } } },
        contentAlignment = Alignment.Center,
    ) {
        // Scrolls, so long content such as the five onboarding cards stays reachable on short
        // screens.
        Column(
            Modifier.padding(24.dp).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) { content() }
    }
}

/**
 * Onboarding body: a welcome title, a subtitle, five step cards and a button that calls onFinish,
 * inside an overlay tagged onboarding_overlay.
 */
@Composable
private fun OnboardingOverlay(onFinish: () -> Unit) {
    GateOverlay("onboarding_overlay") {
        Text(stringResource(Res.string.onboarding_welcome), color = AppColors.Title, fontSize = 24.sp)
        Text(stringResource(Res.string.onboarding_subtitle), color = AppColors.TextSecondary)
        // Each title resource is paired with its description resource, and each pair becomes one
        // InfoCard, in step order.
        listOf(
            Res.string.onboarding_step1_title to Res.string.onboarding_step1_desc,
            Res.string.onboarding_step2_title to Res.string.onboarding_step2_desc,
            Res.string.onboarding_step3_title to Res.string.onboarding_step3_desc,
            Res.string.onboarding_step4_title to Res.string.onboarding_step4_desc,
            Res.string.onboarding_step5_title to Res.string.onboarding_step5_desc,
        ).forEach { (title, body) ->
            InfoCard(stringResource(title), stringResource(body), Modifier.padding(8.dp))
        }
        Button(onClick = onFinish, modifier = Modifier.testTag("onboarding_get_started")) {
            Text(stringResource(Res.string.onboarding_get_started))
        }
    }
}

/** Month and year entry while no birth date passes; the refusal and the lockout otherwise. */
@Composable
private fun AgeGate(sensorViewModel: SensorViewModel, status: AgeGateStatus) {
    // Keyed on status, so any new status resets retrying to false. Retrying lets a BLOCKED user
    // reach the entry form again, and a submit clears it.
    var retrying by remember(status) { mutableStateOf(false) }
    when {
        // LOCKED shows only text, with no button, so nothing on this screen leaves it.
        status == AgeGateStatus.LOCKED -> {
            Text(stringResource(Res.string.age_gate_locked_headline), color = AppColors.Title, fontSize = 20.sp)
            Text(stringResource(Res.string.age_gate_locked_body), color = AppColors.TextSecondary)
        }
        // BLOCKED shows the refusal and a retry button until retrying is set, then falls through
        // to the entry form.
        status == AgeGateStatus.BLOCKED && !retrying -> {
            Text(stringResource(Res.string.age_gate_blocked_headline), color = AppColors.Title, fontSize = 20.sp)
            Button(onClick = { retrying = true }, modifier = Modifier.testTag("age_gate_retry")) {
                Text(stringResource(Res.string.age_gate_blocked_retry_button))
            }
        }
        else -> {
            // Remembered inside this branch, so leaving the form (for example, when the status
            // turns BLOCKED) drops these values and the next visit starts empty.
            val month = remember { mutableStateOf("") }
            val year = remember { mutableStateOf("") }
            val error = remember { mutableStateOf<String?>(null) }
            // Read from the system clock in the device's time zone on each recomposition and
            // passed to the validator.
            val currentYear = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year
            // Receives the month and year error texts, the current year, the submit callback and
            // the three states. The callback sends month and year to the view model and clears
            // retrying.
            val onContinue = ExpiryDateValidator(
                stringResource(Res.string.age_gate_error_month),
                currentYear,
                stringResource(Res.string.age_gate_error_year),
                { m: Int, y: Int -> sensorViewModel.submitAgeGate(m, y); retrying = false },
                month,
                year,
                error,
            )
            Text(stringResource(Res.string.age_gate_title), color = AppColors.Title, fontSize = 20.sp)
            Text(stringResource(Res.string.age_gate_entry_body), color = AppColors.TextSecondary)
            // Both fields filter input through DigitInputValidator with their own state and the
            // shared error state; month passes 0 and year passes 1.
            OutlinedTextField(
                value = month.value,
                onValueChange = DigitInputValidator(month, error, 0),
                label = { Text(stringResource(Res.string.age_gate_month_label)) },
                placeholder = { Text(stringResource(Res.string.age_gate_month_placeholder)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.testTag("age_gate_month"),
            )
            OutlinedTextField(
                value = year.value,
                onValueChange = DigitInputValidator(year, error, 1),
                label = { Text(stringResource(Res.string.age_gate_year_label)) },
                placeholder = { Text(stringResource(Res.string.age_gate_year_placeholder)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.testTag("age_gate_year"),
            )
            // The error text appears only while error holds a message.
            error.value?.let { Text(it, color = AppColors.danger, modifier = Modifier.testTag("age_gate_error")) }
            // onContinue is invoked from the click rather than passed directly, so each click runs
            // the validator built in the latest composition.
            Button(onClick = { onContinue.invoke() }, modifier = Modifier.testTag("age_gate_continue")) {
                Text(stringResource(Res.string.age_gate_continue_button))
            }
        }
    }
}

/**
 * Consent body: accept and decline both go to onAnswer, with true and false, while defer goes to
 * onDefer and the privacy button only opens the link.
 */
@Composable
private fun ConsentPrompt(onAnswer: (Boolean) -> Unit, onDefer: () -> Unit, onPrivacy: OpenLinkAction) {
    GateOverlay("consent_prompt") {
        Text(stringResource(Res.string.consent_title), color = AppColors.Title, fontSize = 20.sp)
        Text(stringResource(Res.string.consent_body), color = AppColors.TextSecondary)
        TextButton(onClick = { onPrivacy.invoke() }, modifier = Modifier.testTag("consent_privacy")) {
            Text(stringResource(Res.string.consent_privacy_link))
        }
        Button(onClick = { onAnswer(true) }, modifier = Modifier.testTag("consent_accept")) {
            Text(stringResource(Res.string.consent_accept))
        }
        TextButton(onClick = { onAnswer(false) }, modifier = Modifier.testTag("consent_decline")) {
            Text(stringResource(Res.string.consent_decline))
        }
        // Defer sets ConsentManager.consentChecked in the caller instead of storing a choice
        // through setDataCollectionEnabled.
        TextButton(onClick = onDefer, modifier = Modifier.testTag("consent_defer")) {
            Text(stringResource(Res.string.consent_defer))
        }
    }
}
