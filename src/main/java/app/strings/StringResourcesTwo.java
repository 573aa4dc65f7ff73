/*
 * Gives a second table mapping integer ids to Compose string resources, each built only when
 * invoke runs. An instance stores its id, and invoke switches on it to construct a new
 * StringResource from the "string:"-prefixed key, the bare name and a HashUtil.resourceRef over
 * two long values and the strings.commonMain.cvr path. Ids 0 to 28 have fixed entries and any
 * other id takes the default branch. The numbering is independent of StringResourcesOne, so the
 * same id names a different resource in each class.
 */
package app.strings;

import kotlin.jvm.functions.Function0;
import resources.HashUtil;
import org.jetbrains.compose.resources.StringResource;

/**
 * Like StringResourcesOne it is a Function0, so Strings can wrap an instance in LazyKt.lazy and
 * defer building the resource until the Lazy is first read.
 */
public final class StringResourcesTwo implements Function0 {
    /**
     * Chosen once at construction and never changed; two instances with equal ids build resources
     * from the same arguments but as separate objects.
     */
    public final int $id;

    /**
     * Stores the id unchecked; callers must keep to the numbering below, since an unknown id is
     * not an error here.
     */
    public StringResourcesTwo(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke() {
        // Ids are shared only by convention with the call sites in Strings. Renumbering a case
        // here changes the string shown wherever that id is used, with no compile-time error.
        switch (this.$id) {
            case 0:
                // Id 0 yields onboarding_next, while id 0 in StringResourcesOne yields
                // indicator_size_large_desc, so the class as well as the id decides the resource.
                return new StringResource("string:onboarding_next", "onboarding_next", HashUtil.resourceRef(12159L, 31L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 1:
                // Strings.coachingRatingGood is built from StringResourcesTwo(1), which lands
                // here; StringResourcesOne(1) would instead give indicator_size_standard.
                return new StringResource("string:coaching_rating_good", "coaching_rating_good", HashUtil.resourceRef(6283L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 2:
                // Id 2 backs Strings.coachingTrendSteady; the other two trend entries, declining
                // and improving, come from StringResourcesOne ids 10 and 21.
                return new StringResource("string:coaching_trend_steady", "coaching_trend_steady", HashUtil.resourceRef(6777L, 57L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 3:
                return new StringResource("string:onboarding_skip", "onboarding_skip", HashUtil.resourceRef(12191L, 31L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 4:
                // Cases are not sorted by name either: profile_delete_confirm sits at id 4 between
                // onboarding entries, so an id cannot be worked out from the name alone.
                return new StringResource("string:profile_delete_confirm", "profile_delete_confirm", HashUtil.resourceRef(13607L, 118L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 5:
                return new StringResource("string:onboarding_step1_desc", "onboarding_step1_desc", HashUtil.resourceRef(12223L, 149L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 6:
                return new StringResource("string:profile_delete_title", "profile_delete_title", HashUtil.resourceRef(13726L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 7:
                return new StringResource("string:profile_edit", "profile_edit", HashUtil.resourceRef(13849L, 28L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 8:
                return new StringResource("string:profile_edit_title", "profile_edit_title", HashUtil.resourceRef(13806L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 9:
                return new StringResource("string:profile_expand", "profile_expand", HashUtil.resourceRef(13878L, 30L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 10:
                return new StringResource("string:profile_include_threshold", "profile_include_threshold", HashUtil.resourceRef(13909L, 69L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 11:
                return new StringResource("string:profile_manual", "profile_manual", HashUtil.resourceRef(14038L, 30L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 12:
                return new StringResource("string:profile_manual_calibration", "profile_manual_calibration", HashUtil.resourceRef(13979L, 58L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 13:
                return new StringResource("string:profile_mounting_label", "profile_mounting_label", HashUtil.resourceRef(14069L, 54L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 14:
                // Id 14 is onboarding_step5_title while id 17 is onboarding_step1_title, so
                // neighbouring names can be far apart in the numbering.
                return new StringResource("string:onboarding_step5_title", "onboarding_step5_title", HashUtil.resourceRef(13201L, 50L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 15:
                return new StringResource("string:profile_name_hint", "profile_name_hint", HashUtil.resourceRef(14124L, 57L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 16:
                return new StringResource("string:profile_name_label", "profile_name_label", HashUtil.resourceRef(14182L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 17:
                return new StringResource("string:onboarding_step1_title", "onboarding_step1_title", HashUtil.resourceRef(12373L, 54L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 18:
                return new StringResource("string:profile_notes_hint", "profile_notes_hint", HashUtil.resourceRef(14225L, 58L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 19:
                return new StringResource("string:profile_notes_label", "profile_notes_label", HashUtil.resourceRef(14284L, 51L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 20:
                return new StringResource("string:profile_save", "profile_save", HashUtil.resourceRef(14534L, 28L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 21:
                return new StringResource("string:profile_save_current", "profile_save_current", HashUtil.resourceRef(14336L, 64L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 22:
                return new StringResource("string:profile_save_subtitle", "profile_save_subtitle", HashUtil.resourceRef(14401L, 89L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 23:
                return new StringResource("string:profile_save_title", "profile_save_title", HashUtil.resourceRef(14491L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 24:
                return new StringResource("string:profile_select", "profile_select", HashUtil.resourceRef(14600L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 25:
                return new StringResource("string:onboarding_subtitle", "onboarding_subtitle", HashUtil.resourceRef(13252L, 71L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 26:
                return new StringResource("string:profile_selected", "profile_selected", HashUtil.resourceRef(14563L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 27:
                return new StringResource("string:profile_threshold_format", "profile_threshold_format", HashUtil.resourceRef(14643L, 60L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 28:
                return new StringResource("string:profile_threshold_median", "profile_threshold_median", HashUtil.resourceRef(14704L, 56L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // Any id other than 0 to 28, such as 29, -1 or 100, falls through to
            // onboarding_step2_desc rather than failing, which hides a wrong id at run time.
            default:
                return new StringResource("string:onboarding_step2_desc", "onboarding_step2_desc", HashUtil.resourceRef(12428L, 161L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
        }
    }
}
