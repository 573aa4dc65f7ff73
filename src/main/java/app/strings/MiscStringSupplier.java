/*
 * Builds one Compose Multiplatform StringResource, chosen by an integer index, for the trend,
 * unit, visual-preview, wobble and a few tooltip strings. StringResources3 wraps each index in its
 * own Kotlin Lazy, so a string is created only when first read. The index is fixed at
 * construction; invoke() switches on it and returns a freshly allocated StringResource whose id is
 * "string:" plus its key. The third argument comes from HashUtil.o, called with two integers and
 * the shared strings.commonMain.cvr path. The class holds no other state, so one instance can be
 * invoked repeatedly, and caching is left to the Lazy that wraps it.
 */
package app.strings;

import A1.HashUtil;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements Kotlin's Function0 so an instance can be handed straight to LazyKt.lazy as the
 * initializer; because the raw Function0 type is used, invoke() returns Object, and callers such
 * as StringResources3.getUnitMil cast it back to StringResource.
 */
public final class MiscStringSupplier implements Function0 {
    // Picks which string resource invoke() builds.
    public final int index;

    /**
     * Accepts any int without checking; values 0 to 28 select their own case, and every other
     * value, including 29, negatives and anything above, falls to the default branch.
     */
    public MiscStringSupplier(int index) {
        this.index = index;
    }

    /**
     * Each call allocates a new StringResource, so two calls with the same index give two distinct
     * objects built from the same arguments; one shared instance per string comes only from the
     * Lazy that wraps this supplier.
     */
    @Override
    public final Object invoke() {
        // Case order follows the index, not the key: for example index 7 yields tooltip_info_avg
        // and index 8 yields trend_view_details, so adding or moving a case changes which string
        // every existing StringResources3 field resolves to.
        switch (this.index) {
            case 0:
                // In every case the id is the key prefixed with "string:", here
                // trend_headline_delta_negative, so keep the two in step when renaming a string;
                // the two integers go to HashUtil.o unchanged beside the path and must move with
                // this key if the case is reordered.
                return new StringResource("string:trend_headline_delta_negative", "trend_headline_delta_negative", HashUtil.o(31551, 65, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 1:
                return new StringResource("string:trend_headline_delta_positive", "trend_headline_delta_positive", HashUtil.o(31617, 65, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 2:
                return new StringResource("string:trend_improving", "trend_improving", HashUtil.o(31734, 43, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 3:
                return new StringResource("string:trend_needs_work", "trend_needs_work", HashUtil.o(31778, 48, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 4:
                return new StringResource("string:trend_personal_best", "trend_personal_best", HashUtil.o(31827, 47, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 5:
                return new StringResource("string:trend_screen_title", "trend_screen_title", HashUtil.o(31875, 34, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 6:
                return new StringResource("string:trend_steady", "trend_steady", HashUtil.o(31910, 36, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 7:
                // Index 7 is one of four tooltip_ entries placed among the trend_, unit_, visual_
                // and wobble_ keys (the others are 10, 19 and 21); StringResources3 reads it as
                // tooltipInfoAvg.
                return new StringResource("string:tooltip_info_avg", "tooltip_info_avg", HashUtil.o(25354, 56, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 8:
                return new StringResource("string:trend_view_details", "trend_view_details", HashUtil.o(31947, 46, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 9:
                return new StringResource("string:unit_degrees", "unit_degrees", HashUtil.o(31994, 32, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 10:
                return new StringResource("string:tooltip_info_graph_peaks", "tooltip_info_graph_peaks", HashUtil.o(25893, 72, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 11:
                // Indices 11, 12 and 13 back StringResources3.unitHz, unitMil and unitMoa;
                // getUnitMil reaches index 12 through unitMil.
                return new StringResource("string:unit_hz", "unit_hz", HashUtil.o(32027, 19, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 12:
                return new StringResource("string:unit_mil", "unit_mil", HashUtil.o(32047, 20, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 13:
                return new StringResource("string:unit_moa", "unit_moa", HashUtil.o(32068, 20, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 14:
                return new StringResource("string:units_changed_to", "units_changed_to", HashUtil.o(32089, 52, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 15:
                return new StringResource("string:use_calibrated_settings", "use_calibrated_settings", HashUtil.o(32142, 63, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 16:
                return new StringResource("string:visual_feedback_section", "visual_feedback_section", HashUtil.o(32303, 51, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 17:
                // The _desc key sits at index 17, after its title at 16, matching the field order
                // visualFeedbackSection then visualFeedbackSectionDesc in StringResources3.
                return new StringResource("string:visual_feedback_section_desc", "visual_feedback_section_desc", HashUtil.o(32206, 96, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 18:
                return new StringResource("string:visual_preview_alert", "visual_preview_alert", HashUtil.o(32355, 36, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 19:
                return new StringResource("string:tooltip_info_avg_wobble", "tooltip_info_avg_wobble", HashUtil.o(25282, 71, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 20:
                return new StringResource("string:visual_preview_label", "visual_preview_label", HashUtil.o(32392, 40, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 21:
                return new StringResource("string:tooltip_info_graph_shots", "tooltip_info_graph_shots", HashUtil.o(25966, 72, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 22:
                return new StringResource("string:visual_preview_stable", "visual_preview_stable", HashUtil.o(32433, 37, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 23:
                return new StringResource("string:visual_preview_warning", "visual_preview_warning", HashUtil.o(32471, 42, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 24:
                return new StringResource("string:wobble_detected_shots", "wobble_detected_shots", HashUtil.o(32514, 49, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 25:
                return new StringResource("string:wobble_legend_stable", "wobble_legend_stable", HashUtil.o(32564, 36, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 26:
                return new StringResource("string:wobble_legend_unstable", "wobble_legend_unstable", HashUtil.o(32601, 42, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 27:
                return new StringResource("string:wobble_no_data", "wobble_no_data", HashUtil.o(32644, 54, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 28:
                return new StringResource("string:wobble_peak_format", "wobble_peak_format", HashUtil.o(32699, 46, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // The default branch catches index 29, the value StringResources3 passes for
            // wobble_peak_moments, and also any out-of-range index, so a mistyped index silently
            // yields this string instead of an exception.
            default:
                return new StringResource("string:wobble_peak_moments", "wobble_peak_moments", HashUtil.o(32746, 55, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
        }
    }
}
