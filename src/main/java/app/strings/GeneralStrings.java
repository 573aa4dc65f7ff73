package app.strings;

import app.util.HashUtil;
import org.jetbrains.compose.resources.StringResource;
import kotlin.jvm.functions.Function0;

/**
 * Implements the raw Kotlin Function0 interface, so it can be handed to any code that takes a
 * no-argument producer; invoke therefore returns Object and callers cast it to StringResource.
 */
public final class GeneralStrings implements Function0
 {
    /**
     * Read only by the switch in invoke and final, so an instance always produces the same entry.
     */
    public final int index;

    /**
     * The index is stored as given, with no bounds check; values outside the listed cases are
     * answered by the default branch.
     */
    public GeneralStrings(int i)
	{
        index = i;
    }

    // Builds the string resource selected by index
    @Override
    public final Object invoke()
	{
        // A new StringResource is created on each call, built from the "string:"-prefixed id, the
        // bare key and HashUtil.locate applied to two numbers and the compiled strings file path
        // that every case shares.
        switch (index)
		{
            // Indices 0, 11 and 22 return algorithm description keys, and 9 and 21 return age gate
            // keys, so entries with the same prefix are spread across the index range instead of
            // sitting together.
            case 0 -> {
                return new StringResource("string:algorithm_angular_velocity_desc", "algorithm_angular_velocity_desc", HashUtil.locate(1025L, 95L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 1 -> {
                return new StringResource("string:calibration_waiting_message", "calibration_waiting_message", HashUtil.locate(4878L, 91L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 2 -> {
                return new StringResource("string:calibration_waiting_title", "calibration_waiting_title", HashUtil.locate(4970L, 61L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 3 -> {
                return new StringResource("string:camera_overlay", "camera_overlay", HashUtil.locate(5123L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 4 -> {
                return new StringResource("string:camera_overlay_description", "camera_overlay_description", HashUtil.locate(5032L, 90L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 5 -> {
                // Example: new GeneralStrings(5).invoke() returns a resource with id string:cancel
                // and key cancel.
                return new StringResource("string:cancel", "cancel", HashUtil.locate(5166L, 22L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 6 -> {
                return new StringResource("string:cant_degrees_description", "cant_degrees_description", HashUtil.locate(5189L, 56L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 7 -> {
                return new StringResource("string:cant_in_format", "cant_in_format", HashUtil.locate(5246L, 38L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 8 -> {
                return new StringResource("string:cant_linked_description", "cant_linked_description", HashUtil.locate(5285L, 63L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 9 -> {
                return new StringResource("string:age_gate_error_year", "age_gate_error_year", HashUtil.locate(586L, 51L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 10 -> {
                return new StringResource("string:cant_tolerance_label", "cant_tolerance_label", HashUtil.locate(5349L, 56L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 11 -> {
                return new StringResource("string:algorithm_baseline_desc", "algorithm_baseline_desc", HashUtil.locate(1121L, 83L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 12 -> {
                return new StringResource("string:capture_threshold", "capture_threshold", HashUtil.locate(5505L, 49L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 13 -> {
                return new StringResource("string:capture_threshold_subtitle", "capture_threshold_subtitle", HashUtil.locate(5406L, 98L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 14 -> {
                return new StringResource("string:cd_cant_uncalibrated", "cd_cant_uncalibrated", HashUtil.locate(5555L, 108L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 15 -> {
                return new StringResource("string:cd_pause", "cd_pause", HashUtil.locate(5664L, 24L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 16 -> {
                return new StringResource("string:cd_play", "cd_play", HashUtil.locate(5689L, 23L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 17 -> {
                return new StringResource("string:cd_profile_active", "cd_profile_active", HashUtil.locate(5713L, 57L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 18 -> {
                return new StringResource("string:cd_settings", "cd_settings", HashUtil.locate(5771L, 31L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 19 -> {
                return new StringResource("string:cd_shots_collapsed", "cd_shots_collapsed", HashUtil.locate(5803L, 38L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 20 -> {
                return new StringResource("string:cd_shots_expanded", "cd_shots_expanded", HashUtil.locate(5842L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 21 -> {
                return new StringResource("string:age_gate_locked_body", "age_gate_locked_body", HashUtil.locate(638L, 104L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 22 -> {
                return new StringResource("string:algorithm_rolling_stddev_desc", "algorithm_rolling_stddev_desc", HashUtil.locate(1205L, 93L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 23 -> {
                return new StringResource("string:cd_shots_section", "cd_shots_section", HashUtil.locate(5880L, 44L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 24 -> {
                // From index 24 the color scheme entries start, mixed in with cd_skip_back at 25.
                return new StringResource("string:color_scheme_color_blind", "color_scheme_color_blind", HashUtil.locate(6917L, 56L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 25 -> {
                return new StringResource("string:cd_skip_back", "cd_skip_back", HashUtil.locate(5925L, 32L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 26 -> {
                return new StringResource("string:color_scheme_color_blind_desc", "color_scheme_color_blind_desc", HashUtil.locate(6835L, 81L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 27 -> {
                return new StringResource("string:color_scheme_high_contrast", "color_scheme_high_contrast", HashUtil.locate(7058L, 54L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            case 28 -> {
                return new StringResource("string:color_scheme_high_contrast_desc", "color_scheme_high_contrast_desc", HashUtil.locate(6974L, 83L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
            // Any index other than 0 to 28, including negatives, returns color_scheme_label rather
            // than raising an error. An added entry needs its own case placed before this branch.
            default -> {
                return new StringResource("string:color_scheme_label", "color_scheme_label", HashUtil.locate(7113L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            }
        }
    }
}
