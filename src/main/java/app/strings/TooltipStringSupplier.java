/*
 * Builds one Compose Multiplatform StringResource for the tooltip, training and trend-chart
 * strings, selected by an index fixed at construction. StringResources3 wraps each index from 0 to
 * 29 in a Kotlin Lazy, so invoke() runs at most once per handle and its result is then reused.
 * invoke() keeps no state between calls: it switches on the index and creates a new StringResource
 * with id "string:" plus the key. For the third argument it passes two integers and the shared
 * strings.commonMain.cvr path to HashUtil.o.
 */
package app.strings;

import A1.HashUtil;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implementing Function0 lets an instance serve directly as a LazyKt.lazy initializer; because the
 * interface is used without type arguments, invoke() returns Object and readers must cast.
 */
public final class TooltipStringSupplier implements Function0 {
    // Picks which string resource invoke() builds.
    public final int index;

    /**
     * No range check: 0 to 28 pick their own case, and every other int, from 29 to negatives,
     * reaches the default branch.
     */
    public TooltipStringSupplier(int index) {
        this.index = index;
    }

    /**
     * Allocates a fresh StringResource per call; nothing here caches it, so direct callers outside
     * a Lazy get a new object each time.
     */
    @Override
    public final Object invoke() {
        // Cases are not in key order: indices 1, 7, 13, 18 and 25 hold tooltip_graph_ and
        // tooltip_info_ keys between the tooltip_stat_ ones, so find a string by its index here,
        // not alphabetically.
        switch (this.index) {
            case 0:
                // Every case sets the id to "string:" followed by the key, as here with
                // tooltip_shot_ratio_title; when renaming, change both strings together and leave
                // the two integers with the key they accompany.
                return new StringResource("string:tooltip_shot_ratio_title", "tooltip_shot_ratio_title", HashUtil.o(29174, 60, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 1:
                return new StringResource("string:tooltip_graph_spikes_title", "tooltip_graph_spikes_title", HashUtil.o(24944, 54, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 2:
                return new StringResource("string:tooltip_stat_avg_desc", "tooltip_stat_avg_desc", HashUtil.o(29235, 169, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 3:
                return new StringResource("string:tooltip_stat_avg_title", "tooltip_stat_avg_title", HashUtil.o(29405, 50, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 4:
                return new StringResource("string:tooltip_stat_duration_desc", "tooltip_stat_duration_desc", HashUtil.o(29456, 90, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 5:
                return new StringResource("string:tooltip_stat_duration_title", "tooltip_stat_duration_title", HashUtil.o(29547, 59, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 6:
                return new StringResource("string:tooltip_stat_in_threshold_desc", "tooltip_stat_in_threshold_desc", HashUtil.o(29607, 194, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 7:
                // Index 7, tooltip_info_drift_rate, backs StringResources3.tooltipInfoDriftRate
                // and sits between the in_threshold desc at 6 and its title at 8.
                return new StringResource("string:tooltip_info_drift_rate", "tooltip_info_drift_rate", HashUtil.o(25703, 67, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 8:
                return new StringResource("string:tooltip_stat_in_threshold_title", "tooltip_stat_in_threshold_title", HashUtil.o(29802, 63, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 9:
                return new StringResource("string:tooltip_stat_max_desc", "tooltip_stat_max_desc", HashUtil.o(29866, 145, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 10:
                return new StringResource("string:tooltip_stat_max_title", "tooltip_stat_max_title", HashUtil.o(30012, 50, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 11:
                return new StringResource("string:tooltip_stat_stress_avg_desc", "tooltip_stat_stress_avg_desc", HashUtil.o(30063, 180, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 12:
                return new StringResource("string:tooltip_stat_stress_avg_title", "tooltip_stat_stress_avg_title", HashUtil.o(30244, 57, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 13:
                // Index 13 pairs with 25: tooltip_graph_threshold_desc here and
                // tooltip_graph_threshold_title there, read as tooltipGraphThresholdDesc and
                // tooltipGraphThresholdTitle.
                return new StringResource("string:tooltip_graph_threshold_desc", "tooltip_graph_threshold_desc", HashUtil.o(24999, 224, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 14:
                return new StringResource("string:tooltip_stat_stress_peak_desc", "tooltip_stat_stress_peak_desc", HashUtil.o(30302, 165, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 15:
                return new StringResource("string:tooltip_stat_stress_peak_title", "tooltip_stat_stress_peak_title", HashUtil.o(30468, 54, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 16:
                return new StringResource("string:tooltip_stat_stress_ratio_desc", "tooltip_stat_stress_ratio_desc", HashUtil.o(30523, 194, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 17:
                return new StringResource("string:tooltip_stat_stress_ratio_title", "tooltip_stat_stress_ratio_title", HashUtil.o(30718, 63, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 18:
                // Index 18, tooltip_info_drifts, feeds StringResources3.tooltipInfoDrifts.
                return new StringResource("string:tooltip_info_drifts", "tooltip_info_drifts", HashUtil.o(25771, 59, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 19:
                return new StringResource("string:tooltip_stat_threshold_desc", "tooltip_stat_threshold_desc", HashUtil.o(30782, 175, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 20:
                return new StringResource("string:tooltip_stat_threshold_title", "tooltip_stat_threshold_title", HashUtil.o(30958, 64, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 21:
                return new StringResource("string:tooltip_tags_desc", "tooltip_tags_desc", HashUtil.o(31023, 185, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 22:
                return new StringResource("string:tooltip_tags_title", "tooltip_tags_title", HashUtil.o(31209, 42, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 23:
                // Indices 23 to 28 leave the tooltip_ keys for training_sessions_title and the
                // trend_ chart, empty-state and headline strings; the delta and status trend
                // strings live in MiscStringSupplier.
                return new StringResource("string:training_sessions_title", "training_sessions_title", HashUtil.o(31252, 55, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 24:
                return new StringResource("string:trend_chart_description", "trend_chart_description", HashUtil.o(31308, 99, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 25:
                return new StringResource("string:tooltip_graph_threshold_title", "tooltip_graph_threshold_title", HashUtil.o(25224, 57, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 26:
                return new StringResource("string:trend_empty_body", "trend_empty_body", HashUtil.o(31408, 88, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 27:
                return new StringResource("string:trend_empty_title", "trend_empty_title", HashUtil.o(31497, 53, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 28:
                return new StringResource("string:trend_headline", "trend_headline", HashUtil.o(31683, 50, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // The default branch handles index 29, tooltip_info_duration, which StringResources3
            // reads as tooltipInfoDuration; any out-of-range index also lands here and builds this
            // same string instead of failing.
            default:
                return new StringResource("string:tooltip_info_duration", "tooltip_info_duration", HashUtil.o(25831, 61, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
        }
    }
}
