/*
 * Turns an int index chosen at construction into one of thirty string resource descriptors, and
 * builds each descriptor only when invoke runs. The constructor stores the index and invoke
 * switches on it. Indices 0 to 28 each pick a fixed key, and every other int value, negative or
 * above 28, takes the default branch and yields session_delete. Every branch builds its
 * StringResource from the id "string:" plus the key, the key itself, and the result of
 * HashUtil.resourceItems for two numbers and one .cvr path. No state changes after construction,
 * so invoke may be called any number of times in any order.
 */
package app.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;
import resources.HashUtil;

/**
 * Implements the raw Kotlin Function0 interface, so an instance can go wherever a no-argument
 * Kotlin function is expected; because the type is raw, invoke is typed to return Object and
 * callers must cast the result to StringResource.
 */
public final class ProfileRecordingStringLoader implements Function0 {
    /**
     * Selects the key that invoke returns. Being final, it is fixed for the life of the instance,
     * so one instance always yields the same key.
     */
    public final int index;

    /**
     * Accepts any int without a check: new ProfileRecordingStringLoader(0) later yields
     * profile_threshold_moa, while an index of -1 or 29 yields session_delete.
     */
    public ProfileRecordingStringLoader(int index) {
        this.index = index;
    }

    /**
     * Builds a new StringResource on every call. Nothing here caches the result, so repeated calls give
     * separate objects for the same key.
     */
    @Override // a7.a_2
    public final Object invoke() {
        // The mapping is positional. Apart from cases 6, 11, 17, 23 and 28, which hold onboarding
        // and profile keys, the keys run in alphabetical order from profile_threshold_moa at case
        // 0 to session_delete in the default branch. Inserting or renumbering a case changes what
        // every stored index selects.
        switch (this.index) {
            // Every case keeps the id equal to "string:" followed by the key passed second; a new
            // or renamed case should keep that pattern.
            case 0:
                // The two numbers and the path are passed straight to HashUtil.resourceItems, and
                // its result becomes the third constructor argument. The path literal is identical
                // in every branch, so only the key and the two numbers differ.
                return new StringResource("string:profile_threshold_moa", "profile_threshold_moa", HashUtil.resourceItems(14761L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 1:
                return new StringResource("string:raw_pitch_format", "raw_pitch_format", HashUtil.resourceItems(14803L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 2:
                return new StringResource("string:recalibrate_sensors", "recalibrate_sensors", HashUtil.resourceItems(14852L, 55L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 3:
                return new StringResource("string:recapture_threshold", "recapture_threshold", HashUtil.resourceItems(14908L, 55L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 4:
                return new StringResource("string:recording_camera_disable", "recording_camera_disable", HashUtil.resourceItems(14964L, 52L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 5:
                return new StringResource("string:recording_camera_enable", "recording_camera_enable", HashUtil.resourceItems(15017L, 51L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // onboarding_welcome breaks the alphabetical run here, between recording_camera_enable
            // at 5 and recording_camera_hide at 7.
            case 6:
                return new StringResource("string:onboarding_welcome", "onboarding_welcome", HashUtil.resourceItems(13324L, 58L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 7:
                return new StringResource("string:recording_camera_hide", "recording_camera_hide", HashUtil.resourceItems(15069L, 45L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 8:
                return new StringResource("string:recording_camera_show", "recording_camera_show", HashUtil.resourceItems(15115L, 45L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 9:
                return new StringResource("string:recording_camera_switch", "recording_camera_switch", HashUtil.resourceItems(15161L, 51L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 10:
                return new StringResource("string:recording_samples_format", "recording_samples_format", HashUtil.resourceItems(15213L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // onboarding_step2_title sits out of order between recording_samples_format and
            // recording_shot_plural.
            case 11:
                return new StringResource("string:onboarding_step2_title", "onboarding_step2_title", HashUtil.resourceItems(12590L, 54L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 12:
                return new StringResource("string:recording_shot_plural", "recording_shot_plural", HashUtil.resourceItems(15262L, 45L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 13:
                return new StringResource("string:recording_shot_singular", "recording_shot_singular", HashUtil.resourceItems(15308L, 47L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 14:
                return new StringResource("string:recording_timer_settings", "recording_timer_settings", HashUtil.resourceItems(15356L, 52L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 15:
                return new StringResource("string:recording_view_sessions", "recording_view_sessions", HashUtil.resourceItems(15409L, 51L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 16:
                return new StringResource("string:relative_mode", "relative_mode", HashUtil.resourceItems(15461L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // profile_active sits out of order between relative_mode and sample_rate_format.
            case 17:
                return new StringResource("string:profile_active", "profile_active", HashUtil.resourceItems(13383L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 18:
                return new StringResource("string:sample_rate_format", "sample_rate_format", HashUtil.resourceItems(15499L, 54L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 19:
                return new StringResource("string:search_events_message", "search_events_message", HashUtil.resourceItems(15554L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 20:
                return new StringResource("string:sensor_calibration_label", "sensor_calibration_label", HashUtil.resourceItems(15596L, 56L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 21:
                return new StringResource("string:session_breath_suffix", "session_breath_suffix", HashUtil.resourceItems(15653L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 22:
                return new StringResource("string:session_completed", "session_completed", HashUtil.resourceItems(15691L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // onboarding_step3_desc sits out of order between the two session_count keys, so index
            // 24 gives the plural form and 25 the singular.
            case 23:
                return new StringResource("string:onboarding_step3_desc", "onboarding_step3_desc", HashUtil.resourceItems(12645L, 161L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 24:
                return new StringResource("string:session_count_plural", "session_count_plural", HashUtil.resourceItems(15729L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 25:
                return new StringResource("string:session_count_singular", "session_count_singular", HashUtil.resourceItems(15778L, 46L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 26:
                return new StringResource("string:session_data_quality_low", "session_data_quality_low", HashUtil.resourceItems(15825L, 112L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 27:
                return new StringResource("string:session_data_quality_moderate", "session_data_quality_moderate", HashUtil.resourceItems(15938L, 133L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // This is the last explicit case; any index from 29 up falls past it to the default,
            // and so does any negative index.
            case 28:
                return new StringResource("string:profile_calibrated_mount_name", "profile_calibrated_mount_name", HashUtil.resourceItems(13426L, 53L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // The default catches every int not listed above, so invoke never fails on its index.
            // For example, 29, 1000 and -7 all return session_delete, the same result as any
            // request for that key.
            default:
                return new StringResource("string:session_delete", "session_delete", HashUtil.resourceItems(16345L, 30L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
        }
    }
}
