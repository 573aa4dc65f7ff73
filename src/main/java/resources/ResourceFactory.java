package resources;

import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * Lazy-init group of the first strings chunk (StringResourceKeys): indexes 13 to 29 build the
 * string entries that fill the spaces the other groups leave in the strings file; every other
 * index gets the last entry.
 */
public final class ResourceFactory implements Function0 {
    public final int index;

    public ResourceFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 13:
                return new StringResource("string:about_section_title", "about_section_title", HashUtil.resourceItems(0L, 35L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 14:
                return new StringResource("string:algorithm_tight_hold_desc", "algorithm_tight_hold_desc", HashUtil.resourceItems(1299L, 113L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 15:
                return new StringResource("string:absolute_mode_label", "absolute_mode_label", HashUtil.resourceItems(36L, 47L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 16:
                return new StringResource("string:app_name", "app_name", HashUtil.resourceItems(1413L, 28L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 17:
                return new StringResource("string:audio_feedback_description", "audio_feedback_description", HashUtil.resourceItems(1442L, 146L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 18:
                return new StringResource("string:audio_feedback_title", "audio_feedback_title", HashUtil.resourceItems(1589L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 19:
                return new StringResource("string:average_spread", "average_spread", HashUtil.resourceItems(1638L, 42L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 20:
                return new StringResource("string:back", "back", HashUtil.resourceItems(1681L, 20L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 21:
                return new StringResource("string:best_session", "best_session", HashUtil.resourceItems(1702L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 22:
                return new StringResource("string:breath_hold_hint", "breath_hold_hint", HashUtil.resourceItems(1739L, 124L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 23:
                return new StringResource("string:bug_report_title", "bug_report_title", HashUtil.resourceItems(1864L, 40L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 24:
                return new StringResource("string:age_gate_locked_headline", "age_gate_locked_headline", HashUtil.resourceItems(743L, 80L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 25:
                return new StringResource("string:button_close", "button_close", HashUtil.resourceItems(1905L, 28L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 26:
                return new StringResource("string:button_done", "button_done", HashUtil.resourceItems(1934L, 27L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 27:
                return new StringResource("string:accuracy_notice", "accuracy_notice", HashUtil.resourceItems(84L, 147L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            case 28:
                return new StringResource("string:button_retry", "button_retry", HashUtil.resourceItems(1962L, 32L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            default:
                return new StringResource("string:button_save", "button_save", HashUtil.resourceItems(1995L, 27L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
        }
    }
}
