/*
 * Builds a settings area made of a category menu and three pages: training setup, display and
 * advanced. All of them live inside one screen, which switches between them. SettingsScreen owns
 * the state. It reads most values once from viewModel.settings into remembered state and passes
 * values and change callbacks down to the stateless page composables. Most callbacks update that
 * state and then write the new value back under the key it was read from. Most enum settings are
 * stored by ordinal and read back with getOrElse, so an out-of-range stored index falls back to a
 * fixed entry. The top bar's back action first returns from a page to the menu and only then
 * leaves settings.
 */
@file:JvmName("SettingsScreenKt")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.filter.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.AppLinks
import app.config.FeatureFlags
import app.detection.SessionTimeout
import app.detection.ShotDetectionSensitivity
import app.detection.ThresholdPreset
import app.export.session.MountingProfileUiState
import app.export.session.MountingProfileViewModel
import app.feedback.rememberAudioFeedback
import app.feedback.rememberHapticFeedback
import app.generated.resources.*
import app.platform.appVersionName
import app.training3.formatDecimals
import app.recording.SessionSyncService
import app.sensor.SensorViewModel
import app.sensor.ui.SettingsHolder
import app.sensor.ui.ThresholdSaveHandler
import app.theme.AppColors
import app.training.MountingProfile
import app.ui.components.AppScreen
import app.ui.components.AppTopBar
import app.ui.components.ProfileSelector
import co.touchlab.kermit.Logger
import com.galvotix.sensorkit.analysis.StabilityMode
import com.galvotix.sensorkit.filter.FilterType
import crosshair.CrosshairColor
import crosshair.CrosshairVisibility
import crosshair.SizePreset
import crosshair.ThicknessPreset
import crosshair.VisualFeedbackPanel
import crosshair.VisualFeedbackSettings
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * Stateless advanced page: every value arrives as a parameter and every edit leaves through a
 * callback, so the caller decides what is kept and what is persisted. Rows that depend on
 * filterType appear or vanish on recomposition when the caller passes a new filter type. The whole
 * feedback block, including its leading divider, is composed only when onOpenFeedback is non-null.
 */
@Composable
fun AdvancedSettingsScreen(
    filterType: FilterType,
    onFilterTypeChange: (FilterType) -> Unit,
    smoothingFactor: Float,
    onSmoothingFactorChange: (Float) -> Unit,
    cutoffFrequency: Float,
    onCutoffFrequencyChange: (Float) -> Unit,
    sessionTimeout: SessionTimeout,
    onSessionTimeoutChange: (SessionTimeout) -> Unit,
    cloudSyncEnabled: Boolean,
    onCloudSyncEnabledChange: (Boolean) -> Unit,
    isSyncing: Boolean,
    lastSyncTime: Long,
    onCloudSyncNow: () -> Unit,
    dataCollectionEnabled: Boolean,
    onDataCollectionEnabledChange: (Boolean) -> Unit,
    onOpenFeedback: (() -> Unit)?,
    feedbackModeEnabled: Boolean,
    onFeedbackModeChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    // verticalScroll comes before the paddings, so the 20 dp side and bottom padding and the
    // navigation-bar inset sit inside the scrolled content and scroll with it. They do not shrink
    // the viewport.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // ── Filter type selector ────────────────────────────────────────
        Column {
            // Label on the left and the current value as a tappable button on the right;
            // SpaceBetween pushes the two to opposite edges whatever the label length.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Signal Filter",
                    color = AppColors.TextPrimary,
                    fontSize = 14.sp
                )
                // Tapping cycles to the next FilterType entry and wraps around. The ordinal is
                // advanced by one modulo the entry count, so with n entries ordinal n - 1 gives (n
                // - 1 + 1) % n = 0, the first entry. The button label is the raw enum name, not a
                // localized string.
                TextButton(
                    onClick = {
                        onFilterTypeChange(FilterType.entries[(filterType.ordinal + 1) % FilterType.entries.size])
                    }
                ) {
                    Text(filterType.name, color = AppColors.Accent, fontSize = 14.sp)
                }
            }
            // Only EXPONENTIAL and BUTTERWORTH have their own description. Any other filter type
            // falls through to the default text, so a new entry shows the default wording unless
            // it gets its own branch here.
            val description = when (filterType) {
                FilterType.EXPONENTIAL -> stringResource(Res.string.filter_exponential_description)
                FilterType.BUTTERWORTH -> stringResource(Res.string.filter_butterworth_description)
                else -> stringResource(Res.string.filter_default_description)
            }
            Text(
                description,
                color = AppColors.TextSecondary,
                fontSize = 12.sp
            )
        }

        // ── Smoothing ───────────────────────────────────────────────────
        if (filterType == FilterType.EXPONENTIAL) {
            // Smoothing is shown only for the exponential filter. The slider keeps the value
            // within 0.05 to 0.9, and the label beside it formats the value with two decimals
            // through formatDecimals.
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text("Smoothing", color = AppColors.TextPrimary, fontSize = 14.sp)
                    Text(formatDecimals(smoothingFactor, 2), color = AppColors.TextHighlight, fontSize = 14.sp)
                }
                // onValueChange fires continuously while dragging and each call is forwarded, so
                // the caller sees every intermediate value, not just the final one. Nothing here
                // waits for the drag to finish.
                Slider(
                    value = smoothingFactor,
                    onValueChange = { onSmoothingFactorChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = SliderDefaults.colors(
                        thumbColor = AppColors.Accent,
                        activeTrackColor = AppColors.Accent,
                        inactiveTrackColor = AppColors.Border
                    ),
                    thumb = { SliderThumb() },
                    valueRange = 0.05f..0.9f
                )
                Text(
                    "Lower = smoother but slower response",
                    color = AppColors.TextSecondary,
                    fontSize = 12.sp
                )
            }
        }

        // ── Cutoff Frequency ────────────────────────────────────────────
        if (filterType == FilterType.BUTTERWORTH) {
            // Cutoff frequency is shown only for the Butterworth filter. The slider limits it to 1
            // to 20 Hz, and the label shows it with one decimal followed by " Hz".
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text("Cutoff Frequency", color = AppColors.TextPrimary, fontSize = 14.sp)
                    Text(formatDecimals(cutoffFrequency, 1) + " Hz", color = AppColors.TextHighlight, fontSize = 14.sp)
                }
                Slider(
                    value = cutoffFrequency,
                    onValueChange = { onCutoffFrequencyChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = SliderDefaults.colors(
                        thumbColor = AppColors.Accent,
                        activeTrackColor = AppColors.Accent,
                        inactiveTrackColor = AppColors.Border
                    ),
                    thumb = { SliderThumb() },
                    valueRange = 1.0f..20.0f
                )
                Text(
                    "Lower = smoother, higher = more responsive",
                    color = AppColors.TextSecondary,
                    fontSize = 12.sp
                )
            }
        }

        // The column already places 12 dp between children, so this 8 dp spacer makes the gap
        // above the timeout row 12 + 8 + 12 = 32 dp.
        Spacer(Modifier.height(8.dp))

        // ── Session Timeout ─────────────────────────────────────────────
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text("Session Timeout", color = AppColors.TextPrimary, fontSize = 14.sp)
                Text(
                    "Auto-stop after limit, 15 min maximum",
                    color = AppColors.TextSecondary,
                    fontSize = 12.sp
                )
            }
            // Same modulo cycling as the filter button, wrapping from the last SessionTimeout
            // entry back to the first. The parent maps the chosen entry to its seconds and stores
            // those seconds, not the ordinal.
            TextButton(
                onClick = {
                    onSessionTimeoutChange(
                        SessionTimeout.entries[(sessionTimeout.ordinal + 1) % SessionTimeout.entries.size]
                    )
                }
            ) {
                Text(sessionTimeout.name, color = AppColors.Accent, fontSize = 14.sp)
            }
        }

        // Cloud sync values are forwarded positionally and unchanged. isSyncing and lastSyncTime
        // are read-only parameters here and change only when the caller recomposes with new
        // values.
        CloudSyncSection(
            cloudSyncEnabled,
            onCloudSyncEnabledChange,
            isSyncing,
            lastSyncTime,
            onCloudSyncNow
        )

        // The divider's 16 dp vertical padding adds to the column's 12 dp spacing, so there are 28
        // dp between the divider line and the content on each side.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 16.dp),
            color = AppColors.Border.copy(alpha = 0.3f)
        )

        // ── Sensor data ─────────────────────────────────────────────────
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                "SENSOR DATA",
                color = AppColors.TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.sp
            )
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column the width that is left after the switch is
                // measured. Long descriptions therefore wrap instead of pushing the switch off
                // screen.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        "Contribute anonymous sensor data",
                        color = AppColors.TextHighlight,
                        fontSize = 14.sp
                    )
                    Text(
                        "Shares anonymized motion sensor readings to improve algorithm accuracy. No personal data is included.",
                        color = AppColors.TextSecondary,
                        fontSize = 12.sp
                    )
                }
                // The switch shows dataCollectionEnabled exactly as passed in. A toggle only calls
                // the callback, and the thumb moves once the caller supplies the new value on the
                // next recomposition.
                Switch(
                    checked = dataCollectionEnabled,
                    onCheckedChange = onDataCollectionEnabledChange,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = AppColors.OnAccent,
                        checkedTrackColor = AppColors.Accent,
                        uncheckedThumbColor = AppColors.TextPrimary,
                        uncheckedTrackColor = AppColors.Border
                    )
                )
            }
        }

        // ── Feedback ────────────────────────────────────────────────────
        if (onOpenFeedback != null) {
            // The divider sits inside the null check together with the section, so hiding the
            // section removes its separator as well and no second divider is stacked before the
            // About block.
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = AppColors.Border.copy(alpha = 0.3f)
            )
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    stringResource(Res.string.feedback_section_title),
                    color = AppColors.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 1.sp
                )
                Spacer(Modifier.height(8.dp))
                // onOpenFeedback is known to be non-null here because of the enclosing check, so
                // it is passed straight to onClick.
                TextButton(onClick = onOpenFeedback) {
                    Text(stringResource(Res.string.report_issue_button), color = AppColors.Accent)
                }
                Text(
                    stringResource(Res.string.feedback_section_description),
                    color = AppColors.TextSecondary,
                    fontSize = 12.sp
                )
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text("Feedback mode", color = AppColors.TextHighlight, fontSize = 14.sp)
                        Text(
                            "Show \u2295 button to capture and report issues",
                            color = AppColors.TextSecondary,
                            fontSize = 12.sp
                        )
                    }
                    // Same pattern as the data switch: checked comes from feedbackModeEnabled and
                    // the callback is passed through unchanged.
                    Switch(
                        checked = feedbackModeEnabled,
                        onCheckedChange = onFeedbackModeChange,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = AppColors.OnAccent,
                            checkedTrackColor = AppColors.Accent,
                            uncheckedThumbColor = AppColors.TextPrimary,
                            uncheckedTrackColor = AppColors.Border
                        )
                    )
                }
            }
        }

        HorizontalDivider(
            modifier = Modifier.padding(vertical = 16.dp),
            color = AppColors.Border.copy(alpha = 0.3f)
        )

        // ── About ───────────────────────────────────────────────────────
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                stringResource(Res.string.about_section_title),
                color = AppColors.TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.sp
            )
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text("DralaVel", color = AppColors.TextHighlight, fontSize = 14.sp)
                // appVersionName is prefixed with "v", so a version name such as 1.2 is shown as
                // v1.2.
                Text("v" + appVersionName, color = AppColors.TextSecondary, fontSize = 14.sp)
            }
            Spacer(Modifier.height(4.dp))
            Text("A Northwind Studio app", color = AppColors.TextSecondary, fontSize = 12.sp)
            Spacer(Modifier.height(12.dp))
            // LocalUriHandler.current is read during composition, outside the click lambda,
            // because composition locals can only be read from composable code. The lambda then
            // captures the handler.
            val uriHandler = LocalUriHandler.current
            TextButton(onClick = { uriHandler.openUri(AppLinks.WEBSITE_URL) }) {
                Text(stringResource(Res.string.visit_website_button), color = AppColors.Accent)
            }
        }
    }
}

/** Renders no content. */
@Composable
fun CloudSyncSection(
    cloudSyncEnabled: Boolean,
    onCloudSyncEnabledChange: (Boolean) -> Unit,
    isSyncing: Boolean,
    lastSyncTime: Long,
    onCloudSyncNow: () -> Unit
) {
}

/**
 * Stateless display page. Crosshair options are delegated to VisualFeedbackPanel. The overlay
 * opacity slider reports live changes and, separately, the end of a gesture, so the caller can
 * update state on every move and write to storage once per drag.
 */
@Composable
fun DisplaySettingsScreen(
    visualSettings: VisualFeedbackSettings,
    onIndicatorSizeChange: (SizePreset) -> Unit,
    onLineThicknessChange: (ThicknessPreset) -> Unit,
    onColorSchemeChange: (CrosshairColor) -> Unit,
    onCrosshairVisibilityChange: (CrosshairVisibility) -> Unit,
    overlayOpacity: Float,
    onOverlayOpacityChange: (Float) -> Unit,
    onOverlayOpacityChangeFinished: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Arguments are positional, so their order must match VisualFeedbackPanel's parameter
        // list. The last argument is an empty lambda.
        VisualFeedbackPanel(
            visualSettings,
            onIndicatorSizeChange,
            onLineThicknessChange,
            onColorSchemeChange,
            onCrosshairVisibilityChange,
            {}
        )
        Spacer(Modifier.height(8.dp))
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    stringResource(Res.string.overlay_opacity_title),
                    color = AppColors.Title,
                    fontSize = 14.sp
                )
                // Opacity is a fraction shown as a whole percentage: 100 times the value,
                // truncated by toInt. For example, 0.3 shows as 30% and the slider's top value 0.8
                // as 80%.
                Text(
                    "${(100 * overlayOpacity).toInt()}%",
                    color = AppColors.OnSurface,
                    fontSize = 14.sp
                )
            }
            // steps = 7 puts seven interior stops in the 0.0 to 0.8 range, nine positions in all,
            // spaced 0.1 apart, so a drag snaps to 0.0, 0.1 and so on up to 0.8. onValueChange
            // runs during the drag and onValueChangeFinished runs once the drag or tap ends.
            Slider(
                value = overlayOpacity,
                onValueChange = onOverlayOpacityChange,
                modifier = Modifier.fillMaxWidth(),
                onValueChangeFinished = onOverlayOpacityChangeFinished,
                colors = SliderDefaults.colors(
                    thumbColor = AppColors.Primary,
                    activeTrackColor = AppColors.Primary,
                    inactiveTrackColor = AppColors.Outline
                ),
                steps = 7,
                thumb = { SliderThumb() },
                valueRange = 0.0f..0.8f
            )
            Text(
                stringResource(Res.string.overlay_opacity_description),
                color = AppColors.OnSurfaceVariant,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Custom thumb used by every slider in this file: a 20 dp filled circle with a thin outline and a
 * small shadow.
 */
@Composable
fun SliderThumb() {
    // Modifier order matters here: the background and border come after clip, so both are confined
    // to the circle, and the border, added last, draws over the fill.
    Box(
        modifier = Modifier
            .size(20.dp)
            .shadow(2.dp, CircleShape)
            .clip(CircleShape)
            .background(AppColors.Primary)
            .border(2.dp, AppColors.Outline, CircleShape)
    )
}

/**
 * Settings menu: a category list. Each row opens its own category screen.
 */
@Composable
fun SettingsMenu(
    onTrainingSetup: () -> Unit,
    onDisplay: () -> Unit,
    onAdvanced: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Rows carry fixed test tags, so UI tests can find them whatever the localized titles say.
    // Dividers go only between rows, not above the first or below the last.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .navigationBarsPadding()
    ) {
        // Each row only invokes its callback. The parent turns that into a page change, so this
        // menu holds no navigation state of its own.
        SettingsMenuItem(
            title = stringResource(Res.string.settings_training_setup),
            description = stringResource(Res.string.settings_training_setup_description),
            onClick = onTrainingSetup,
            testTag = "settings_menu_training_setup"
        )
        HorizontalDivider(color = AppColors.Outline)
        SettingsMenuItem(
            title = stringResource(Res.string.settings_display),
            description = stringResource(Res.string.settings_display_description),
            onClick = onDisplay,
            testTag = "settings_menu_display"
        )
        HorizontalDivider(color = AppColors.Outline)
        SettingsMenuItem(
            title = stringResource(Res.string.settings_advanced),
            description = stringResource(Res.string.settings_advanced_description),
            onClick = onAdvanced,
            testTag = "settings_menu_advanced"
        )
    }
}

/**
 * One tappable settings row: title and description stacked on the left and a trailing arrow on the
 * right.
 */
@Composable
fun SettingsMenuItem(
    title: String,
    description: String,
    onClick: () -> Unit,
    testTag: String,
    modifier: Modifier = Modifier
) {
    // testTag and clickable come before padding, so both the tag's bounds and the click area cover
    // the whole row, including the 20 dp vertical padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTag(testTag)
            .clickable(onClick = onClick)
            .padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text take the remaining width, so long descriptions wrap and the
        // arrow keeps its 24 dp.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                title,
                color = AppColors.OnSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            Text(
                description,
                color = AppColors.OnSurfaceVariant,
                fontSize = 13.sp
            )
        }
        // contentDescription is null because the arrow is decorative. Accessibility services take
        // the row's meaning from its two texts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppColors.OnSurfaceVariant
        )
    }
}

/**
 * Stateful entry point for the settings area. It keeps local navigation between the menu and three
 * pages, holds most settings in remembered state seeded from viewModel.settings, and hands each
 * page values plus callbacks. Remembered values are read from storage only on first composition,
 * so changes made to storage elsewhere while this screen stays composed are not picked up.
 */
@Composable
fun SettingsScreen(
    viewModel: SensorViewModel,
    mountingProfileViewModel: MountingProfileViewModel?,
    syncService: SessionSyncService?,
    onBack: () -> Unit,
    onOpenFaq: () -> Unit
) {
    // The logger is remembered, so the tagged instance is created once rather than on every
    // recomposition.
    val logger = remember { Logger.withTag("SettingsScreen") }
    val scope = rememberCoroutineScope()
    val hapticFeedback = rememberHapticFeedback()
    val audioFeedback = rememberAudioFeedback()
    // Consent comes from a flow on the view model, not from settings. The switch therefore follows
    // the view model's state, and changes go through setDataCollectionEnabled instead of a local
    // var.
    val dataCollectionEnabled by viewModel.consentEnabled.collectAsState()
    // Local navigation state — controls which page is visible within the shell
    var currentPage by remember { mutableStateOf(SettingsPage.MENU) }

    // Releases the audio feedback when this screen leaves composition. The Unit key means the
    // effect is set up once and is not restarted by recomposition.
    DisposableEffect(Unit) {
        onDispose { audioFeedback.release() }
    }

    // Without a mounting-profile view model, a remembered default MountingProfileUiState is used
    // instead. Later reads of profileState.value then need no null check, although the profile
    // callbacks are still withheld.
    val profileState = mountingProfileViewModel?.uiState?.collectAsState()
        ?: remember { mutableStateOf(MountingProfileUiState()) }

    val settings = viewModel.settings
    // wobbleThreshold is always held and stored in MOA. unitIsMoa only changes how the threshold
    // is shown and how slider input is converted back, so switching units does not rescale the
    // stored value.
    var unitIsMoa by remember { mutableStateOf(settings.getBoolean("unit_is_moa", true)) }
    var wobbleThreshold by remember { mutableStateOf(settings.getFloat("wobble_threshold", 2.5f)) }
    // The stored preset index defaults to 1 and is looked up with getOrElse. A negative or
    // too-large index gives STANDARD instead of throwing an index exception.
    var thresholdPreset by remember {
        mutableStateOf(
            ThresholdPreset.entries.getOrElse(settings.getInt("threshold_preset", 1)) { ThresholdPreset.STANDARD }
        )
    }
    var cantThreshold by remember { mutableStateOf(settings.getFloat("cant_threshold_deg", 4.0f)) }
    var useRelativeMode by remember { mutableStateOf(settings.getBoolean("use_relative_mode", false)) }
    // Read once and held as a val. The capture is started through the view model after this screen
    // is left (see onCaptureThresholdClick), so a new median appears only when the screen is
    // composed afresh.
    val capturedThresholdMedian by remember {
        mutableStateOf(settings.getFloat("captured_threshold_median", 0.0f))
    }
    // A stored median of 0, which is also the default, means nothing has been captured. Any
    // positive value counts as a capture and enables the capture-related rows.
    val hasCapturedThreshold = capturedThresholdMedian > 0.0f
    var hapticEnabled by remember { mutableStateOf(settings.getBoolean("haptic_feedback_enabled", true)) }
    var audioEnabled by remember { mutableStateOf(settings.getBoolean("audio_feedback_enabled", false)) }
    var keepScreenOn by remember { mutableStateOf(settings.getBoolean("keep_screen_on_enabled", true)) }
    // The default comes from StabilityMode.GENERAL.ordinal rather than a literal, so it stays on
    // GENERAL if entries are reordered. getOrElse covers stored indexes outside the current
    // entries.
    var algorithmMode by remember {
        mutableStateOf(
            StabilityMode.entries.getOrElse(
                settings.getInt("stability_algorithm", StabilityMode.GENERAL.ordinal)
            ) { StabilityMode.GENERAL }
        )
    }
    // The stored sensitivity index defaults to 2. Any index outside the entries falls back to
    // MEDIUM.
    var shotDetectionSensitivity by remember {
        mutableStateOf(
            ShotDetectionSensitivity.entries.getOrElse(settings.getInt("shot_detection_sensitivity", 2)) {
                ShotDetectionSensitivity.MEDIUM
            }
        )
    }
    // Opacity is written back only when a slider gesture finishes (see the display page
    // callbacks). Between writes this state can be ahead of what is stored.
    var overlayOpacity by remember { mutableStateOf(settings.getFloat("camera_overlay_opacity", 0.3f)) }
    // Filter type, smoothing and cutoff start from fixed values on each first composition. Their
    // callbacks below only update this state, and nothing in this function reads or writes them in
    // settings.
    var filterType by remember { mutableStateOf(FilterType.EXPONENTIAL) }
    var smoothingFactor by remember { mutableStateOf(0.3f) }
    var cutoffFrequency by remember { mutableStateOf(5.0f) }
    // The timeout is stored as seconds, defaulting to 900.
    var sessionTimeoutSeconds by remember { mutableStateOf(settings.getInt("session_timeout_seconds", 900)) }
    // Stored seconds are mapped back to an entry by matching each entry's seconds. A value that
    // matches no entry shows as MINUTES_15, and storage keeps the unmatched number until the user
    // picks a timeout.
    val sessionTimeout = SessionTimeout.entries.firstOrNull { it.seconds == sessionTimeoutSeconds }
        ?: SessionTimeout.MINUTES_15
    // Each display preset is read by ordinal with a getOrElse fallback. The defaults are index 0
    // for size, thickness and colour, and index 2 for crosshair visibility.
    var indicatorSize by remember {
        mutableStateOf(SizePreset.entries.getOrElse(settings.getInt("visual_indicator_size", 0)) { SizePreset.STANDARD })
    }
    var lineThickness by remember {
        mutableStateOf(
            ThicknessPreset.entries.getOrElse(settings.getInt("visual_line_thickness", 0)) { ThicknessPreset.STANDARD }
        )
    }
    var colorScheme by remember {
        mutableStateOf(
            CrosshairColor.entries.getOrElse(settings.getInt("visual_color_scheme", 0)) { CrosshairColor.STANDARD }
        )
    }
    var crosshairVisibility by remember {
        mutableStateOf(
            CrosshairVisibility.entries.getOrElse(settings.getInt("visual_crosshair_visibility", 2)) {
                CrosshairVisibility.FULL
            }
        )
    }
    // Rebuilt on every recomposition from the four remembered presets, so the display page always
    // receives the current combination after any one of them changes.
    val visualSettings = VisualFeedbackSettings(indicatorSize, lineThickness, colorScheme, crosshairVisibility)
    var feedbackModeEnabled by remember { mutableStateOf(settings.getBoolean("feedback_mode_enabled", false)) }
    // With no sync service, cloud sync reads as off and the last sync time as 0. Neither value is
    // refreshed from the service later, except lastSyncTime after a manual sync.
    var cloudSyncEnabled by remember { mutableStateOf(syncService?.isCloudSyncEnabled ?: false) }
    var isSyncing by remember { mutableStateOf(false) }
    var lastSyncTime by remember { mutableStateOf(syncService?.lastSyncTime ?: 0L) }

    // The label and slider bounds follow unitIsMoa and are recomputed on every recomposition. The
    // MIL bounds are the MOA bounds divided by 3.43775, the factor used in the conversions below:
    // 0.5 / 3.43775 ≈ 0.1454 and 20 / 3.43775 ≈ 5.8178. The slider therefore covers the same range
    // in either unit.
    val unitLabel = if (unitIsMoa) "MOA" else "MIL"
    val thresholdMin = if (unitIsMoa) 0.5f else 0.14544396f
    val thresholdMax = if (unitIsMoa) 20.0f else 5.8177586f

    // The title follows currentPage, so the top bar names the open page or, on the menu, the
    // settings area.
    val title = when (currentPage) {
        SettingsPage.MENU -> stringResource(Res.string.settings_title)
        SettingsPage.TRAINING_SETUP -> stringResource(Res.string.settings_training_setup)
        SettingsPage.DISPLAY -> stringResource(Res.string.settings_display)
        SettingsPage.ADVANCED -> stringResource(Res.string.settings_advanced)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Background)
            .testTag("settings_screen")
    ) {
        // Arguments are positional. The first lambda handles back navigation, the second opens the
        // FAQ and the last is an empty lambda.
        AppTopBar(
            title,
            AppScreen.SETTINGS,
            {
                // Back from any page returns to the menu. Only from the menu does back leave
                // settings through onBack.
                if (currentPage != SettingsPage.MENU) {
                    currentPage = SettingsPage.MENU
                } else {
                    onBack()
                }
            },
            { onOpenFaq() },
            {}
        )

        // ── Page routing ──────────────────────────────────────────────
        when (currentPage) {
            SettingsPage.MENU -> {
                SettingsMenu(
                    onTrainingSetup = { currentPage = SettingsPage.TRAINING_SETUP },
                    onDisplay = { currentPage = SettingsPage.DISPLAY },
                    onAdvanced = { currentPage = SettingsPage.ADVANCED }
                )
            }
            SettingsPage.TRAINING_SETUP -> {
                // Profile callbacks below are null when there is no profile view model.
                // TrainingSetupSettingsScreen shows the selector only when both profiles and
                // onProfileSelect are non-null. onProfileCreate names the new profile from the
                // current count, so with two profiles it passes "Profile 3". It also passes
                // whether the current threshold equals the captured median.
                val profileViewModel = mountingProfileViewModel
                // The threshold is shown as stored MOA divided by 3.43775 when MIL is selected,
                // and slider input is multiplied back before storing. For example, a MIL slider at
                // 1.0 stores 3.43775 MOA, which shows again as 1.0 MIL. Calibration and threshold
                // capture start on the view model and then call onBack, leaving settings.
                TrainingSetupSettingsScreen(
                    threshold = if (unitIsMoa) wobbleThreshold else wobbleThreshold / 3.43775f,
                    onThresholdChange = {
                        val moa = if (unitIsMoa) it else it * 3.43775f
                        wobbleThreshold = moa
                        settings.putFloat("wobble_threshold", moa)
                    },
                    thresholdPreset = thresholdPreset,
                    onThresholdPresetChange = { preset ->
                        thresholdPreset = preset
                        settings.putInt("threshold_preset", preset.ordinal)
                        if (preset != ThresholdPreset.CUSTOM) {
                            // A named preset overwrites the threshold with its MOA value, in state
                            // and in storage. Choosing CUSTOM keeps the current threshold, so the
                            // custom slider starts from the last value.
                            wobbleThreshold = preset.moaValue
                            settings.putFloat("wobble_threshold", preset.moaValue)
                        }
                    },
                    thresholdMin = thresholdMin,
                    thresholdMax = thresholdMax,
                    cantThreshold = cantThreshold,
                    onCantThresholdChange = {
                        cantThreshold = it
                        settings.putFloat("cant_threshold_deg", it)
                    },
                    isMoa = unitIsMoa,
                    onUnitChange = { isMoa ->
                        unitIsMoa = isMoa
                        settings.putBoolean("unit_is_moa", isMoa)
                    },
                    unitLabel = unitLabel,
                    onCalibrateClick = {
                        viewModel.startCalibration()
                        onBack()
                    },
                    hasCapturedThreshold = hasCapturedThreshold,
                    capturedThreshold = capturedThresholdMedian,
                    useRelativeMode = useRelativeMode,
                    onRelativeModeChange = {
                        useRelativeMode = it
                        settings.putBoolean("use_relative_mode", it)
                    },
                    onCaptureThresholdClick = {
                        viewModel.startThresholdCapture()
                        onBack()
                    },
                    algorithmMode = algorithmMode,
                    onAlgorithmModeChange = {
                        algorithmMode = it
                        settings.putInt("stability_algorithm", it.ordinal)
                    },
                    shotDetectionSensitivity = shotDetectionSensitivity,
                    onShotDetectionSensitivityChange = {
                        shotDetectionSensitivity = it
                        settings.putInt("shot_detection_sensitivity", it.ordinal)
                    },
                    hapticEnabled = hapticEnabled,
                    onHapticEnabledChange = {
                        hapticEnabled = it
                        settings.putBoolean("haptic_feedback_enabled", it)
                        hapticFeedback.setEnabled(it)
                    },
                    onHapticTest = { hapticFeedback.performTest() },
                    audioEnabled = audioEnabled,
                    onAudioEnabledChange = {
                        audioEnabled = it
                        settings.putBoolean("audio_feedback_enabled", it)
                        audioFeedback.setEnabled(it)
                    },
                    onAudioTest = { audioFeedback.playTest() },
                    keepScreenOn = keepScreenOn,
                    onKeepScreenOnChange = {
                        keepScreenOn = it
                        settings.putBoolean("keep_screen_on_enabled", it)
                    },
                    profiles = if (profileViewModel != null) profileState.value.profiles else null,
                    activeProfileName = profileState.value.activeProfileName,
                    onProfileSelect = if (profileViewModel == null) null else { name ->
                        profileViewModel.selectProfile(name)
                    },
                    onProfileCreate = if (profileViewModel == null) null else {
                        { ThresholdSaveHandler(profileViewModel, SettingsHolder(settings), viewModel, hasCapturedThreshold, mutableStateOf<Any?>(wobbleThreshold))("Profile ${profileState.value.profiles.size + 1}", wobbleThreshold == capturedThresholdMedian, null) }
                    },
                    onProfileSave = if (profileViewModel == null) null else {
                        { profileViewModel.saveCurrentProfile() }
                    },
                    onProfileRename = if (profileViewModel == null) null else { name ->
                        profileViewModel.renameProfile(name)
                    },
                    onProfileDelete = if (profileViewModel == null) null else { name ->
                        profileViewModel.deleteProfile(name)
                    },
                    modifier = Modifier.fillMaxSize().navigationBarsPadding()
                )
            }
            // Display callbacks update the remembered preset first and then store its ordinal
            // under the key it was read from. visualSettings is rebuilt from the new value on the
            // next recomposition.
            SettingsPage.DISPLAY -> {
                DisplaySettingsScreen(
                    visualSettings = visualSettings,
                    onIndicatorSizeChange = {
                        indicatorSize = it
                        settings.putInt("visual_indicator_size", it.ordinal)
                    },
                    onLineThicknessChange = {
                        lineThickness = it
                        settings.putInt("visual_line_thickness", it.ordinal)
                    },
                    onColorSchemeChange = {
                        colorScheme = it
                        settings.putInt("visual_color_scheme", it.ordinal)
                    },
                    onCrosshairVisibilityChange = {
                        crosshairVisibility = it
                        settings.putInt("visual_crosshair_visibility", it.ordinal)
                    },
                    overlayOpacity = overlayOpacity,
                    onOverlayOpacityChange = { overlayOpacity = it },
                    onOverlayOpacityChangeFinished = {
                        settings.putFloat("camera_overlay_opacity", overlayOpacity)
                    },
                    modifier = Modifier.fillMaxSize().navigationBarsPadding()
                )
            }
            // Advanced callbacks: the filter settings change local state only, the timeout stores
            // seconds, and the cloud sync toggle goes to the sync service when one exists.
            SettingsPage.ADVANCED -> {
                AdvancedSettingsScreen(
                    filterType = filterType,
                    onFilterTypeChange = { filterType = it },
                    smoothingFactor = smoothingFactor,
                    onSmoothingFactorChange = { smoothingFactor = it },
                    cutoffFrequency = cutoffFrequency,
                    onCutoffFrequencyChange = { cutoffFrequency = it },
                    sessionTimeout = sessionTimeout,
                    onSessionTimeoutChange = { timeout ->
                        sessionTimeoutSeconds = timeout.seconds
                        settings.putInt("session_timeout_seconds", timeout.seconds)
                    },
                    cloudSyncEnabled = cloudSyncEnabled,
                    onCloudSyncEnabledChange = { enabled ->
                        cloudSyncEnabled = enabled
                        syncService?.setCloudSyncEnabled(enabled)
                    },
                    isSyncing = isSyncing,
                    lastSyncTime = lastSyncTime,
                    onCloudSyncNow = {
                        if (syncService != null && !isSyncing) {
                            // The isSyncing check before launching means a tap while a sync is
                            // marked as running does nothing. The coroutine runs in the screen's
                            // remembered scope, so it is tied to this composition.
                            scope.launch {
                                isSyncing = true
                                // lastSyncTime is re-read from the service only after syncNow
                                // returns normally. If syncNow throws, the exception is logged and
                                // the previous time stays on screen.
                                try {
                                    syncService.syncNow()
                                    lastSyncTime = syncService.lastSyncTime
                                } catch (e: Exception) {
                                    logger.e(e) { "Cloud sync failed" }
                                } finally {
                                    // finally clears isSyncing on success and on failure alike, so
                                    // the sync action becomes usable again either way.
                                    isSyncing = false
                                }
                            }
                        }
                    },
                    dataCollectionEnabled = dataCollectionEnabled,
                    onDataCollectionEnabledChange = { viewModel.setDataCollectionEnabled(it) },
                    onOpenFeedback = if (FeatureFlags.isFeedbackEnabled()) {
                        {}
                    } else {
                        // When the feature flag is off, null removes the feedback section and its
                        // divider from the advanced page.
                        null
                    },
                    feedbackModeEnabled = feedbackModeEnabled,
                    onFeedbackModeChange = {
                        feedbackModeEnabled = it
                        settings.putBoolean("feedback_mode_enabled", it)
                    },
                    modifier = Modifier.fillMaxSize().navigationBarsPadding()
                )
            }
        }
    }
}

/**
 * Stateless training-setup page. All values come from the caller and every edit goes back through
 * a callback. threshold and its bounds arrive already converted to the display unit, while each
 * preset's moaValue is always in MOA. The profile callbacks are optional.
 */
@Composable
fun TrainingSetupSettingsScreen(
    threshold: Float,
    onThresholdChange: (Float) -> Unit,
    thresholdPreset: ThresholdPreset,
    onThresholdPresetChange: (ThresholdPreset) -> Unit,
    thresholdMin: Float,
    thresholdMax: Float,
    cantThreshold: Float,
    onCantThresholdChange: (Float) -> Unit,
    isMoa: Boolean,
    onUnitChange: (Boolean) -> Unit,
    unitLabel: String,
    onCalibrateClick: () -> Unit,
    hasCapturedThreshold: Boolean,
    capturedThreshold: Float,
    useRelativeMode: Boolean,
    onRelativeModeChange: (Boolean) -> Unit,
    onCaptureThresholdClick: () -> Unit,
    algorithmMode: StabilityMode,
    onAlgorithmModeChange: (StabilityMode) -> Unit,
    shotDetectionSensitivity: ShotDetectionSensitivity,
    onShotDetectionSensitivityChange: (ShotDetectionSensitivity) -> Unit,
    hapticEnabled: Boolean,
    onHapticEnabledChange: (Boolean) -> Unit,
    onHapticTest: () -> Unit,
    audioEnabled: Boolean,
    onAudioEnabledChange: (Boolean) -> Unit,
    onAudioTest: () -> Unit,
    keepScreenOn: Boolean,
    onKeepScreenOnChange: (Boolean) -> Unit,
    profiles: List<MountingProfile>?,
    activeProfileName: String,
    onProfileSelect: ((String) -> Unit)?,
    onProfileCreate: (() -> Unit)?,
    onProfileSave: (() -> Unit)?,
    onProfileRename: ((String) -> Unit)?,
    onProfileDelete: ((String) -> Unit)?,
    modifier: Modifier
) {
    // Same scroll-then-padding layout as the other pages, with 16 dp between sections.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // ── Mounting profiles ───────────────────────────────────────────
        if (profiles != null && onProfileSelect != null) {
            // Any missing create, save, rename or delete callback is replaced with a no-op lambda,
            // so the selector can still render and its actions simply do nothing.
            ProfileSelector(
                profiles,
                activeProfileName,
                onProfileSelect,
                onProfileCreate ?: {},
                onProfileSave ?: {},
                onProfileRename ?: { _ -> },
                onProfileDelete ?: { _ -> }
            )
        }

        // ── Threshold preset ────────────────────────────────────────────
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(Res.string.threshold_preset_title),
                    color = AppColors.TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 1.sp
                )
                // Cycles presets modulo the entry count, wrapping from the last preset to the
                // first. The parent stores the ordinal and, for any preset other than CUSTOM,
                // overwrites the threshold.
                TextButton(
                    onClick = {
                        onThresholdPresetChange(
                            ThresholdPreset.entries[(thresholdPreset.ordinal + 1) % ThresholdPreset.entries.size]
                        )
                    }
                ) {
                    Text(thresholdPreset.displayName, color = AppColors.Accent, fontSize = 14.sp)
                }
            }
            // Summary line. For CUSTOM it shows the current threshold with one decimal in the
            // active unit. For a named preset it shows moaValue labelled MOA even when MIL is
            // selected.
            Text(
                if (thresholdPreset == ThresholdPreset.CUSTOM) {
                    "Custom: " + formatDecimals(threshold, 1) + " " + unitLabel
                } else {
                    thresholdPreset.displayName + " (" + thresholdPreset.moaValue + " MOA)"
                },
                color = AppColors.TextSecondary,
                fontSize = 12.sp
            )
        }

        // The value readout and slider appear only for CUSTOM. The slider runs from thresholdMin
        // to thresholdMax, already in the display unit, so in MIL it spans roughly 0.145 to 5.818.
        if (thresholdPreset == ThresholdPreset.CUSTOM) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Custom Value", color = AppColors.TextSecondary, fontSize = 12.sp)
                Text(
                    formatDecimals(threshold, 1) + " " + unitLabel,
                    color = AppColors.Accent,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Slider(
                value = threshold,
                onValueChange = { onThresholdChange(it) },
                modifier = Modifier.fillMaxWidth(),
                colors = SliderDefaults.colors(
                    thumbColor = AppColors.Accent,
                    activeTrackColor = AppColors.Accent,
                    inactiveTrackColor = AppColors.Border
                ),
                thumb = { SliderThumb() },
                valueRange = thresholdMin..thresholdMax
            )
        }

        // ── Cant threshold ──────────────────────────────────────────────
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(Res.string.cant_threshold_title),
                color = AppColors.TextSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.sp
            )
            Text(
                formatDecimals(cantThreshold, 1) + "\u00b0",
                color = AppColors.TextHighlight,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // Cant threshold is in degrees from 0.5 to 10, shown with one decimal and a degree sign.
        // It does not depend on the MOA/MIL unit.
        Slider(
            value = cantThreshold,
            onValueChange = { onCantThresholdChange(it) },
            modifier = Modifier.fillMaxWidth(),
            colors = SliderDefaults.colors(
                thumbColor = AppColors.Accent,
                activeTrackColor = AppColors.Accent,
                inactiveTrackColor = AppColors.Border
            ),
            thumb = { SliderThumb() },
            valueRange = 0.5f..10.0f
        )

        // The two 16 dp spacers plus the column's 16 dp spacing put 48 dp between the cant slider
        // and the divider, and another 48 dp below the divider.
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(color = AppColors.Border)
        Spacer(Modifier.height(16.dp))

        // ── Unit toggle + calibrate ─────────────────────────────────────
        val moaLabel = stringResource(Res.string.unit_moa)
        // Both unit labels are resolved once here and reused in the two segments below.
        val milLabel = stringResource(Res.string.unit_mil)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Two-segment unit toggle. The border and clip on the outer row draw one rounded
            // outline, and each segment rounds only its outer corners so the two meet flush.
            Row(
                modifier = Modifier
                    .border(1.dp, AppColors.Border, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // The selected segment uses an Accent background with Surface text, and the other
                // segment inverts this. semantics selected tells accessibility which unit is
                // active, and defaultMinSize keeps a 48 dp touch height. Tapping the segment that
                // is already selected still calls onUnitChange with the same value.
                Text(
                    milLabel,
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
                        .background(if (!isMoa) AppColors.Accent else AppColors.Surface)
                        .clickable { onUnitChange(false) }
                        .semantics { selected = !isMoa }
                        .defaultMinSize(minHeight = 48.dp)
                        .padding(horizontal = 20.dp, vertical = 14.dp),
                    color = if (!isMoa) AppColors.Surface else AppColors.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = if (!isMoa) FontWeight.Medium else FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                Text(
                    moaLabel,
                    modifier = Modifier
                        .clip(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
                        .background(if (isMoa) AppColors.Accent else AppColors.Surface)
                        .clickable { onUnitChange(true) }
                        .semantics { selected = isMoa }
                        .defaultMinSize(minHeight = 48.dp)
                        .padding(horizontal = 20.dp, vertical = 14.dp),
                    color = if (isMoa) AppColors.Surface else AppColors.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = if (isMoa) FontWeight.Medium else FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }
            // The default outlined-button border is used only for its width. Its colour is
            // replaced by a horizontal gradient running from Accent to TextPrimary.
            val calibrateBorder = ButtonDefaults.outlinedButtonBorder()
            OutlinedButton(
                onClick = onCalibrateClick,
                colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.Accent),
                border = BorderStroke(
                    calibrateBorder.width,
                    Brush.horizontalGradient(listOf(AppColors.Accent, AppColors.TextPrimary))
                )
            ) {
                Text(stringResource(Res.string.calibrate_button))
            }
        }

        // ── Threshold capture ───────────────────────────────────────────
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Same border technique as the calibrate button, with a gradient that fades the accent
            // colour to half alpha.
            val captureBorder = ButtonDefaults.outlinedButtonBorder()
            OutlinedButton(
                onClick = onCaptureThresholdClick,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.Accent),
                border = BorderStroke(
                    captureBorder.width,
                    Brush.horizontalGradient(listOf(AppColors.Accent, AppColors.Accent.copy(alpha = 0.5f)))
                )
            ) {
                // The button label switches to the recapture text once a threshold has been
                // captured, that is, once hasCapturedThreshold is true.
                Text(
                    if (hasCapturedThreshold) {
                        stringResource(Res.string.recapture_threshold_button)
                    } else {
                        stringResource(Res.string.capture_threshold_button)
                    }
                )
            }
            Text(
                stringResource(Res.string.capture_threshold_description),
                modifier = Modifier.padding(top = 4.dp),
                color = AppColors.TextSecondary,
                fontSize = 12.sp
            )
        }

        // The absolute/relative switch and the captured-value line appear only after a capture.
        if (hasCapturedThreshold) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(Res.string.absolute_mode_label),
                        color = if (!useRelativeMode) AppColors.Accent else AppColors.TextSecondary,
                        fontSize = 12.sp,
                        fontWeight = if (!useRelativeMode) FontWeight.Medium else FontWeight.Normal
                    )
                    // Unchecked means absolute and checked means relative. The labels on either
                    // side are highlighted to match, so the active mode is readable without the
                    // switch position.
                    Switch(
                        checked = useRelativeMode,
                        onCheckedChange = onRelativeModeChange,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = AppColors.Accent,
                            checkedTrackColor = AppColors.AccentMuted,
                            uncheckedThumbColor = AppColors.TextPrimary,
                            uncheckedTrackColor = AppColors.Border
                        )
                    )
                    Text(
                        stringResource(Res.string.relative_mode_label),
                        color = if (useRelativeMode) AppColors.Accent else AppColors.TextSecondary,
                        fontSize = 12.sp,
                        fontWeight = if (useRelativeMode) FontWeight.Medium else FontWeight.Normal
                    )
                }
            }
            // The format string receives two arguments: the captured value with one decimal, as
            // passed in, and the current unit label.
            Text(
                stringResource(Res.string.captured_threshold_format, formatDecimals(capturedThreshold, 1), unitLabel),
                modifier = Modifier.padding(top = 4.dp),
                color = AppColors.TextSecondary,
                fontSize = 13.sp
            )
        }

        Spacer(Modifier.height(8.dp))

        // ── Algorithm ───────────────────────────────────────────────────
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Algorithm", color = AppColors.TextPrimary, fontSize = 14.sp)
                TextButton(
                    onClick = {
                        onAlgorithmModeChange(
                            StabilityMode.entries[(algorithmMode.ordinal + 1) % StabilityMode.entries.size]
                        )
                    }
                ) {
                    Text(algorithmMode.name, color = AppColors.Accent, fontSize = 14.sp)
                }
            }
            // The description is chosen by ordinal, not by entry. Ordinals 0 to 3 map to the four
            // strings in order, and any higher ordinal throws NoWhenBranchMatchedException during
            // composition, so a new StabilityMode entry needs a branch here.
            val algorithmDescription = when (algorithmMode.ordinal) {
                0 -> stringResource(Res.string.algorithm_description_first)
                1 -> stringResource(Res.string.algorithm_description_second)
                2 -> stringResource(Res.string.algorithm_description_third)
                3 -> stringResource(Res.string.algorithm_description_fourth)
                else -> throw NoWhenBranchMatchedException()
            }
            Text(algorithmDescription, color = AppColors.TextSecondary, fontSize = 12.sp)
        }

        Spacer(Modifier.height(8.dp))

        // ── Shot Detection ──────────────────────────────────────────────
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Shot Detection", color = AppColors.TextPrimary, fontSize = 14.sp)
                // Cycles sensitivity modulo the entry count. The label shows the raw enum name.
                TextButton(
                    onClick = {
                        onShotDetectionSensitivityChange(
                            ShotDetectionSensitivity.entries[
                                (shotDetectionSensitivity.ordinal + 1) % ShotDetectionSensitivity.entries.size
                            ]
                        )
                    }
                ) {
                    Text(shotDetectionSensitivity.name, color = AppColors.Accent, fontSize = 14.sp)
                }
            }
            // Same ordinal mapping as the algorithm description. Ordinal 0 is described as turning
            // shot counting off, and an ordinal beyond 3 throws during composition.
            val sensitivityDescription = when (shotDetectionSensitivity.ordinal) {
                0 -> "Shot counting disabled"
                1 -> "Strong impulse detection"
                2 -> "Standard sensitivity"
                3 -> "Light impulse detection"
                else -> throw NoWhenBranchMatchedException()
            }
            Text(sensitivityDescription, color = AppColors.TextSecondary, fontSize = 12.sp)
        }

        Spacer(Modifier.height(8.dp))
        HorizontalDivider(color = AppColors.Border)
        Spacer(Modifier.height(8.dp))

        // ── Haptic feedback ─────────────────────────────────────────────
        val testLabel = stringResource(Res.string.test_button)
        // testLabel is resolved once and shared by the haptic and audio test chips.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(Res.string.haptic_feedback_title),
                    color = AppColors.TextPrimary,
                    fontSize = 14.sp
                )
                // The test chip is a Text made clickable and given the Button role for
                // accessibility, with a 48 dp minimum height. It calls onHapticTest whatever the
                // switch state; what happens then is up to the caller's handler.
                Text(
                    testLabel,
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp))
                        .clickable { onHapticTest() }
                        .semantics { role = Role.Button }
                        .defaultMinSize(minHeight = 48.dp)
                        .padding(horizontal = 10.dp, vertical = 14.dp),
                    color = AppColors.Accent,
                    fontSize = 12.sp
                )
            }
            // The switch forwards each toggle. The parent updates state, stores the value and
            // enables or disables the haptic feedback object.
            Switch(
                checked = hapticEnabled,
                onCheckedChange = { onHapticEnabledChange(it) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppColors.Accent,
                    checkedTrackColor = AppColors.AccentMuted,
                    uncheckedThumbColor = AppColors.TextSecondary,
                    uncheckedTrackColor = AppColors.Border
                )
            )
        }

        // ── Audio feedback ──────────────────────────────────────────────
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(Res.string.audio_feedback_title),
                        color = AppColors.TextPrimary,
                        fontSize = 14.sp
                    )
                    Text(
                        testLabel,
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp))
                            .clickable { onAudioTest() }
                            .semantics { role = Role.Button }
                            .defaultMinSize(minHeight = 48.dp)
                            .padding(horizontal = 10.dp, vertical = 14.dp),
                        color = AppColors.Accent,
                        fontSize = 12.sp
                    )
                }
                Text(
                    stringResource(Res.string.audio_feedback_description),
                    color = AppColors.TextSecondary,
                    fontSize = 12.sp
                )
            }
            // Same forwarding as the haptic switch. The parent also enables or disables the audio
            // feedback object, whose test chip sits above.
            Switch(
                checked = audioEnabled,
                onCheckedChange = { onAudioEnabledChange(it) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppColors.Accent,
                    checkedTrackColor = AppColors.AccentMuted,
                    uncheckedThumbColor = AppColors.TextSecondary,
                    uncheckedTrackColor = AppColors.Border
                )
            )
        }

        // ── Keep screen on ──────────────────────────────────────────────
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    stringResource(Res.string.keep_screen_on_title),
                    color = AppColors.TextPrimary,
                    fontSize = 14.sp
                )
                Text(
                    stringResource(Res.string.keep_screen_on_description),
                    color = AppColors.TextSecondary,
                    fontSize = 12.sp
                )
            }
            // The keep-screen-on toggle only reports the new value. The parent stores it, and this
            // page does not act on it.
            Switch(
                checked = keepScreenOn,
                onCheckedChange = { onKeepScreenOnChange(it) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppColors.Accent,
                    checkedTrackColor = AppColors.AccentMuted,
                    uncheckedThumbColor = AppColors.TextSecondary,
                    uncheckedTrackColor = AppColors.Border
                )
            )
        }
    }
}
