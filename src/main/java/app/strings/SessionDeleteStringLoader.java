/*
 * Maps an int index, fixed at construction, to one of thirty string resource descriptors, using
 * the same layout as the other loaders in this package. invoke switches on the stored index. Cases
 * 0 to 28 return fixed keys, mostly from the session_ group, and every other value returns
 * onboarding_step4_title through the default branch. Each branch pairs the id "string:" plus the
 * key with the key and with what HashUtil.resourceItems returns for two numbers and one .cvr path.
 * The index never changes, so repeated calls select the same key.
 */
package app.strings;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;
import resources.HashUtil;

/**
 * Implements raw Kotlin Function0, which makes invoke return Object; callers cast the value to
 * StringResource themselves.
 */
public final class SessionDeleteStringLoader implements Function0 {
    /**
     * Fixed at construction and read on every invoke. Nothing limits it to 0..28, and values
     * outside that range fall to the default branch.
     */
    public final int index;

    /**
     * Stores the index without validation, so new SessionDeleteStringLoader(3) later returns
     * session_drift_suffix and new SessionDeleteStringLoader(30) returns onboarding_step4_title.
     */
    public SessionDeleteStringLoader(int index) {
        this.index = index;
    }

    /**
     * Returns a freshly built StringResource on each call, holding the key name and its two numbers from the
     * shared file.
     */
    @Override // a7.a_2
    public final Object invoke() {
        // Keys follow alphabetical order from session_delete_message to session_samples_count,
        // except cases 5, 9, 17 and 20 and the default, which hold onboarding and profile keys.
        // Callers depend on these exact positions, so reordering cases changes results for indices
        // already in use.
        switch (this.index) {
            // Every branch builds the id as "string:" followed by the key given as the second
            // argument, and passes the same .cvr path literal to HashUtil.resourceItems.
            case 0:
                return new StringResource("string:session_delete_message", "session_delete_message", HashUtil.resourceItems(16072L, 130L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 1:
                return new StringResource("string:session_delete_title", "session_delete_title", HashUtil.resourceItems(16203L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 2:
                return new StringResource("string:session_delete_video_warning", "session_delete_video_warning", HashUtil.resourceItems(16252L, 92L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // session_drift_suffix comes before session_drifts_suffix at case 4 because '_' sorts
            // before 's'.
            case 3:
                return new StringResource("string:session_drift_suffix", "session_drift_suffix", HashUtil.resourceItems(16376L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 4:
                return new StringResource("string:session_drifts_suffix", "session_drifts_suffix", HashUtil.resourceItems(16413L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // onboarding_step3_title is out of the alphabetical run, between session_drifts_suffix
            // and session_edit.
            case 5:
                return new StringResource("string:onboarding_step3_title", "onboarding_step3_title", HashUtil.resourceItems(12807L, 50L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 6:
                return new StringResource("string:session_edit", "session_edit", HashUtil.resourceItems(16451L, 28L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 7:
                return new StringResource("string:session_exit", "session_exit", HashUtil.resourceItems(16480L, 32L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 8:
                return new StringResource("string:session_export_csv", "session_export_csv", HashUtil.resourceItems(16513L, 30L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // profile_captured_threshold interrupts the export keys, which continue at case 10.
            case 9:
                return new StringResource("string:profile_captured_threshold", "profile_captured_threshold", HashUtil.resourceItems(13480L, 58L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 10:
                return new StringResource("string:session_export_failed", "session_export_failed", HashUtil.resourceItems(16544L, 49L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // session_export_to_csv precedes session_exported at case 12 because '_' sorts before
            // 'e' after the shared prefix session_export.
            case 11:
                return new StringResource("string:session_export_to_csv", "session_export_to_csv", HashUtil.resourceItems(16594L, 49L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 12:
                return new StringResource("string:session_exported", "session_exported", HashUtil.resourceItems(16644L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 13:
                return new StringResource("string:session_exporting", "session_exporting", HashUtil.resourceItems(16681L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 14:
                return new StringResource("string:session_from_watch", "session_from_watch", HashUtil.resourceItems(16723L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 15:
                return new StringResource("string:session_fullscreen", "session_fullscreen", HashUtil.resourceItems(16766L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 16:
                return new StringResource("string:session_go_back", "session_go_back", HashUtil.resourceItems(16809L, 39L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // onboarding_step4_desc sits out of order between session_go_back and
            // session_has_video.
            case 17:
                return new StringResource("string:onboarding_step4_desc", "onboarding_step4_desc", HashUtil.resourceItems(12858L, 145L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 18:
                return new StringResource("string:session_has_video", "session_has_video", HashUtil.resourceItems(16849L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 19:
                return new StringResource("string:session_linked", "session_linked", HashUtil.resourceItems(16887L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // profile_collapse sits out of order between session_linked and session_loading.
            case 20:
                return new StringResource("string:profile_collapse", "profile_collapse", HashUtil.resourceItems(13539L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 21:
                return new StringResource("string:session_loading", "session_loading", HashUtil.resourceItems(16930L, 47L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 22:
                return new StringResource("string:session_no_video", "session_no_video", HashUtil.resourceItems(16978L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 23:
                return new StringResource("string:session_notes_empty", "session_notes_empty", HashUtil.resourceItems(17015L, 59L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 24:
                return new StringResource("string:session_notes_label", "session_notes_label", HashUtil.resourceItems(17075L, 35L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 25:
                return new StringResource("string:session_notes_placeholder", "session_notes_placeholder", HashUtil.resourceItems(17111L, 49L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 26:
                return new StringResource("string:session_pause", "session_pause", HashUtil.resourceItems(17161L, 29L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 27:
                return new StringResource("string:session_play", "session_play", HashUtil.resourceItems(17191L, 28L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // This is the last explicit case; every larger index, and every negative one, goes to
            // the default.
            case 28:
                return new StringResource("string:session_samples_count", "session_samples_count", HashUtil.resourceItems(17220L, 45L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            // The default catches any other int, so index 29, index 100 and index -1 all return
            // onboarding_step4_title rather than a session key, and invoke does not fail for any
            // index.
            default:
                return new StringResource("string:onboarding_step4_title", "onboarding_step4_title", HashUtil.resourceItems(13004L, 50L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
        }
    }
}
