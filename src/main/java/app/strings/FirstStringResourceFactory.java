/*
 * Builds one Compose StringResource chosen by an int fixed when the object is constructed, so each
 * instance is a zero-argument function tied to a single string entry. The constructor only stores
 * the index, and invoke switches on it. Every branch calls s_2.o with two long constants and the
 * same commonMain strings.cvr path, then passes that result as the third StringResource argument.
 * Because the class implements Function0, an instance can be handed to anything that takes a
 * Kotlin no-argument function, such as LazyKt.lazy, and that caller decides when invoke runs.
 */
package app.strings;

import A1.s_2;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Function0 is implemented as a raw type, so invoke is declared to return Object and callers must
 * cast the result to StringResource themselves.
 */
public final class FirstStringResourceFactory implements Function0 {
    /**
     * Selects the branch taken in invoke. The field is final, so an instance keeps producing the
     * same resource key for its whole life.
     */
    public final int index;

    /**
     * Accepts any int without checking it. Values 0 to 28 pick a listed case; every other value,
     * including negatives and anything from 29 up, reaches the default branch.
     */
    public FirstStringResourceFactory(int index) {
        this.index = index;
    }

    /**
     * Runs the switch again on every call and keeps nothing between calls. Any caching is left to
     * the caller, for example a Lazy wrapping this instance.
     */
    @Override
    public final Object invoke() {
        // The switch alone fixes which index maps to which key, and the order is not alphabetical.
        // For example, index 4 gives coaching_rating_moderate, between consent_body at 3 and
        // consent_data_categories at 5. Renumbering or reordering a case therefore changes what
        // every holder of that index receives.
        switch (this.index) {
            // In each branch the first argument is the key with "string:" put in front, e.g. key
            // consent_accept gives id string:consent_accept. A new case needs both strings written
            // in step.
            case 0:
                // Each key has its own pair of long constants, while the path string is identical
                // in all branches. The constants go to s_2.o unchanged, so moving a case must
                // carry its exact pair with it.
                return new StringResource("string:color_scheme_standard", "color_scheme_standard", s_2.o(7231L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 1:
                return new StringResource("string:color_scheme_standard_desc", "color_scheme_standard_desc", s_2.o(7156L, 74L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 2:
                return new StringResource("string:consent_accept", "consent_accept", s_2.o(7273L, 38L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 3:
                return new StringResource("string:consent_body", "consent_body", s_2.o(7312L, 212L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 4:
                return new StringResource("string:coaching_rating_moderate", "coaching_rating_moderate", s_2.o(6320L, 44L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 5:
                return new StringResource("string:consent_data_categories", "consent_data_categories", s_2.o(7525L, 267L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 6:
                return new StringResource("string:consent_decline", "consent_decline", s_2.o(7793L, 35L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 7:
                return new StringResource("string:cd_skip_forward", "cd_skip_forward", s_2.o(5958L, 39L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 8:
                return new StringResource("string:consent_defer", "consent_defer", s_2.o(7829L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 9:
                return new StringResource("string:consent_no_pii", "consent_no_pii", s_2.o(7867L, 370L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 10:
                return new StringResource("string:consent_privacy_link", "consent_privacy_link", s_2.o(8238L, 60L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 11:
                return new StringResource("string:consent_settings_note", "consent_settings_note", s_2.o(8299L, 85L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 12:
                return new StringResource("string:consent_title", "consent_title", s_2.o(8385L, 61L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 13:
                return new StringResource("string:consent_what_collected_heading", "consent_what_collected_heading", s_2.o(8447L, 66L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 14:
                return new StringResource("string:crosshair_dim", "crosshair_dim", s_2.o(8581L, 25L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 15:
                return new StringResource("string:coaching_rating_needs_practice", "coaching_rating_needs_practice", s_2.o(6365L, 58L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 16:
                return new StringResource("string:crosshair_dim_desc", "crosshair_dim_desc", s_2.o(8514L, 66L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 17:
                return new StringResource("string:crosshair_full", "crosshair_full", s_2.o(8667L, 30L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 18:
                return new StringResource("string:crosshair_full_desc", "crosshair_full_desc", s_2.o(8607L, 59L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 19:
                return new StringResource("string:cloud_sync", "cloud_sync", s_2.o(5998L, 34L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 20:
                return new StringResource("string:crosshair_hidden", "crosshair_hidden", s_2.o(8756L, 32L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 21:
                return new StringResource("string:crosshair_hidden_desc", "crosshair_hidden_desc", s_2.o(8698L, 57L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 22:
                return new StringResource("string:crosshair_visibility_label", "crosshair_visibility_label", s_2.o(8789L, 62L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 23:
                return new StringResource("string:cutoff_format", "cutoff_format", s_2.o(8852L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 24:
                return new StringResource("string:data_quality_high", "data_quality_high", s_2.o(8894L, 49L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 25:
                return new StringResource("string:data_quality_low", "data_quality_low", s_2.o(8944L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 26:
                return new StringResource("string:coaching_shots_in_zone", "coaching_shots_in_zone", s_2.o(6424L, 62L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 27:
                return new StringResource("string:data_quality_moderate", "data_quality_moderate", s_2.o(8993L, 61L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 28:
                return new StringResource("string:data_quality_reason", "data_quality_reason", s_2.o(9055L, 43L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // Catches every index not listed above, so an out-of-range value gives
            // device_gate_body instead of throwing; a wrong index shows up only as the wrong text.
            default:
                // Each invoke call builds a new StringResource, so repeated calls on one instance return
                // distinct objects with equal arguments.
                return new StringResource("string:device_gate_body", "device_gate_body", s_2.o(9099L, 124L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
        }
    }
}
