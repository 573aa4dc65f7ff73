/*
 * Selects one of thirty string resource descriptors by an int stored at construction, and creates
 * the descriptor afresh on each invoke. Cases 0 to 28 name fixed keys, running from session_save
 * through the slow_motion and sort_ groups. Any other index, including negatives, returns
 * sort_worst_wobble through the default branch. In every branch the id is "string:" plus the key,
 * and the third constructor argument is what HashUtil.resourceItems returns for two numbers and
 * one shared .cvr path. Nothing is mutated after construction, so call order does not matter.
 */
package app.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;
import resources.HashUtil;

/**
 * Implements raw Kotlin Function0, so invoke is typed as returning Object and a caller must cast
 * the result to StringResource.
 */
public final class SessionSortStringLoader implements Function0 {
    /**
     * Chosen once in the constructor and read by each invoke; one instance therefore always
     * produces the same key.
     */
    public final int index;

    /**
     * Takes any int unchecked: new SessionSortStringLoader(23) later gives sort_best_wobble, and
     * new SessionSortStringLoader(-3) gives sort_worst_wobble.
     */
    public SessionSortStringLoader(int index) {
        this.index = index;
    }

    /**
     * Each call builds a new StringResource, and no result is kept between calls.
     */
    @Override // a7.a_2
    public final Object invoke() {
        // Positions are not alphabetical throughout. The session_ keys at 0 to 13 are broken by
        // profile_create at 1, and by onboarding_step5_desc and profile_delete at 11 and 12.
        // Later, session_stress_avg at 15, settings_display_desc at 24 and session_stress_peak at
        // 27 sit among the slow_motion and sort keys. Any change to the numbering changes what
        // stored indices select.
        switch (this.index) {
            // As in every branch, the id equals "string:" followed by the key, and the path
            // literal passed to HashUtil.resourceItems is the same in all cases.
            case 0:
                return new StringResource("string:session_save", "session_save", HashUtil.resourceItems(17266L, 28L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 1:
                return new StringResource("string:profile_create", "profile_create", HashUtil.resourceItems(13576L, 30L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 2:
                return new StringResource("string:session_settings", "session_settings", HashUtil.resourceItems(17295L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 3:
                return new StringResource("string:session_shots_label", "session_shots_label", HashUtil.resourceItems(17332L, 35L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 4:
                return new StringResource("string:session_shots_suffix", "session_shots_suffix", HashUtil.resourceItems(17368L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 5:
                return new StringResource("string:session_skip_back", "session_skip_back", HashUtil.resourceItems(17405L, 53L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 6:
                return new StringResource("string:session_skip_forward", "session_skip_forward", HashUtil.resourceItems(17459L, 60L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 7:
                return new StringResource("string:session_stat_avg", "session_stat_avg", HashUtil.resourceItems(17520L, 28L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 8:
                return new StringResource("string:session_stat_duration", "session_stat_duration", HashUtil.resourceItems(17549L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 9:
                return new StringResource("string:session_stat_in_threshold", "session_stat_in_threshold", HashUtil.resourceItems(17591L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 10:
                return new StringResource("string:session_stat_max", "session_stat_max", HashUtil.resourceItems(17629L, 28L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 11:
                return new StringResource("string:onboarding_step5_desc", "onboarding_step5_desc", HashUtil.resourceItems(13055L, 145L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 12:
                return new StringResource("string:profile_delete", "profile_delete", HashUtil.resourceItems(13775L, 30L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 13:
                return new StringResource("string:session_stat_threshold", "session_stat_threshold", HashUtil.resourceItems(17658L, 38L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 14:
                // slow_motion_fps_label comes before session_stress_avg at 15, which is followed
                // by the rest of the slow_motion keys starting at 16.
                return new StringResource("string:slow_motion_fps_label", "slow_motion_fps_label", HashUtil.resourceItems(18747L, 49L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 15:
                return new StringResource("string:session_stress_avg", "session_stress_avg", HashUtil.resourceItems(17697L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 16:
                return new StringResource("string:slow_motion_label", "slow_motion_label", HashUtil.resourceItems(18797L, 49L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 17:
                return new StringResource("string:slow_motion_storage_warning", "slow_motion_storage_warning", HashUtil.resourceItems(18847L, 171L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 18:
                return new StringResource("string:slow_motion_trigger_continuous", "slow_motion_trigger_continuous", HashUtil.resourceItems(19019L, 54L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 19:
                return new StringResource("string:slow_motion_trigger_label", "slow_motion_trigger_label", HashUtil.resourceItems(19074L, 53L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 20:
                return new StringResource("string:slow_motion_trigger_manual", "slow_motion_trigger_manual", HashUtil.resourceItems(19128L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 21:
                return new StringResource("string:slow_motion_trigger_shot", "slow_motion_trigger_shot", HashUtil.resourceItems(19171L, 52L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 22:
                return new StringResource("string:smoothing_format", "smoothing_format", HashUtil.resourceItems(19224L, 44L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 23:
                return new StringResource("string:sort_best_wobble", "sort_best_wobble", HashUtil.resourceItems(19269L, 40L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // settings_display_desc sits out of order between sort_best_wobble and
            // sort_most_shots.
            case 24:
                return new StringResource("string:settings_display_desc", "settings_display_desc", HashUtil.resourceItems(18060L, 69L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 25:
                return new StringResource("string:sort_most_shots", "sort_most_shots", HashUtil.resourceItems(19310L, 39L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 26:
                return new StringResource("string:sort_newest_first", "sort_newest_first", HashUtil.resourceItems(19350L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // session_stress_peak sits out of order between sort_newest_first and
            // sort_oldest_first, away from session_stress_avg at 15.
            case 27:
                return new StringResource("string:session_stress_peak", "session_stress_peak", HashUtil.resourceItems(17740L, 43L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // This is the last explicit case, so index 29 and above, and any negative index, fall
            // through to the default.
            case 28:
                return new StringResource("string:sort_oldest_first", "sort_oldest_first", HashUtil.resourceItems(19392L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // The default covers every int not matched above, so invoke returns sort_worst_wobble
            // for index 29 as well as for 500 or -1, and never fails on a bad index.
            default:
                return new StringResource("string:sort_worst_wobble", "sort_worst_wobble", HashUtil.resourceItems(19434L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
        }
    }
}
