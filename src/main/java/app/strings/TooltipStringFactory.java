/*
 * Maps an index to another batch of Compose StringResource entries, following the same scheme as
 * ResourceStringFactory. The index is fixed at construction, and each invoke() switches on it to
 * build a new StringResource. Each one is built from a "string:"-prefixed id, the bare key, and
 * whatever s_2.o returns for two long numbers and the shared resource path. Every key it produces
 * begins with tooltip_. As a Function0, an instance can be passed to LazyKt.lazy so the resource
 * is built only on first read.
 */
package app.strings;

import A1.s_2;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Raw Function0, so invoke returns Object and a caller has to cast the result to StringResource.
 */
public final class TooltipStringFactory implements Function0 {
    /**
     * Any int is accepted with no check. It only picks the switch case and cannot change after
     * construction.
     */
    public final int index;

    public TooltipStringFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 28 have explicit cases. 29 and every other int, negatives included, hit the
        // default and yield tooltip_shot_ratio_desc, so an index mistake gives a wrong string
        // rather than an error.
        switch (this.index) {
            // Every branch allocates a new StringResource on each call. Any reuse depends on the
            // caller, for example a Lazy that keeps the first result.
            case 0:
                // Continues from ResourceStringFactory's default entry: 26386 + 75 + 1 = 26462,
                // this case's first number. Then 26462 + 68 + 1 = 26531 leads to case 1.
                return new StringResource("string:tooltip_info_scale_focus", "tooltip_info_scale_focus", s_2.o(26462L, 68L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 1:
                return new StringResource("string:tooltip_info_scale_linear", "tooltip_info_scale_linear", s_2.o(26531L, 73L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 2:
                return new StringResource("string:tooltip_info_scale_log", "tooltip_info_scale_log", s_2.o(26605L, 74L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 3:
                return new StringResource("string:tooltip_info_shot_avg", "tooltip_info_shot_avg", s_2.o(26680L, 69L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 4:
                // Case 4 steps out of the run: 25476 is below case 3's 26680, and case 5 resumes
                // from case 3 (26680 + 69 + 1 = 26750). Case 15 continues from here (25476 + 69 +
                // 1 = 25546), and case 26 from case 15 (25546 + 75 + 1 = 25622).
                return new StringResource("string:tooltip_info_cant_degrees", "tooltip_info_cant_degrees", s_2.o(25476L, 69L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 5:
                return new StringResource("string:tooltip_info_shot_best", "tooltip_info_shot_best", s_2.o(26750L, 66L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 6:
                return new StringResource("string:tooltip_info_shot_ratio", "tooltip_info_shot_ratio", s_2.o(26817L, 67L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 7:
                // Case 7 follows ResourceStringFactory's case 25, tooltip_graph_shots_desc (24415
                // + 216 + 1 = 24632), and case 19 follows case 7 (24632 + 53 + 1 = 24686).
                return new StringResource("string:tooltip_graph_shots_title", "tooltip_graph_shots_title", s_2.o(24632L, 53L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 8:
                // Case 8 resumes the main run from case 6: 26817 + 67 + 1 = 26885.
                return new StringResource("string:tooltip_info_shots", "tooltip_info_shots", s_2.o(26885L, 54L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 9:
                return new StringResource("string:tooltip_info_stress_avg", "tooltip_info_stress_avg", s_2.o(26940L, 71L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 10:
                return new StringResource("string:tooltip_info_stress_peak", "tooltip_info_stress_peak", s_2.o(27012L, 68L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 11:
                return new StringResource("string:tooltip_info_stress_ratio", "tooltip_info_stress_ratio", s_2.o(27081L, 73L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 12:
                return new StringResource("string:tooltip_info_tags", "tooltip_info_tags", s_2.o(27155L, 65L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 13:
                return new StringResource("string:tooltip_info_threshold", "tooltip_info_threshold", s_2.o(27221L, 66L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 14:
                // Cases 14 to 18, apart from 15, step on without gaps; for example, 27288 + 204 +
                // 1 = 27493 for case 16.
                return new StringResource("string:tooltip_live_wobble_desc", "tooltip_live_wobble_desc", s_2.o(27288L, 204L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 15:
                return new StringResource("string:tooltip_info_cant_indicator", "tooltip_info_cant_indicator", s_2.o(25546L, 75L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 16:
                return new StringResource("string:tooltip_live_wobble_title", "tooltip_live_wobble_title", s_2.o(27493L, 53L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 17:
                return new StringResource("string:tooltip_scale_focus_desc", "tooltip_scale_focus_desc", s_2.o(27547L, 264L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 18:
                return new StringResource("string:tooltip_scale_focus_title", "tooltip_scale_focus_title", s_2.o(27812L, 65L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 19:
                return new StringResource("string:tooltip_graph_spikes_desc", "tooltip_graph_spikes_desc", s_2.o(24686L, 257L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 20:
                // Case 20 picks up from case 18, not 19: 27812 + 65 + 1 = 27878.
                return new StringResource("string:tooltip_scale_linear_desc", "tooltip_scale_linear_desc", s_2.o(27878L, 253L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 21:
                return new StringResource("string:tooltip_scale_linear_title", "tooltip_scale_linear_title", s_2.o(28132L, 50L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 22:
                return new StringResource("string:tooltip_scale_log_desc", "tooltip_scale_log_desc", s_2.o(28183L, 214L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 23:
                return new StringResource("string:tooltip_scale_log_title", "tooltip_scale_log_title", s_2.o(28398L, 55L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 24:
                return new StringResource("string:tooltip_shot_avg_desc", "tooltip_shot_avg_desc", s_2.o(28454L, 213L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 25:
                return new StringResource("string:tooltip_shot_avg_title", "tooltip_shot_avg_title", s_2.o(28668L, 54L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 26:
                // Like cases 4, 7, 15 and 19, case 26 sits outside the main run. Case 27 continues
                // from case 25: 28668 + 54 + 1 = 28723.
                return new StringResource("string:tooltip_info_drift_direction", "tooltip_info_drift_direction", s_2.o(25622L, 80L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 27:
                return new StringResource("string:tooltip_shot_best_desc", "tooltip_shot_best_desc", s_2.o(28723L, 186L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 28:
                return new StringResource("string:tooltip_shot_best_title", "tooltip_shot_best_title", s_2.o(28910L, 47L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            default:
                // The default comes after case 28 in the same run: 28910 + 47 + 1 = 28958.
                return new StringResource("string:tooltip_shot_ratio_desc", "tooltip_shot_ratio_desc", s_2.o(28958L, 215L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
        }
    }
}
