/*
 * Composable content for one speed option: draws its formatted label in 14 sp text, bold and
 * primary-coloured when the option equals the current speed, normal weight and muted otherwise.
 */
package app.ui.shots;

import app.xray.ui.TextWidget;
import core.Unit;
import fonts.FontWeights;
import functions.ComposableFunction;
import helpers.UiHelpers;
import app.theme.AppColors;
import runtime.Composer;
import runtime.ComposerCore;

public final class SpeedLabelContent implements ComposableFunction {
    public final float option;
    public final float current;

    public SpeedLabelContent(float option, float current) {
        this.option = option;
        this.current = current;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = (Integer) flagsArg;
        // Skip recomposition when nothing changed.
        boolean changed = (flags & 3) != 2;
        // Example: flags 2 yields changed false and forced 0, while flags 1 yields changed true
        // and forced 1.
        int forced = flags & 1;
        ComposerCore core = (ComposerCore) composer;
        if (core.shouldRun(forced, changed)) {
            float option = this.option;
            String label = ChartSections.formatSpeed(option);
            float current = this.current;
            // Selection uses exact float equality, so 1.5f matches only an option stored as
            // exactly 1.5f; a computed 1.4999999f is drawn unselected.
            TextWidget.render(label, null, option == current ? AppColors.primary : AppColors.muted, UiHelpers.sp(14), option == current ? FontWeights.bold : FontWeights.normal, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, core, 24576, 0, 262058);
        } else {
            core.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
