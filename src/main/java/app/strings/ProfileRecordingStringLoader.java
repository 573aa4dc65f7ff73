package app.strings;

import a7.a_2;
import l8.v_2;
import resources.HashUtil;

/**
 * Maps a fixed index to one string key and its numbers in the shared strings.commonMain.cvr file.
 * The mapping is by case number, not by key name, so any caller holding an index depends on this
 * exact case order.
 */
public final class ProfileRecordingStringLoader implements a_2 {
    /**
     * Set once at construction and never changed, so one instance always yields the same key.
     */
    public final int index;

    /**
     * Any int is accepted here. Values outside 0 to 28 are not rejected; they reach the default
     * case when invoked.
     */
    public ProfileRecordingStringLoader(int index) {
        this.index = index;
    }

    /**
     * Builds a new v_2 on every call. Nothing here caches the result, so repeated calls give
     * separate objects for the same key.
     */
    @Override // a7.a_2
    public final Object invoke() {
        // Cases 0 to 28 each name one key. Every other index, including negatives and 29 and
        // above, lands on the default.
        switch (this.index) {
            case 0:
                // The numbers of neighbouring keys line up: 14761 plus 41 is 14802, and the next
                // key starts at 14803, one past that. Changing one entry's numbers without its
                // neighbours breaks that run.
                return new v_2("string:profile_threshold_moa", HashUtil.resourceItems(14761L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 1:
                // Every case repeats the same path string, so moving or renaming the file means
                // changing all thirty entries.
                return new v_2("string:raw_pitch_format", HashUtil.resourceItems(14803L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 2:
                return new v_2("string:recalibrate_sensors", HashUtil.resourceItems(14852L, 55L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 3:
                return new v_2("string:recapture_threshold", HashUtil.resourceItems(14908L, 55L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 4:
                return new v_2("string:recording_camera_disable", HashUtil.resourceItems(14964L, 52L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 5:
                return new v_2("string:recording_camera_enable", HashUtil.resourceItems(15017L, 51L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 6:
                // This entry and those at 11, 17, 23 and 28 use much lower numbers than their
                // neighbours (13324 here, against about 15000 nearby). The case order therefore
                // follows neither the key names nor the numbers.
                return new v_2("string:onboarding_welcome", HashUtil.resourceItems(13324L, 58L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 7:
                return new v_2("string:recording_camera_hide", HashUtil.resourceItems(15069L, 45L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 8:
                return new v_2("string:recording_camera_show", HashUtil.resourceItems(15115L, 45L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 9:
                return new v_2("string:recording_camera_switch", HashUtil.resourceItems(15161L, 51L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 10:
                return new v_2("string:recording_samples_format", HashUtil.resourceItems(15213L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 11:
                return new v_2("string:onboarding_step2_title", HashUtil.resourceItems(12590L, 54L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 12:
                return new v_2("string:recording_shot_plural", HashUtil.resourceItems(15262L, 45L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 13:
                return new v_2("string:recording_shot_singular", HashUtil.resourceItems(15308L, 47L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 14:
                return new v_2("string:recording_timer_settings", HashUtil.resourceItems(15356L, 52L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 15:
                return new v_2("string:recording_view_sessions", HashUtil.resourceItems(15409L, 51L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 16:
                return new v_2("string:relative_mode", HashUtil.resourceItems(15461L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 17:
                return new v_2("string:profile_active", HashUtil.resourceItems(13383L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 18:
                return new v_2("string:sample_rate_format", HashUtil.resourceItems(15499L, 54L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 19:
                return new v_2("string:search_events_message", HashUtil.resourceItems(15554L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 20:
                return new v_2("string:sensor_calibration_label", HashUtil.resourceItems(15596L, 56L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 21:
                return new v_2("string:session_breath_suffix", HashUtil.resourceItems(15653L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 22:
                return new v_2("string:session_completed", HashUtil.resourceItems(15691L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 23:
                return new v_2("string:onboarding_step3_desc", HashUtil.resourceItems(12645L, 161L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 24:
                return new v_2("string:session_count_plural", HashUtil.resourceItems(15729L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 25:
                return new v_2("string:session_count_singular", HashUtil.resourceItems(15778L, 46L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 26:
                return new v_2("string:session_data_quality_low", HashUtil.resourceItems(15825L, 112L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 27:
                return new v_2("string:session_data_quality_moderate", HashUtil.resourceItems(15938L, 133L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 28:
                return new v_2("string:profile_calibrated_mount_name", HashUtil.resourceItems(13426L, 53L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // The default returns a real key, so an out-of-range index yields session_delete
            // rather than failing. Its 16345 is one past session_delete_video_warning in
            // SessionDeleteStringLoader (16252 plus 92 is 16344).
            default:
                return new v_2("string:session_delete", HashUtil.resourceItems(16345L, 30L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
        }
    }
}
