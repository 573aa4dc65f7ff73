/*
 * Composable content that draws an icon with a label, taking the checked or unchecked icon and
 * label from the checked flag and tinting both with AppColors.primary. variant selects the size
 * passed to Theme.size: 0 gives 36 and any other value gives 24; apart from that the two branches
 * match.
 */
package app.ui.shots;

import app.reflect.types.CoroutineUtilsKt;
import app.vector.path.IconPath;
import app.xray.ui.IconWidget;
import core.Unit;
import functions.ComposableFunction;
import helpers.UiHelpers;
import layout.EmptyModifier;
import app.theme.AppColors;
import runtime.Composer;
import runtime.ComposerCore;

import theme.Theme;

public final class SelectableLabelContent implements ComposableFunction {
    public final int variant;
    public final boolean checked;
    public final String checkedLabel;
    public final String uncheckedLabel;

    public SelectableLabelContent(int variant, String checkedLabel, String uncheckedLabel, boolean checked) {
        this.variant = variant;
        this.checked = checked;
        this.checkedLabel = checkedLabel;
        this.uncheckedLabel = uncheckedLabel;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        // Flags arrive boxed; unboxing throws NullPointerException on null and ClassCastException
        // on a non-Integer.
        int flags = (Integer) flagsArg;
        switch (variant) {
            case 0:
                {
                    // Skip recomposition when nothing changed.
                    boolean changed = (flags & 3) != 2;
                    // Example: flags 2 gives changed false and forced 0; flags 3 gives changed
                    // true and forced 1; flags 0 gives changed true and forced 0. shouldRun
                    // receives both and decides whether to draw.
                    int forced = flags & 1;
                    ComposerCore core = (ComposerCore) composer;
                    if (core.shouldRun(forced, changed)) {
                        boolean checked = this.checked;
                        // checkedIcon comes from CoroutineUtilsKt and uncheckedIcon from
                        // UiHelpers; the label follows the same flag, so icon and text always
                        // agree.
                        IconPath icon = checked ? CoroutineUtilsKt.checkedIcon() : UiHelpers.uncheckedIcon();
                        String label = checked ? this.checkedLabel : this.uncheckedLabel;
                        long tint = AppColors.primary;
                        IconWidget.render(icon, label, Theme.size(EmptyModifier.INSTANCE, 36), tint, core, 3456, 0);
                    } else {
                        // This path draws nothing and calls skipToGroupEnd instead; both paths
                        // return Unit.
                        core.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    boolean changed = (flags & 3) != 2;
                    int forced = flags & 1;
                    ComposerCore core = (ComposerCore) composer;
                    if (core.shouldRun(forced, changed)) {
                        boolean checked = this.checked;
                        IconPath icon = checked ? CoroutineUtilsKt.checkedIcon() : UiHelpers.uncheckedIcon();
                        String label = checked ? this.checkedLabel : this.uncheckedLabel;
                        long tint = AppColors.primary;
                        // Same as the variant 0 branch except for the size 24.
                        IconWidget.render(icon, label, Theme.size(EmptyModifier.INSTANCE, 24), tint, core, 3456, 0);
                    } else {
                        core.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
