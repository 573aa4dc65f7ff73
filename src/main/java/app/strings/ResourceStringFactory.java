/*
 * Maps a small integer to one Compose StringResource, so one class can act as the initializer for
 * many lazily built string entries. The index is fixed at construction. Each invoke() call
 * switches on it and builds a new StringResource from three parts: an id that is the key prefixed
 * with "string:", the bare key name, and whatever s_2.o returns for two long numbers and the
 * shared resource path. StringResources2 wraps instances in kotlin's LazyKt.lazy, so invoke runs
 * only when such a Lazy is first read, and that result is then reused.
 */
package app.strings;

import A1.s_2;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements the raw Function0 so an instance can be handed straight to LazyKt.lazy. Because
 * invoke returns Object, callers must cast the result to StringResource, as the getters in
 * StringResources2 do.
 */
public final class ResourceStringFactory implements Function0 {
    /**
     * Selects the switch case. It is public and final, so it can be read but never changed after
     * construction. Any int is accepted, with no range check.
     */
    public final int index;

    public ResourceStringFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 28 each have their own case. Every other value, including 29, negatives and
        // anything above 29, falls to the default branch, so a wrong index quietly yields
        // tooltip_info_percentage instead of failing. Case numbers do not follow key order: case 9
        // is settings_advanced_desc, while its neighbours 8 and 10 are tooltip_badge_shots keys.
        switch (this.index) {
            case 0:
                // Nothing is cached here: each call allocates a fresh StringResource. Any sharing
                // comes only from the Lazy that wraps the factory.
                return new StringResource("string:signal_filter_none_desc", "signal_filter_none_desc", s_2.o(18521L, 83L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 1:
                // The numbers of adjacent cases chain. This entry's 21847 plus its 58 plus 1 gives
                // 21906, the first number of case 2, and 21906 + 234 + 1 = 22141 gives case 3.
                return new StringResource("string:tooltip_badge_avg_wobble_title", "tooltip_badge_avg_wobble_title", s_2.o(21847L, 58L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 2:
                return new StringResource("string:tooltip_badge_breaths_desc", "tooltip_badge_breaths_desc", s_2.o(21906L, 234L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 3:
                return new StringResource("string:tooltip_badge_breaths_title", "tooltip_badge_breaths_title", s_2.o(22141L, 59L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 4:
                return new StringResource("string:tooltip_badge_drifts_desc", "tooltip_badge_drifts_desc", s_2.o(22201L, 197L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 5:
                return new StringResource("string:tooltip_badge_drifts_title", "tooltip_badge_drifts_title", s_2.o(22399L, 50L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 6:
                return new StringResource("string:tooltip_badge_percentage_desc", "tooltip_badge_percentage_desc", s_2.o(22450L, 229L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 7:
                return new StringResource("string:tooltip_badge_percentage_title", "tooltip_badge_percentage_title", s_2.o(22680L, 58L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 8:
                return new StringResource("string:tooltip_badge_shots_desc", "tooltip_badge_shots_desc", s_2.o(22739L, 208L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 9:
                // Case 10 continues case 8's chain (22739 + 208 + 1 = 22948) and skips this
                // settings entry, whose 17951 sits well below both.
                return new StringResource("string:settings_advanced_desc", "settings_advanced_desc", s_2.o(17951L, 70L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 10:
                return new StringResource("string:tooltip_badge_shots_title", "tooltip_badge_shots_title", s_2.o(22948L, 53L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 11:
                return new StringResource("string:slow_motion_enable", "slow_motion_enable", s_2.o(18696L, 50L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 12:
                return new StringResource("string:tooltip_cant_degrees_desc", "tooltip_cant_degrees_desc", s_2.o(23002L, 145L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 13:
                return new StringResource("string:tooltip_cant_degrees_title", "tooltip_cant_degrees_title", s_2.o(23148L, 50L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 14:
                return new StringResource("string:tooltip_cant_indicator_desc", "tooltip_cant_indicator_desc", s_2.o(23199L, 263L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 15:
                return new StringResource("string:tooltip_cant_indicator_title", "tooltip_cant_indicator_title", s_2.o(23463L, 52L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 16:
                return new StringResource("string:tooltip_drift_direction_desc", "tooltip_drift_direction_desc", s_2.o(23516L, 268L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 17:
                return new StringResource("string:tooltip_drift_direction_title", "tooltip_drift_direction_title", s_2.o(23785L, 57L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 18:
                return new StringResource("string:tooltip_drift_rate_desc", "tooltip_drift_rate_desc", s_2.o(23843L, 219L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 19:
                return new StringResource("string:tooltip_drift_rate_title", "tooltip_drift_rate_title", s_2.o(24063L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 20:
                return new StringResource("string:tooltip_graph_peaks_desc", "tooltip_graph_peaks_desc", s_2.o(24112L, 244L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 21:
                // Case 23 picks up case 20's chain (24112 + 244 + 1 = 24357). Settings_display at
                // 18130 and case 22 at 18605 sit between them by index only.
                return new StringResource("string:settings_display", "settings_display", s_2.o(18130L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 22:
                return new StringResource("string:slow_motion_enable_description", "slow_motion_enable_description", s_2.o(18605L, 90L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 23:
                return new StringResource("string:tooltip_graph_peaks_title", "tooltip_graph_peaks_title", s_2.o(24357L, 57L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 24:
                // Case 24 and cases 26 onward form a separate run starting at 26105 (26105 + 76 +
                // 1 = 26182 for case 26). Case 25 instead continues from case 23: 24357 + 57 + 1 =
                // 24415.
                return new StringResource("string:tooltip_info_graph_threshold", "tooltip_info_graph_threshold", s_2.o(26105L, 76L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 25:
                return new StringResource("string:tooltip_graph_shots_desc", "tooltip_graph_shots_desc", s_2.o(24415L, 216L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 26:
                return new StringResource("string:tooltip_info_in_threshold", "tooltip_info_in_threshold", s_2.o(26182L, 77L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 27:
                return new StringResource("string:tooltip_info_live_wobble", "tooltip_info_live_wobble", s_2.o(26260L, 68L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 28:
                return new StringResource("string:tooltip_info_max", "tooltip_info_max", s_2.o(26329L, 56L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            default:
                // The default's pair hands off to TooltipStringFactory: 26386 + 75 + 1 = 26462,
                // the first number of that factory's case 0.
                return new StringResource("string:tooltip_info_percentage", "tooltip_info_percentage", s_2.o(26386L, 75L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
        }
    }
}
