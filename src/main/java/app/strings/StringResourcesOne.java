/*
 * Turns a small integer id into one Compose string resource, and does so only when invoke is
 * called. Each instance keeps its id, and invoke switches on it to build a new StringResource from
 * three parts: a "string:"-prefixed key, the bare name, and a HashUtil.resourceRef made from two
 * long values and the shared strings.commonMain.cvr path. Ids 0 to 28 each pick a fixed entry, and
 * every other id falls to the default branch. The id-to-resource mapping exists only in the case
 * order here and in the ids that Strings passes in.
 */
package app.strings;

import kotlin.jvm.functions.Function0;
import resources.HashUtil;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements Kotlin's Function0 so an instance can be handed straight to LazyKt.lazy. Its raw
 * Object return type is why Strings casts the cached value back to StringResource.
 */
public final class StringResourcesOne implements Function0 {
    /**
     * Selects the switch case in invoke; it is final and set only in the constructor, so a given
     * instance always yields the same resource name.
     */
    public final int $id;

    /**
     * Accepts any int without a range check; a negative id or one above 28 is not rejected here
     * but later lands in the default branch of invoke.
     */
    public StringResourcesOne(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke() {
        // Ids are not in alphabetical order of names: for example 7 is coaching_no_shots and 10 is
        // coaching_trend_declining. Inserting or reordering a case therefore shifts which resource
        // every caller's id refers to.
        switch (this.$id) {
            case 0:
                // Each case repeats one shape: the first argument is the second with a "string:"
                // prefix. Only the names and the two long values change between cases, while the
                // file path is the same in all of them.
                return new StringResource("string:indicator_size_large_desc", "indicator_size_large_desc", HashUtil.resourceRef(10409L, 69L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 1:
                return new StringResource("string:indicator_size_standard", "indicator_size_standard", HashUtil.resourceRef(10597L, 43L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 2:
                return new StringResource("string:indicator_size_standard_desc", "indicator_size_standard_desc", HashUtil.resourceRef(10516L, 80L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 3:
                return new StringResource("string:jit_tooltip_cant", "jit_tooltip_cant", HashUtil.resourceRef(10641L, 116L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 4:
                return new StringResource("string:jit_tooltip_dismiss_cd", "jit_tooltip_dismiss_cd", HashUtil.resourceRef(10758L, 38L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 5:
                return new StringResource("string:jit_tooltip_gauge", "jit_tooltip_gauge", HashUtil.resourceRef(10797L, 105L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 6:
                return new StringResource("string:jit_tooltip_record", "jit_tooltip_record", HashUtil.resourceRef(10903L, 82L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 7:
                return new StringResource("string:coaching_no_shots", "coaching_no_shots", HashUtil.resourceRef(6187L, 49L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 8:
                // Id 8 backs Strings.keepScreenOn, so getKeepScreenOn resolves to keep_screen_on.
                return new StringResource("string:keep_screen_on", "keep_screen_on", HashUtil.resourceRef(11073L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 9:
                return new StringResource("string:keep_screen_on_description", "keep_screen_on_description", HashUtil.resourceRef(10986L, 86L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 10:
                return new StringResource("string:coaching_trend_declining", "coaching_trend_declining", HashUtil.resourceRef(6639L, 68L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 11:
                return new StringResource("string:line_thickness_extra_thick", "line_thickness_extra_thick", HashUtil.resourceRef(11180L, 50L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 12:
                return new StringResource("string:line_thickness_extra_thick_desc", "line_thickness_extra_thick_desc", HashUtil.resourceRef(11116L, 63L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 13:
                return new StringResource("string:line_thickness_label", "line_thickness_label", HashUtil.resourceRef(11231L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 14:
                return new StringResource("string:line_thickness_standard", "line_thickness_standard", HashUtil.resourceRef(11345L, 43L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 15:
                return new StringResource("string:line_thickness_standard_desc", "line_thickness_standard_desc", HashUtil.resourceRef(11280L, 64L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 16:
                return new StringResource("string:line_thickness_thick", "line_thickness_thick", HashUtil.resourceRef(11447L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 17:
                return new StringResource("string:line_thickness_thick_desc", "line_thickness_thick_desc", HashUtil.resourceRef(11389L, 57L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 18:
                return new StringResource("string:load_more_sessions", "load_more_sessions", HashUtil.resourceRef(11484L, 58L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 19:
                // Id 19 is the one Strings uses for coachingRatingExcellent:
                // StringResourcesOne(19) reaches this case and yields the
                // coaching_rating_excellent resource.
                return new StringResource("string:coaching_rating_excellent", "coaching_rating_excellent", HashUtil.resourceRef(6237L, 45L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 20:
                return new StringResource("string:loading", "loading", HashUtil.resourceRef(11543L, 31L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 21:
                return new StringResource("string:coaching_trend_improving", "coaching_trend_improving", HashUtil.resourceRef(6708L, 68L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 22:
                return new StringResource("string:low_fidelity_banner_body", "low_fidelity_banner_body", HashUtil.resourceRef(11575L, 140L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 23:
                return new StringResource("string:low_fidelity_banner_dismiss_cd", "low_fidelity_banner_dismiss_cd", HashUtil.resourceRef(11716L, 50L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 24:
                return new StringResource("string:low_fidelity_banner_title", "low_fidelity_banner_title", HashUtil.resourceRef(11767L, 81L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 25:
                return new StringResource("string:low_fidelity_status_dot_cd", "low_fidelity_status_dot_cd", HashUtil.resourceRef(11849L, 90L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 26:
                return new StringResource("string:navigate_back", "navigate_back", HashUtil.resourceRef(11940L, 29L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 27:
                return new StringResource("string:no_sessions_message", "no_sessions_message", HashUtil.resourceRef(11970L, 95L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 28:
                return new StringResource("string:no_sessions_title", "no_sessions_title", HashUtil.resourceRef(12066L, 45L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // Catches id 29 and also every out-of-range id, so a mistaken id silently returns
            // onboarding_get_started instead of throwing. Strings relies on id 29 reaching this
            // branch for onboardingGetStarted.
            default:
                return new StringResource("string:onboarding_get_started", "onboarding_get_started", HashUtil.resourceRef(12112L, 46L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
        }
    }
}
