/*
 * Maps a small integer index to one Compose resources StringResource descriptor, built each time
 * invoke is called. The index is fixed at construction, so a given instance always yields the same
 * key, and callers choose the entry by choosing the number. Each descriptor pairs an id made of
 * the key with a "string:" prefix, the bare key, and a location that HashUtil.locate computes from
 * two numbers and a compiled strings file path that every case shares. Indices 0 to 28 name
 * specific entries, and every other int lands on calibration_total_samples.
 */
package app.strings;

import app.util.HashUtil;
import org.jetbrains.compose.resources.StringResource;
import kotlin.jvm.functions.Function0;

/**
 * Implements the raw Kotlin Function0 interface, so an instance can be passed wherever a
 * no-argument producer is expected, and invoke returns Object rather than StringResource.
 */
public final class CalibrationOverlayStrings implements Function0
 {
    /**
     * Chooses the branch in invoke; it is final, so it is set once here and never changes.
     */
    public final int index;

    /**
     * No range check is made on i. Any int is accepted, and values with no matching case are
     * handled later by the default branch in invoke.
     */
    public CalibrationOverlayStrings(int i)
	{
        index = i;
    }

    // Builds the string resource selected by index
    @Override
    public final Object invoke()
	{
        // A new StringResource is allocated on every call and nothing is cached here, so a caller
        // that needs one shared instance must keep the returned object itself.
        switch (index)
		{
            // Index 0 gives calibration_overlay_almost. In every branch the two numbers and the
            // path go unchanged into HashUtil.locate, whose result becomes the third constructor
            // argument.
            case 0 -> {
                return new StringResource("string:calibration_overlay_almost", "calibration_overlay_almost", HashUtil.locate(3358L, 54L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 1 -> {
                return new StringResource("string:calibration_overlay_baseline_title", "calibration_overlay_baseline_title", HashUtil.locate(3413L, 70L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 2 -> {
                return new StringResource("string:calibration_overlay_capturing", "calibration_overlay_capturing", HashUtil.locate(3484L, 69L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            // Not every entry here is an overlay string: indices 3, 8, 15, 19 and 27 return age
            // gate keys, so the index order does not follow the key names and cannot be inferred
            // from them.
            case 3 -> {
                return new StringResource("string:age_gate_continue_button", "age_gate_continue_button", HashUtil.locate(404L, 44L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 4 -> {
                return new StringResource("string:calibration_overlay_complete", "calibration_overlay_complete", HashUtil.locate(3554L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 5 -> {
                return new StringResource("string:calibration_overlay_current", "calibration_overlay_current", HashUtil.locate(3603L, 55L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 6 -> {
                return new StringResource("string:calibration_overlay_hold_steady", "calibration_overlay_hold_steady", HashUtil.locate(3659L, 59L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 7 -> {
                return new StringResource("string:calibration_overlay_keep_holding", "calibration_overlay_keep_holding", HashUtil.locate(3719L, 60L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 8 -> {
                return new StringResource("string:age_gate_year_label", "age_gate_year_label", HashUtil.locate(947L, 35L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 9 -> {
                return new StringResource("string:calibration_overlay_measuring", "calibration_overlay_measuring", HashUtil.locate(3780L, 65L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 10 -> {
                return new StringResource("string:calibration_overlay_preparing", "calibration_overlay_preparing", HashUtil.locate(3846L, 53L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 11 -> {
                return new StringResource("string:calibration_overlay_threshold_title", "calibration_overlay_threshold_title", HashUtil.locate(3900L, 71L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 12 -> {
                return new StringResource("string:calibration_recommended", "calibration_recommended", HashUtil.locate(3972L, 59L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 13 -> {
                // Example: new CalibrationOverlayStrings(13).invoke() reaches this case and
                // returns a resource with id string:calibration_retry and key calibration_retry.
                return new StringResource("string:calibration_retry", "calibration_retry", HashUtil.locate(4032L, 33L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 14 -> {
                return new StringResource("string:calibration_sample_rate", "calibration_sample_rate", HashUtil.locate(4066L, 47L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 15 -> {
                return new StringResource("string:age_gate_entry_body", "age_gate_entry_body", HashUtil.locate(449L, 71L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 16 -> {
                return new StringResource("string:calibration_smoothing", "calibration_smoothing", HashUtil.locate(4114L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 17 -> {
                return new StringResource("string:calibration_start", "calibration_start", HashUtil.locate(4156L, 49L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 18 -> {
                return new StringResource("string:calibration_stat_rate", "calibration_stat_rate", HashUtil.locate(4206L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 19 -> {
                return new StringResource("string:age_gate_year_placeholder", "age_gate_year_placeholder", HashUtil.locate(983L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 20 -> {
                return new StringResource("string:calibration_stat_samples", "calibration_stat_samples", HashUtil.locate(4244L, 44L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 21 -> {
                return new StringResource("string:calibration_stat_time", "calibration_stat_time", HashUtil.locate(4289L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 22 -> {
                return new StringResource("string:calibration_step1", "calibration_step1", HashUtil.locate(4327L, 77L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 23 -> {
                return new StringResource("string:calibration_step2", "calibration_step2", HashUtil.locate(4405L, 89L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 24 -> {
                return new StringResource("string:calibration_step3", "calibration_step3", HashUtil.locate(4495L, 69L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 25 -> {
                return new StringResource("string:calibration_still_threshold", "calibration_still_threshold", HashUtil.locate(4565L, 55L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 26 -> {
                return new StringResource("string:calibration_subtitle", "calibration_subtitle", HashUtil.locate(4621L, 152L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 27 -> {
                // 28 is the highest explicit index in this class.
                return new StringResource("string:age_gate_error_month", "age_gate_error_month", HashUtil.locate(521L, 64L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 28 -> {
                return new StringResource("string:calibration_title", "calibration_title", HashUtil.locate(4774L, 49L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            // Catches every index not listed above, so 29, 100 and -1 all return
            // calibration_total_samples instead of failing. A new entry needs its own case placed
            // before this branch; giving it index 29 changes what 29 returns.
            default -> {
                return new StringResource("string:calibration_total_samples", "calibration_total_samples", HashUtil.locate(4824L, 53L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
        }
    }
}
