package app.strings;

import A1.s_2;
import a7.a_2;
import l8.v_2;

/**
 * Same layout as FirstStringResourceFactory, but with its own key set. Indexes 0 through 28 have
 * explicit cases, and any other int, including negatives and 29 and up, lands on default and gets
 * coaching_timeline_header.
 */
public final class SecondStringResourceFactory implements a_2 {
    /**
     * Fixed at construction, and invoke reads nothing else, so an instance always maps to one key.
     */
    public final int index;

    public SecondStringResourceFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The index is the only contract with callers. The case order mixes coaching keys into the
        // device, drift and indicator keys (cases 1, 7, 13, 18, 25), so reordering or inserting
        // cases changes which string each existing index returns.
        switch (this.index) {
            case 0:
                // All cases share one resource path and differ only in key and the two numbers
                // beside it. Those numbers belong to their key and must travel with it if the key
                // moves to another case.
                return new v_2("string:device_gate_icon_desc", s_2.o(9224L, 65L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 1:
                return new v_2("string:coaching_grouping_moderate", s_2.o(6033L, 54L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 2:
                return new v_2("string:device_gate_retry", s_2.o(9290L, 45L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 3:
                return new v_2("string:device_gate_supported_devices", s_2.o(9336L, 69L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 4:
                return new v_2("string:device_gate_title", s_2.o(9406L, 53L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 5:
                return new v_2("string:device_warning_body", s_2.o(9460L, 219L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 6:
                return new v_2("string:device_warning_dismiss", s_2.o(9680L, 38L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 7:
                return new v_2("string:coaching_spike_singular", s_2.o(6487L, 47L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 8:
                return new v_2("string:device_warning_title", s_2.o(9719L, 56L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 9:
                return new v_2("string:dismiss", s_2.o(9776L, 27L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 10:
                return new v_2("string:drift_down", s_2.o(9804L, 26L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 11:
                return new v_2("string:drift_left", s_2.o(9831L, 26L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 12:
                return new v_2("string:drift_right", s_2.o(9858L, 27L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 13:
                return new v_2("string:coaching_grouping_tight", s_2.o(6088L, 51L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 14:
                return new v_2("string:drift_up", s_2.o(9886L, 20L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 15:
                return new v_2("string:error", s_2.o(9907L, 21L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 16:
                return new v_2("string:filter_debug_title", s_2.o(9929L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 17:
                return new v_2("string:filter_type_label", s_2.o(9972L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 18:
                return new v_2("string:coaching_spikes_format", s_2.o(6535L, 46L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 19:
                return new v_2("string:filtered_pitch_format", s_2.o(10014L, 61L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 20:
                return new v_2("string:haptic_feedback", s_2.o(10076L, 43L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 21:
                return new v_2("string:health_degraded", s_2.o(10120L, 35L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 22:
                return new v_2("string:health_nominal", s_2.o(10156L, 34L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 23:
                return new v_2("string:health_unreliable", s_2.o(10191L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 24:
                return new v_2("string:indicator_size_extra_large", s_2.o(10309L, 50L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 25:
                return new v_2("string:coaching_grouping_wide", s_2.o(6140L, 46L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 26:
                return new v_2("string:indicator_size_extra_large_desc", s_2.o(10233L, 75L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 27:
                return new v_2("string:indicator_size_label", s_2.o(10360L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 28:
                return new v_2("string:indicator_size_large", s_2.o(10479L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            default:
                // Every call creates a new v_2, so two calls with the same index give separate
                // objects built from the same arguments.
                return new v_2("string:coaching_timeline_header", s_2.o(6582L, 56L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
        }
    }
}
