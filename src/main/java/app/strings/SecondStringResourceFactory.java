/*
 * Returns a Compose StringResource picked by an int stored at construction, so each instance acts
 * as a no-argument function for one fixed string entry. invoke switches on the stored index; each
 * branch passes two long constants and the shared commonMain strings.cvr path to s_2.o, and uses
 * that result as the third StringResource argument. Implementing Function0 lets an instance be
 * passed wherever a Kotlin zero-argument function is expected, such as LazyKt.lazy, which then
 * controls when and how often invoke runs.
 */
package app.strings;

import A1.s_2;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Because the raw Function0 interface is used, invoke's declared return type is Object, and
 * callers cast the returned value to StringResource.
 */
public final class SecondStringResourceFactory implements Function0 {
    /**
     * Decides which branch invoke takes; being final, it ties the instance to one resource key
     * from construction on.
     */
    public final int index;

    /**
     * No range check is made. Indices 0 through 28 map to named cases, and every other int,
     * negative or 29 and above, lands in the default branch.
     */
    public SecondStringResourceFactory(int index) {
        this.index = index;
    }

    /**
     * Evaluates the switch anew on each call and stores no result, so it builds an object every
     * time it runs.
     */
    @Override
    public final Object invoke() {
        // The mapping is set only by this switch and does not follow key order. The coaching_*
        // keys sit at indices 1, 7, 13, 18 and 25 and in the default branch, interleaved with
        // device_*, drift_*, health_* and indicator_* keys, so shifting one case moves every
        // caller's string.
        switch (this.index) {
            // Each branch builds its id as "string:" plus the key, e.g. device_gate_icon_desc
            // gives string:device_gate_icon_desc. New cases should keep the two strings matching.
            case 0:
                // The two long arguments are specific to each key, while the path is the same in
                // every branch. They are passed to s_2.o as written, so a case must keep its own
                // pair when edited or moved.
                return new StringResource("string:device_gate_icon_desc", "device_gate_icon_desc", s_2.o(9224L, 65L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 1:
                return new StringResource("string:coaching_grouping_moderate", "coaching_grouping_moderate", s_2.o(6033L, 54L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 2:
                return new StringResource("string:device_gate_retry", "device_gate_retry", s_2.o(9290L, 45L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 3:
                return new StringResource("string:device_gate_supported_devices", "device_gate_supported_devices", s_2.o(9336L, 69L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 4:
                return new StringResource("string:device_gate_title", "device_gate_title", s_2.o(9406L, 53L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 5:
                return new StringResource("string:device_warning_body", "device_warning_body", s_2.o(9460L, 219L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 6:
                return new StringResource("string:device_warning_dismiss", "device_warning_dismiss", s_2.o(9680L, 38L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 7:
                return new StringResource("string:coaching_spike_singular", "coaching_spike_singular", s_2.o(6487L, 47L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 8:
                return new StringResource("string:device_warning_title", "device_warning_title", s_2.o(9719L, 56L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 9:
                return new StringResource("string:dismiss", "dismiss", s_2.o(9776L, 27L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 10:
                return new StringResource("string:drift_down", "drift_down", s_2.o(9804L, 26L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 11:
                return new StringResource("string:drift_left", "drift_left", s_2.o(9831L, 26L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 12:
                return new StringResource("string:drift_right", "drift_right", s_2.o(9858L, 27L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 13:
                return new StringResource("string:coaching_grouping_tight", "coaching_grouping_tight", s_2.o(6088L, 51L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 14:
                return new StringResource("string:drift_up", "drift_up", s_2.o(9886L, 20L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 15:
                return new StringResource("string:error", "error", s_2.o(9907L, 21L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 16:
                return new StringResource("string:filter_debug_title", "filter_debug_title", s_2.o(9929L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 17:
                return new StringResource("string:filter_type_label", "filter_type_label", s_2.o(9972L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 18:
                return new StringResource("string:coaching_spikes_format", "coaching_spikes_format", s_2.o(6535L, 46L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 19:
                return new StringResource("string:filtered_pitch_format", "filtered_pitch_format", s_2.o(10014L, 61L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 20:
                return new StringResource("string:haptic_feedback", "haptic_feedback", s_2.o(10076L, 43L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 21:
                return new StringResource("string:health_degraded", "health_degraded", s_2.o(10120L, 35L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 22:
                return new StringResource("string:health_nominal", "health_nominal", s_2.o(10156L, 34L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 23:
                return new StringResource("string:health_unreliable", "health_unreliable", s_2.o(10191L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 24:
                return new StringResource("string:indicator_size_extra_large", "indicator_size_extra_large", s_2.o(10309L, 50L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 25:
                return new StringResource("string:coaching_grouping_wide", "coaching_grouping_wide", s_2.o(6140L, 46L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 26:
                // Index 26 is the _desc entry for the key at index 24; related keys are not always
                // adjacent, so check the index of each key separately.
                return new StringResource("string:indicator_size_extra_large_desc", "indicator_size_extra_large_desc", s_2.o(10233L, 75L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 27:
                return new StringResource("string:indicator_size_label", "indicator_size_label", s_2.o(10360L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 28:
                return new StringResource("string:indicator_size_large", "indicator_size_large", s_2.o(10479L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // Every index missing from the cases above reaches this branch, so a bad index quietly
            // returns coaching_timeline_header and raises no error.
            default:
                // Every call creates a new StringResource, so two calls with the same index give separate
                // objects built from the same arguments.
                return new StringResource("string:coaching_timeline_header", "coaching_timeline_header", s_2.o(6582L, 56L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
        }
    }
}
