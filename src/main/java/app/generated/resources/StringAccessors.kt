/*
 * Maps each Res.string accessor the screens read to a StringResource drawn from one of several
 * sources. Most getters read a value kept by a holder object in app.strings and cast it to
 * StringResource. Keys whose holder keeps no named field are built in small private objects: each
 * key is a lazy that calls a supplier or factory with a case number and casts what it returns. The
 * keys at the end of the strings file are built directly in AddedStrings, from an id, a key and
 * the items HashUtil.locate returns for a byte span of that file. Every lazy is computed on the
 * first read of its accessor and cached afterwards, so later recompositions get the same instance.
 * The file-level opt-in covers those direct StringResource constructor calls, which are internal
 * resources API.
 */
@file:OptIn(InternalResourceApi::class)

package app.generated.resources

import app.strings.MiscStringSupplier
import app.strings.ProfileRecordingStringLoader
import app.strings.SecondStringResourceFactory
import app.strings.SessionDeleteStringLoader
import app.strings.SessionSortStringLoader
import app.strings.StringResourceKeys
import app.strings.StringResources
import app.strings.StringResources2
import app.strings.StringResourcesTwo
import app.strings.Strings
import app.strings.TooltipStringSupplier
import app.util.HashUtil
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

// The accessors the screens read. Most are the lazies the string holders of app.strings keep;
// the name a screen uses is given with the key it reads.

/** string:about_section_title */
val Res.string.about_section_title: StringResource
    get() = StringResourceKeys.resource13.value as StringResource

/** string:absolute_mode_label */
val Res.string.absolute_mode_label: StringResource
    get() = StringResourceKeys.resource15.value as StringResource

/** string:algorithm_baseline_desc */
val Res.string.algorithm_description_first: StringResource
    get() = StringResourceKeys.generalString11.value as StringResource

/** string:algorithm_rolling_stddev_desc */
val Res.string.algorithm_description_fourth: StringResource
    get() = StringResourceKeys.generalString22.value as StringResource

/** string:algorithm_tight_hold_desc */
val Res.string.algorithm_description_second: StringResource
    get() = StringResourceKeys.resource14.value as StringResource

/** string:algorithm_angular_velocity_desc */
val Res.string.algorithm_description_third: StringResource
    get() = StringResourceKeys.generalString0.value as StringResource

/** string:audio_feedback_description */
val Res.string.audio_feedback_description: StringResource
    get() = StringResourceKeys.resource17.value as StringResource

/** string:audio_feedback_title */
val Res.string.audio_feedback_title: StringResource
    get() = StringResourceKeys.resource18.value as StringResource

/** string:average_spread */
val Res.string.average_spread: StringResource
    get() = StringResourceKeys.resource19.value as StringResource

/** string:calibrate_button */
val Res.string.calibrate_button: StringResource
    get() = StringResourceKeys.calibrationString0.value as StringResource

/** string:cancel */
val Res.string.cancel: StringResource
    get() = StringResourceKeys.generalString5.value as StringResource

/** string:cant_tolerance_label */
val Res.string.cant_threshold_title: StringResource
    get() = StringResourceKeys.generalString10.value as StringResource

/** string:capture_threshold */
val Res.string.capture_threshold_button: StringResource
    get() = StringResourceKeys.generalString12.value as StringResource

/** string:capture_threshold_subtitle */
val Res.string.capture_threshold_description: StringResource
    get() = StringResourceKeys.generalString13.value as StringResource

/** string:profile_captured_threshold */
val Res.string.captured_threshold_format: StringResource
    get() = StringResources.group3Item9.value as StringResource

/** string:session_delete */
val Res.string.delete: StringResource
    get() = StringResources.group2Item29.value as StringResource

/** string:session_delete_message */
val Res.string.delete_session_message: StringResource
    get() = StringResources.group3Item0.value as StringResource

/** string:session_delete_title */
val Res.string.delete_session_title: StringResource
    get() = StringResources.group3Item1.value as StringResource

/** string:session_delete_video_warning */
val Res.string.delete_session_warning: StringResource
    get() = StringResources.group3Item2.value as StringResource

/** string:session_stat_duration */
val Res.string.duration: StringResource
    get() = StringResources.group4Item8.value as StringResource

/** string:signal_filter_butterworth_desc */
val Res.string.filter_butterworth_description: StringResource
    get() = StringResources2.timerString8.value as StringResource

/** string:signal_filter_none_desc */
val Res.string.filter_default_description: StringResource
    get() = StringResources2.signalFilterNoneDesc.value as StringResource

/** string:signal_filter_exponential_desc */
val Res.string.filter_exponential_description: StringResource
    get() = StringResources2.timerString19.value as StringResource

/** string:session_linked */
val Res.string.group_session: StringResource
    get() = StringResources.group3Item19.value as StringResource

/** string:haptic_feedback */
val Res.string.haptic_feedback_title: StringResource
    get() = Strings.settingsValue20.value as StringResource

/** string:keep_screen_on_description */
val Res.string.keep_screen_on_description: StringResource
    get() = Strings.keepScreenOnDescription.value as StringResource

/** string:keep_screen_on */
val Res.string.keep_screen_on_title: StringResource
    get() = Strings.keepScreenOn.value as StringResource

/** string:tip_breathing_rate */
val Res.string.level_status_breathe_seconds: StringResource
    get() = StringResources2.timerString22.value as StringResource

/** string:tip_drifting_direction */
val Res.string.level_status_drifting_direction: StringResource
    get() = StringResources2.timerString25.value as StringResource

/** string:tip_high_wobble */
val Res.string.level_status_tone_2: StringResource
    get() = StringResources2.timerString26.value as StringResource

/** string:tip_drifting */
val Res.string.level_status_tone_3: StringResource
    get() = StringResources2.timerString24.value as StringResource

/** string:tip_breathe_steady */
val Res.string.level_status_tone_4: StringResource
    get() = StringResources2.timerString21.value as StringResource

/** string:tip_check_position */
val Res.string.level_status_tone_5: StringResource
    get() = StringResources2.timerString23.value as StringResource

/** string:tip_relax */
val Res.string.level_status_tone_6: StringResource
    get() = StringResources2.timerString28.value as StringResource

/** string:recapture_threshold */
val Res.string.recapture_threshold_button: StringResource
    get() = StringResources.group2Item3.value as StringResource

/** string:relative_mode */
val Res.string.relative_mode_label: StringResource
    get() = StringResources.group2Item16.value as StringResource

/** string:bug_report_title */
val Res.string.report_issue_button: StringResource
    get() = StringResourceKeys.resource23.value as StringResource

/** string:settings_advanced */
val Res.string.settings_advanced: StringResource
    get() = StringResources2.timerString27.value as StringResource

/** string:settings_advanced_desc */
val Res.string.settings_advanced_description: StringResource
    get() = StringResources2.settingsAdvancedDesc.value as StringResource

/** string:settings_display */
val Res.string.settings_display: StringResource
    get() = StringResources2.settingsDisplay.value as StringResource

/** string:settings_display_desc */
val Res.string.settings_display_description: StringResource
    get() = StringResources2.statString24.value as StringResource

/** string:settings_title */
val Res.string.settings_title: StringResource
    get() = StringResources2.entryString5.value as StringResource

/** string:settings_training_setup */
val Res.string.settings_training_setup: StringResource
    get() = StringResources2.entryString16.value as StringResource

/** string:settings_training_setup_desc */
val Res.string.settings_training_setup_description: StringResource
    get() = StringResources2.entryString27.value as StringResource

/** string:stat_shots */
val Res.string.shots: StringResource
    get() = StringResources2.entryString8.value as StringResource

/** string:test */
val Res.string.test_button: StringResource
    get() = StringResources2.entryString22.value as StringResource

/** string:threshold_label */
val Res.string.threshold_preset_title: StringResource
    get() = StringResources2.entryString23.value as StringResource

/** string:session_timed */
val Res.string.timer: StringResource
    get() = StringResources2.timerString3.value as StringResource

/** string:session_has_video */
val Res.string.video: StringResource
    get() = StringResources.group3Item18.value as StringResource

/** string:session_from_watch */
val Res.string.watch_session: StringResource
    get() = StringResources.group3Item14.value as StringResource

/**
 * Keys held by app.strings.StringResources3, which is not built yet (it waits on LazyProvider);
 * until then each is read from its lambda-group case through a lazy of its own.
 */
private object HeldByStringResources3 {
    /**
     * Each lazy runs its supplier once, on the first read of its accessor, and keeps the result;
     * the default synchronized lazy also builds it only once when first reads race. The number is
     * the case passed to the supplier's constructor, and invoke's result is cast to
     * StringResource. If the case yields anything else, the cast throws ClassCastException on that
     * first read, inside composition. The key this lazy stands for is visual_feedback_section, not
     * label_effects.
     */
    val label_effects by lazy { MiscStringSupplier(16).invoke() as StringResource }
    /**
     * Cases 0 and 1 give the negative and positive trend deltas, matching the accessor comments
     * below. Swapping the two numbers would still pass the cast, so the down and up texts would
     * change places with no error.
     */
    val trend_change_down by lazy { MiscStringSupplier(0).invoke() as StringResource }
    val trend_change_up by lazy { MiscStringSupplier(1).invoke() as StringResource }
    /**
     * The chart description, empty-state and headline texts come from TooltipStringSupplier at
     * cases 24, 26, 27 and 28. The other five keys in this object come from MiscStringSupplier.
     */
    val trend_chart_description by lazy { TooltipStringSupplier(24).invoke() as StringResource }
    val trend_empty_message by lazy { TooltipStringSupplier(26).invoke() as StringResource }
    val trend_empty_title by lazy { TooltipStringSupplier(27).invoke() as StringResource }
    val trend_headline by lazy { TooltipStringSupplier(28).invoke() as StringResource }
    /**
     * unit_mil and unit_moa sit at adjacent cases 12 and 13 of MiscStringSupplier. A wrong case
     * number that lands on another string still passes the cast, so only the text on screen would
     * show the mistake.
     */
    val unit_mil by lazy { MiscStringSupplier(12).invoke() as StringResource }
    val unit_moa by lazy { MiscStringSupplier(13).invoke() as StringResource }
}

/** string:visual_feedback_section */
val Res.string.label_effects: StringResource
    get() = HeldByStringResources3.label_effects

/** string:trend_headline_delta_negative */
val Res.string.trend_change_down: StringResource
    get() = HeldByStringResources3.trend_change_down

/** string:trend_headline_delta_positive */
val Res.string.trend_change_up: StringResource
    get() = HeldByStringResources3.trend_change_up

/** string:trend_chart_description */
val Res.string.trend_chart_description: StringResource
    get() = HeldByStringResources3.trend_chart_description

/** string:trend_empty_body */
val Res.string.trend_empty_message: StringResource
    get() = HeldByStringResources3.trend_empty_message

/** string:trend_empty_title */
val Res.string.trend_empty_title: StringResource
    get() = HeldByStringResources3.trend_empty_title

/** string:trend_headline */
val Res.string.trend_headline: StringResource
    get() = HeldByStringResources3.trend_headline

/** string:unit_mil */
val Res.string.unit_mil: StringResource
    get() = HeldByStringResources3.unit_mil

/** string:unit_moa */
val Res.string.unit_moa: StringResource
    get() = HeldByStringResources3.unit_moa

/**
 * Keys only these accessors read; their entries follow the others at the end of the strings file.
 */
private object AddedStrings {
    /**
     * Every entry in this object is located in this one strings file. The path goes unchanged to
     * HashUtil.locate, which returns the Set<ResourceItem> that the StringResource constructor
     * takes as its items.
     */
    private const val PATH = "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"

    /**
     * The first argument is the key with the string: prefix and the second is the bare key, the
     * same id format the key comments above use. Offset and size give the entry's byte span: 33151
     * plus 42 ends at 33193, and the next entry starts at 33194, one byte past it.
     */
    val alert_critical by lazy { StringResource("string:alert_critical", "alert_critical", HashUtil.locate(33151L, 42L, PATH)) }
    /**
     * The same spacing holds for every later entry. Here 33194 + 33 = 33227, so
     * feedback_section_description starts at 33228.
     */
    val alert_warning by lazy { StringResource("string:alert_warning", "alert_warning", HashUtil.locate(33194L, 33L, PATH)) }
    /**
     * At 116 bytes this is the longest span in the object; the next one begins at 33228 + 116 + 1
     * = 33345.
     */
    val feedback_section_description by lazy { StringResource("string:feedback_section_description", "feedback_section_description", HashUtil.locate(33228L, 116L, PATH)) }
    val feedback_section_title by lazy { StringResource("string:feedback_section_title", "feedback_section_title", HashUtil.locate(33345L, 42L, PATH)) }
    /**
     * The offsets form one chain, so a changed size moves every later offset. For example, 33388 +
     * 99 + 1 gives the 33488 used by overlay_opacity_title.
     */
    val overlay_opacity_description by lazy { StringResource("string:overlay_opacity_description", "overlay_opacity_description", HashUtil.locate(33388L, 99L, PATH)) }
    val overlay_opacity_title by lazy { StringResource("string:overlay_opacity_title", "overlay_opacity_title", HashUtil.locate(33488L, 49L, PATH)) }
    /**
     * target_spread starts one byte past overlay_opacity_title's span, 33488 + 49 + 1 = 33538, and
     * trend_target_label follows at 33538 + 41 + 1 = 33580.
     */
    val target_spread by lazy { StringResource("string:target_spread", "target_spread", HashUtil.locate(33538L, 41L, PATH)) }
    val trend_target_label by lazy { StringResource("string:trend_target_label", "trend_target_label", HashUtil.locate(33580L, 34L, PATH)) }
    /**
     * The four turn messages have consecutive spans from 33615 to 33831. Their lengths, 41, 63, 66
     * and 44, keep the same one-byte step between spans.
     */
    val turn_message_hold by lazy { StringResource("string:turn_message_hold", "turn_message_hold", HashUtil.locate(33615L, 41L, PATH)) }
    val turn_message_return by lazy { StringResource("string:turn_message_return", "turn_message_return", HashUtil.locate(33657L, 63L, PATH)) }
    val turn_message_start by lazy { StringResource("string:turn_message_start", "turn_message_start", HashUtil.locate(33721L, 66L, PATH)) }
    val turn_message_turning by lazy { StringResource("string:turn_message_turning", "turn_message_turning", HashUtil.locate(33788L, 44L, PATH)) }
    val visit_website_button by lazy { StringResource("string:visit_website_button", "visit_website_button", HashUtil.locate(33833L, 48L, PATH)) }
    /**
     * This is the last span in the chain, ending at 33882 + 36 = 33918.
     */
    val wobble_score by lazy { StringResource("string:wobble_score", "wobble_score", HashUtil.locate(33882L, 36L, PATH)) }
}

/**
 * These getters carry no key comment because each property name is also its key. Each returns the
 * cached AddedStrings instance, so every read yields the same object.
 */
val Res.string.alert_critical: StringResource
    get() = AddedStrings.alert_critical

val Res.string.alert_warning: StringResource
    get() = AddedStrings.alert_warning

val Res.string.feedback_section_description: StringResource
    get() = AddedStrings.feedback_section_description

val Res.string.feedback_section_title: StringResource
    get() = AddedStrings.feedback_section_title

/**
 * A getter call touches only its own lazy. Reading overlay_opacity_description builds only that
 * resource, not the rest of AddedStrings.
 */
val Res.string.overlay_opacity_description: StringResource
    get() = AddedStrings.overlay_opacity_description

val Res.string.overlay_opacity_title: StringResource
    get() = AddedStrings.overlay_opacity_title

val Res.string.target_spread: StringResource
    get() = AddedStrings.target_spread

val Res.string.trend_target_label: StringResource
    get() = AddedStrings.trend_target_label

/**
 * The four turn_message accessors read four separate lazies. A screen that shows one of them never
 * locates the others.
 */
val Res.string.turn_message_hold: StringResource
    get() = AddedStrings.turn_message_hold

val Res.string.turn_message_return: StringResource
    get() = AddedStrings.turn_message_return

val Res.string.turn_message_start: StringResource
    get() = AddedStrings.turn_message_start

val Res.string.turn_message_turning: StringResource
    get() = AddedStrings.turn_message_turning

/**
 * visit_website_button resolves like the rest of AddedStrings. Opening the page it labels is done
 * elsewhere, through UrlNavigator.
 */
val Res.string.visit_website_button: StringResource
    get() = AddedStrings.visit_website_button

val Res.string.wobble_score: StringResource
    get() = AddedStrings.wobble_score

// The gates' texts (onboarding, age gate, consent, device warning).

/** string:onboarding_welcome */
val Res.string.onboarding_welcome: StringResource
    get() = StringResources.group2Item6.value as StringResource

/** string:onboarding_subtitle */
val Res.string.onboarding_subtitle: StringResource
    get() = StringResources.group1Item25.value as StringResource

/** string:onboarding_step1_title */
val Res.string.onboarding_step1_title: StringResource
    get() = StringResources.group1Item17.value as StringResource

/** string:onboarding_step1_desc */
val Res.string.onboarding_step1_desc: StringResource
    get() = StringResources.group1Item5.value as StringResource

/** string:onboarding_step2_desc */
val Res.string.onboarding_step2_desc: StringResource
    get() = GateStrings.onboarding_step2_desc

/** string:onboarding_get_started */
val Res.string.onboarding_get_started: StringResource
    get() = Strings.onboardingGetStarted.value as StringResource

/** string:age_gate_title */
val Res.string.age_gate_title: StringResource
    get() = StringResourceKeys.calibrationString27.value as StringResource

/** string:age_gate_entry_body */
val Res.string.age_gate_entry_body: StringResource
    get() = StringResourceKeys.calibrationOverlayString15.value as StringResource

/** string:age_gate_month_label */
val Res.string.age_gate_month_label: StringResource
    get() = StringResourceKeys.calibrationString5.value as StringResource

/** string:age_gate_month_placeholder */
val Res.string.age_gate_month_placeholder: StringResource
    get() = StringResourceKeys.calibrationString16.value as StringResource

/** string:age_gate_year_label */
val Res.string.age_gate_year_label: StringResource
    get() = StringResourceKeys.calibrationOverlayString8.value as StringResource

/** string:age_gate_year_placeholder */
val Res.string.age_gate_year_placeholder: StringResource
    get() = StringResourceKeys.calibrationOverlayString19.value as StringResource

/** string:age_gate_continue_button */
val Res.string.age_gate_continue_button: StringResource
    get() = StringResourceKeys.calibrationOverlayString3.value as StringResource

/** string:age_gate_error_month */
val Res.string.age_gate_error_month: StringResource
    get() = StringResourceKeys.calibrationOverlayString27.value as StringResource

/** string:age_gate_error_year */
val Res.string.age_gate_error_year: StringResource
    get() = StringResourceKeys.generalString9.value as StringResource

/** string:age_gate_blocked_headline */
val Res.string.age_gate_blocked_headline: StringResource
    get() = StringResourceKeys.calibrationString9.value as StringResource

/** string:age_gate_blocked_retry_button */
val Res.string.age_gate_blocked_retry_button: StringResource
    get() = StringResourceKeys.calibrationString21.value as StringResource

/** string:age_gate_locked_headline */
val Res.string.age_gate_locked_headline: StringResource
    get() = StringResourceKeys.resource24.value as StringResource

/** string:age_gate_locked_body */
val Res.string.age_gate_locked_body: StringResource
    get() = StringResourceKeys.generalString21.value as StringResource

/** string:consent_title */
val Res.string.consent_title: StringResource
    get() = Strings.profileValue12.value as StringResource

/** string:consent_body */
val Res.string.consent_body: StringResource
    get() = Strings.profileValue3.value as StringResource

/** string:consent_accept */
val Res.string.consent_accept: StringResource
    get() = Strings.profileValue2.value as StringResource

/** string:consent_decline */
val Res.string.consent_decline: StringResource
    get() = Strings.profileValue6.value as StringResource

/** string:consent_defer */
val Res.string.consent_defer: StringResource
    get() = Strings.profileValue8.value as StringResource

/** string:consent_privacy_link */
val Res.string.consent_privacy_link: StringResource
    get() = Strings.profileValue10.value as StringResource

/** Gate keys whose lazies the holders build without a field; each is read from its factory case. */
private object GateStrings {
    /**
     * The onboarding_step2_desc accessor above reads this lazy even though it is declared earlier
     * in the file; order of top-level declarations has no effect in Kotlin. The object itself is
     * set up on the first access to any of its members, while each lazy still waits for its own
     * read.
     */
    val onboarding_step2_desc by lazy { StringResourcesTwo(29).invoke() as StringResource }
    /**
     * The onboarding texts are spread over four loaders, so a step's title and description may
     * come from different classes. Step 2's title is ProfileRecordingStringLoader case 11, while
     * its description is StringResourcesTwo case 29.
     */
    val onboarding_step2_title by lazy { ProfileRecordingStringLoader(11).invoke() as StringResource }
    /**
     * Step 3 also mixes loaders: its title is SessionDeleteStringLoader case 5 and its description
     * ProfileRecordingStringLoader case 23.
     */
    val onboarding_step3_title by lazy { SessionDeleteStringLoader(5).invoke() as StringResource }
    val onboarding_step3_desc by lazy { ProfileRecordingStringLoader(23).invoke() as StringResource }
    /**
     * SessionDeleteStringLoader supplies cases 5, 29 and 17 in this object, so the case numbers do
     * not follow the step order. Each number has to be checked against the text it yields, not
     * inferred from its neighbours.
     */
    val onboarding_step4_title by lazy { SessionDeleteStringLoader(29).invoke() as StringResource }
    val onboarding_step4_desc by lazy { SessionDeleteStringLoader(17).invoke() as StringResource }
    /**
     * Step 5 pairs StringResourcesTwo case 14 for the title with SessionSortStringLoader case 11
     * for the description.
     */
    val onboarding_step5_title by lazy { StringResourcesTwo(14).invoke() as StringResource }
    val onboarding_step5_desc by lazy { SessionSortStringLoader(11).invoke() as StringResource }
    /**
     * The three device warning texts share SecondStringResourceFactory, at cases 8, 5 and 6 for
     * title, body and dismiss. The case order therefore differs from the order the texts are
     * listed in.
     */
    val device_warning_title by lazy { SecondStringResourceFactory(8).invoke() as StringResource }
    val device_warning_body by lazy { SecondStringResourceFactory(5).invoke() as StringResource }
    val device_warning_dismiss by lazy { SecondStringResourceFactory(6).invoke() as StringResource }
}

/** string:onboarding_step2_title */
val Res.string.onboarding_step2_title: StringResource
    get() = GateStrings.onboarding_step2_title

/** string:onboarding_step3_title */
val Res.string.onboarding_step3_title: StringResource
    get() = GateStrings.onboarding_step3_title

/** string:onboarding_step3_desc */
val Res.string.onboarding_step3_desc: StringResource
    get() = GateStrings.onboarding_step3_desc

/** string:onboarding_step4_title */
val Res.string.onboarding_step4_title: StringResource
    get() = GateStrings.onboarding_step4_title

/** string:onboarding_step4_desc */
val Res.string.onboarding_step4_desc: StringResource
    get() = GateStrings.onboarding_step4_desc

/** string:onboarding_step5_title */
val Res.string.onboarding_step5_title: StringResource
    get() = GateStrings.onboarding_step5_title

/** string:onboarding_step5_desc */
val Res.string.onboarding_step5_desc: StringResource
    get() = GateStrings.onboarding_step5_desc

/** string:device_warning_title */
val Res.string.device_warning_title: StringResource
    get() = GateStrings.device_warning_title

/** string:device_warning_body */
val Res.string.device_warning_body: StringResource
    get() = GateStrings.device_warning_body

/** string:device_warning_dismiss */
val Res.string.device_warning_dismiss: StringResource
    get() = GateStrings.device_warning_dismiss

/** Level bar keys whose holders keep no named field. */
private object LevelBarStrings {
    /**
     * GeneralStrings is named here by its full path rather than imported. Its cases 6 and 7 are
     * adjacent, and both lazies behave like the others: built once on first read, then cast to
     * StringResource.
     */
    val cant_degrees_description by lazy { app.strings.GeneralStrings(6).invoke() as StringResource }
    /**
     * As with every private object in this file, the lazy is reachable only through its Res.string
     * accessor below, so screens never touch LevelBarStrings directly.
     */
    val cant_in_format by lazy { app.strings.GeneralStrings(7).invoke() as StringResource }
}

/** string:cant_degrees_description */
val Res.string.cant_degrees_description: StringResource
    get() = LevelBarStrings.cant_degrees_description

/** string:cant_in_format */
val Res.string.cant_in_format: StringResource
    get() = LevelBarStrings.cant_in_format

/** string:cd_cant_uncalibrated */
val Res.string.cd_cant_uncalibrated: StringResource
    get() = StringResourceKeys.generalString14.value as StringResource

/** string:drift_left */
val Res.string.drift_left: StringResource
    get() = Strings.settingsValue11.value as StringResource

/** string:drift_right */
val Res.string.drift_right: StringResource
    get() = Strings.settingsValue12.value as StringResource

/** string:low_fidelity_banner_title */
val Res.string.low_fidelity_banner_title: StringResource
    get() = Strings.lowFidelityBannerTitle.value as StringResource

/** string:low_fidelity_banner_body */
val Res.string.low_fidelity_banner_body: StringResource
    get() = Strings.lowFidelityBannerBody.value as StringResource

/** string:low_fidelity_banner_dismiss_cd */
val Res.string.low_fidelity_banner_dismiss_cd: StringResource
    get() = Strings.lowFidelityBannerDismissCd.value as StringResource

/** string:jit_tooltip_cant */
val Res.string.jit_tooltip_cant: StringResource
    get() = Strings.jitTooltipCant.value as StringResource

/** string:jit_tooltip_gauge */
val Res.string.jit_tooltip_gauge: StringResource
    get() = Strings.jitTooltipGauge.value as StringResource

/** string:jit_tooltip_record */
val Res.string.jit_tooltip_record: StringResource
    get() = Strings.jitTooltipRecord.value as StringResource

/** string:jit_tooltip_dismiss_cd */
val Res.string.jit_tooltip_dismiss_cd: StringResource
    get() = Strings.jitTooltipDismissCd.value as StringResource
