package app.strings;

import app.util.HashUtil;
import org.jetbrains.compose.resources.StringResource;
import kotlin.jvm.functions.Function0;

/**
 * Implements the raw Kotlin Function0 interface so an instance can serve as a no-argument
 * producer; because the interface is raw, invoke is declared to return Object.
 */
public final class CalibrationStrings implements Function0
 {
    /**
     * Final selector read only by invoke; the same instance returns the same key on every call.
     */
    public final int index;

    /**
     * Any int is accepted without validation, including negatives; out-of-range values reach the
     * default branch in invoke.
     */
    public CalibrationStrings(int i)
	{
        index = i;
    }

    // Builds the string resource selected by index
    @Override
    public final Object invoke()
	{
        // Each call allocates a fresh StringResource with the "string:"-prefixed id, the bare key,
        // and the HashUtil.locate result for the shared compiled strings file; no instance is
        // reused between calls.
        switch (index)
		{
            // Index 0 is calibrate_button; indices 0 to 2 cover the calibrate_ keys before the
            // calibration_ entries begin.
            case 0 -> {
                return new StringResource("string:calibrate_button", "calibrate_button", HashUtil.locate(2023L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 1 -> {
                return new StringResource("string:calibrate_mount_prompt", "calibrate_mount_prompt", HashUtil.locate(2060L, 50L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 2 -> {
                return new StringResource("string:calibrate_sensors", "calibrate_sensors", HashUtil.locate(2111L, 49L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 3 -> {
                // Indices 3 and 4 are calibration_analyzing and calibration_analyzing_message.
                // Both keys share a prefix, but each has its own case and its own locate
                // arguments, so neither falls back to the other.
                return new StringResource("string:calibration_analyzing", "calibration_analyzing", HashUtil.locate(2239L, 53L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 4 -> {
                return new StringResource("string:calibration_analyzing_message", "calibration_analyzing_message", HashUtil.locate(2161L, 77L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 5 -> {
                // Indices 5, 9, 16, 21 and 27 return age gate keys mixed in among the calibration
                // entries, so the index numbers do not group by key prefix.
                return new StringResource("string:age_gate_month_label", "age_gate_month_label", HashUtil.locate(824L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 6 -> {
                return new StringResource("string:calibration_apply", "calibration_apply", HashUtil.locate(2293L, 45L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 7 -> {
                return new StringResource("string:calibration_baseline_alpha", "calibration_baseline_alpha", HashUtil.locate(2339L, 54L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 8 -> {
                return new StringResource("string:calibration_cancelled", "calibration_cancelled", HashUtil.locate(2394L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 9 -> {
                return new StringResource("string:age_gate_blocked_headline", "age_gate_blocked_headline", HashUtil.locate(232L, 101L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 10 -> {
                return new StringResource("string:calibration_close", "calibration_close", HashUtil.locate(2436L, 33L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 11 -> {
                return new StringResource("string:calibration_collecting", "calibration_collecting", HashUtil.locate(2470L, 50L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 12 -> {
                return new StringResource("string:calibration_complete", "calibration_complete", HashUtil.locate(2521L, 56L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 13 -> {
                return new StringResource("string:calibration_confidence", "calibration_confidence", HashUtil.locate(2578L, 46L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 14 -> {
                return new StringResource("string:calibration_cutoff_freq", "calibration_cutoff_freq", HashUtil.locate(2625L, 47L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 15 -> {
                return new StringResource("string:calibration_description", "calibration_description", HashUtil.locate(2673L, 99L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 16 -> {
                return new StringResource("string:age_gate_month_placeholder", "age_gate_month_placeholder", HashUtil.locate(861L, 38L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 17 -> {
                return new StringResource("string:calibration_discard", "calibration_discard", HashUtil.locate(2773L, 39L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 18 -> {
                return new StringResource("string:calibration_drift_direction", "calibration_drift_direction", HashUtil.locate(2813L, 55L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 19 -> {
                return new StringResource("string:calibration_drift_rate", "calibration_drift_rate", HashUtil.locate(2869L, 46L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 20 -> {
                // Example: new CalibrationStrings(20).invoke() returns a resource with id
                // string:calibration_failed and key calibration_failed.
                return new StringResource("string:calibration_failed", "calibration_failed", HashUtil.locate(2916L, 50L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 21 -> {
                return new StringResource("string:age_gate_blocked_retry_button", "age_gate_blocked_retry_button", HashUtil.locate(334L, 69L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 22 -> {
                return new StringResource("string:calibration_filter_type", "calibration_filter_type", HashUtil.locate(2967L, 47L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 23 -> {
                return new StringResource("string:calibration_instructions", "calibration_instructions", HashUtil.locate(3015L, 52L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 24 -> {
                return new StringResource("string:calibration_keep_still", "calibration_keep_still", HashUtil.locate(3068L, 58L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 25 -> {
                return new StringResource("string:calibration_measured_values", "calibration_measured_values", HashUtil.locate(3127L, 55L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 26 -> {
                return new StringResource("string:calibration_noise_floor", "calibration_noise_floor", HashUtil.locate(3183L, 47L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 27 -> {
                return new StringResource("string:age_gate_title", "age_gate_title", HashUtil.locate(900L, 46L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 28 -> {
                // Index 28, calibration_noise_std_dev, is the last explicit case; anything above
                // it is not an error but the default.
                return new StringResource("string:calibration_noise_std_dev", "calibration_noise_std_dev", HashUtil.locate(3231L, 53L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            // Every index outside 0 to 28 returns calibration_overlay_aim_hold, including negative
            // and large values. Adding a case 29 would change what index 29 returns, and any
            // caller passing 29 relies on this fallback.
            default -> {
                return new StringResource("string:calibration_overlay_aim_hold", "calibration_overlay_aim_hold", HashUtil.locate(3285L, 72L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
        }
    }
}
