/*
 * Builds the report form inside a modal bottom sheet from the reporter's pending report, category
 * list and optional voice recorder. The form's choices live in remembered state local to the
 * sheet: type, category, description, last failure, submit progress and voice progress. The type
 * tabs narrow which category chips are shown. Submitting runs submitReport in a coroutine; on
 * success it calls onSubmitted and then onDismiss, and otherwise it shows the failure and passes
 * it to onFailed. Tapping the form hides the keyboard.
 */
package com.galvotix.xraykit.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvotix.xraykit.ReportCategory
import com.galvotix.xraykit.ReportSheetLogic
import com.galvotix.xraykit.SubmissionResult
import com.galvotix.xraykit.VoiceRecordingState
import com.galvotix.xraykit.XrayReporter
import kotlinx.coroutines.launch

/**
 * The report form: report type tabs, category chips, screenshot preview, description, an
 * optional voice note, and submit. Opens over the app as a bottom sheet while a report is pending.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ReportSheet(
    reporter: XrayReporter,
    onDismiss: () -> Unit,
    onSubmitted: () -> Unit,
    onFailed: (SubmissionResult.Failure) -> Unit,
) {
    // The sheet recomposes whenever pendingReport emits, but the remembered fields below read it
    // only on first composition. So later emissions update the screenshot, not the prefilled
    // category or description.
    val report by reporter.pendingReport.collectAsState()
    val categories = reporter.reportCategories
    val types = ReportSheetLogic.availableTypes(categories)
    // Defaults to the first available type. When there are no types it is null, and then every
    // category is shown unfiltered.
    val selectedType = remember { mutableStateOf(types.firstOrNull()) }
    val selectedCategory: MutableState<ReportCategory?> = remember {
        // Preselects the category whose id matches the last report's category. If nothing matches,
        // or no report is pending, nothing is selected and Submit stays disabled.
        mutableStateOf(categories.firstOrNull { it.id == report?.lastCategory?.id })
    }
    val description = remember { mutableStateOf(report?.lastDescription.orEmpty()) }
    val lastFailure = remember { mutableStateOf<SubmissionResult.Failure?>(null) }
    val submitState = remember { mutableStateOf(ReportSubmitState.IDLE) }
    val voiceState = remember { mutableStateOf(VoiceUiState.IDLE) }
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        // A tap anywhere in the form runs DismissKeyboardOnTap. Keying pointerInput on the
        // controller and the focus manager restarts the handler if either one changes.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .pointerInput(keyboardController, focusManager, DismissKeyboardOnTap(keyboardController, focusManager)),
        ) {
            // Tabs appear only when hasMultipleReportTypes says so. Otherwise selectedType keeps
            // its first value and still filters the chips.
            if (ReportSheetLogic.hasMultipleReportTypes(categories)) {
                // indexOf returns -1 when the selected type is not in types, and coerceAtLeast(0)
                // then highlights the first tab.
                PrimaryTabRow(selectedTabIndex = types.indexOf(selectedType.value).coerceAtLeast(0)) {
                    types.forEach { type ->
                        Tab(
                            selected = type == selectedType.value,
                            onClick = {
                                selectedType.value = type
                                if (ReportSheetLogic.categoriesForType(categories, type).none { it.id == selectedCategory.value?.id }) {
                                    // Clears the selection when the new type's categories lack it,
                                    // so Submit cannot send a category the tab hides. The user
                                    // must then pick a category again.
                                    selectedCategory.value = null
                                }
                            },
                            text = { Text(ReportSheetLogic.typeLabel(type)) },
                            modifier = Modifier.testTag("xraykit_type_${type.name.lowercase()}"),
                        )
                    }
                }
            }
            val shown = selectedType.value?.let { ReportSheetLogic.categoriesForType(categories, it) } ?: categories
            LazyRow(modifier = Modifier.testTag("xraykit_categories")) {
                // Chips are keyed by category id so each chip's state follows its category when
                // the list changes. Ids must be unique, because LazyRow throws on duplicate keys.
                items(shown, key = { it.id }) { category ->
                    Row(modifier = Modifier.testTag("xraykit_category_${category.id}")) {
                        CategoryChip(category, selectedCategory)
                    }
                }
            }
            // Decoding is remembered per byte array, and any failure yields null. Bytes that
            // cannot be decoded simply show no preview.
            report?.screenshot?.let { bytes ->
                val image = remember(bytes) { runCatching { bytes.decodeToImageBitmap() }.getOrNull() }
                if (image != null) {
                    Image(image, contentDescription = "Screenshot", modifier = Modifier.heightIn(max = 160.dp))
                }
            }
            OutlinedTextField(
                value = description.value,
                onValueChange = { description.value = it },
                label = { descriptionLabel() },
                modifier = Modifier.fillMaxWidth().testTag("xraykit_description"),
            )
            val voiceRecorder = reporter.voiceRecorder
            if (voiceRecorder != null) {
                // Runs VoiceRecorderDisposable for this recorder. It restarts if the reporter's
                // recorder changes and is disposed when the sheet leaves composition.
                DisposableEffect(voiceRecorder) { VoiceRecorderDisposable(voiceRecorder) }
                val recorderState by voiceRecorder.state.collectAsState()
                Row {
                    // The mic and stop icons follow the recorder's own state. The local voiceState
                    // drives the trash button, and the mic press sets voiceState to RECORDING
                    // before recording starts.
                    if (recorderState == VoiceRecordingState.RECORDING) {
                        IconButton(onClick = {
                            scope.launch {
                                // The callback stores the finished recording on the reporter, and
                                // voiceState is passed in so it can be updated.
                                stopVoiceRecording(voiceRecorder, { reporter.setVoiceRecording(it) }, voiceState)
                            }
                        }) { stopIcon() }
                    } else {
                        IconButton(onClick = {
                            voiceState.value = VoiceUiState.RECORDING
                            scope.launch { startVoiceRecording(voiceRecorder) }
                        }) { micIcon() }
                    }
                    // The trash button appears only while voiceState is RECORDED. Pressing it
                    // removes the recording from the reporter and resets voiceState to IDLE.
                    if (voiceState.value == VoiceUiState.RECORDED) {
                        IconButton(onClick = {
                            reporter.setVoiceRecording(null)
                            voiceState.value = VoiceUiState.IDLE
                        }) { trashIcon() }
                    }
                }
            }
            // Configuration errors show a fixed message, and other failures show their own
            // message.
            lastFailure.value?.let { failure ->
                Text(
                    if (ReportSheetLogic.isConfigurationError(failure)) {
                        ReportSheetLogic.CONFIGURATION_ERROR_MESSAGE
                    } else {
                        failure.message
                    },
                )
            }
            // The click handler captures this value, and the enabled check keeps the button off
            // while it is null.
            val category = selectedCategory.value
            // Submit needs a category, a non-blank description and no submission in progress; a
            // description of only spaces keeps it disabled. The SUBMITTING check blocks a second
            // tap while a send is running.
            Button(
                onClick = {
                    if (category == null) return@Button
                    submitState.value = ReportSubmitState.SUBMITTING
                    scope.launch {
                        // The outcome is read from submitState after submitReport returns. Any
                        // state other than SUCCESS counts as a failure and forwards lastFailure,
                        // if one is set, to onFailed.
                        submitReport(reporter, category, description, lastFailure, submitState)
                        if (submitState.value == ReportSubmitState.SUCCESS) {
                            onSubmitted()
                            onDismiss()
                        } else {
                            lastFailure.value?.let(onFailed)
                        }
                    }
                },
                enabled = category != null && description.value.isNotBlank() &&
                    submitState.value != ReportSubmitState.SUBMITTING,
                modifier = Modifier.fillMaxWidth().testTag("xraykit_submit"),
            ) { Text("Submit") }
        }
    }
}

/**
 * Hides the soft keyboard and drops focus from the description field.
 */
internal fun dismissKeyboard(keyboardController: SoftwareKeyboardController?, focusManager: FocusManager) {
    // keyboardController is nullable; when it is null, hiding is skipped but focus is still
    // cleared.
    keyboardController?.hide()
    focusManager.clearFocus()
}

/**
 * A Trash icon label that renders the trash emoji at 20.sp font size.
 */
@Composable
private fun trashIcon() {
    Text("🗑", fontSize = 20.sp)
}

/**
 * Microphone icon label that renders the microphone emoji at 24.sp font size.
 */
@Composable
private fun micIcon() {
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
