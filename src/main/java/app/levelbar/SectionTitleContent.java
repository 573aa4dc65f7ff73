/*
 * Composable tab content that shows a section's icon with its localized title, coloured
 * `textColor` when `selected` is that section and `secondaryTextColor` otherwise. Variant 0 draws
 * the training sessions tab, and any other variant draws the settings tab. Each branch resolves
 * its label through the composer and skips to the end of its group when the `$changed` bits allow.
 */
package app.levelbar;

import app.color.TimerColors;
import app.compose.foundation.Theme;
import app.compose.functions.ComposableFunction;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerImpl;
import app.compose.ui.Modifier;
import singleton.CursorUtil;
import app.resources.StringResource;
import app.strings.SettingsStrings;
import app.strings.StringResources3;
import app.util2.DataUtils;
import app.util2.StringResources;
import app.vector.path.ImageVector;
import app.xray.ui.IconWidget;
import kotlin.Unit;

/** Tab icon for a section, highlighted when that section is {@code selected}. */
public final class SectionTitleContent implements ComposableFunction {
    /**
     * 0 selects the sessions tab; every other value, including negatives, selects the settings
     * tab.
     */
    public final int variant;
    /**
     * Compared by reference with a `SectionKind` constant. A null value never matches, so both
     * tabs then use the secondary color.
     */
    public final SectionKind selected;

    public SectionTitleContent(SectionKind selected, int variant) {
        this.variant = variant;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        int which = variant;
        final Composer $composer2 = (Composer) $composer;
        final int $changed1 = (Integer) $changed;
        switch (which) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) $composer2;
                    if (composer.shouldRecompose($changed1 & 1, ($changed1 & 3) != 2)) {
                        ImageVector icon = CursorUtil.buildIcon();
                        // The string resource is read through `getValue()` and resolved with the
                        // composer on every recomposition, not stored in this object.
                        String label = StringResources.resolve((StringResource) StringResources3.trainingSessionsTitle.getValue(), composer);
                        // For example, with `selected` equal to `SESSIONS` this tab gets
                        // `textColor`, and the settings tab built by the default branch gets
                        // `secondaryTextColor`.
                        long color = (selected == SectionKind.SESSIONS) ? TimerColors.textColor : TimerColors.secondaryTextColor;
                        // 24 padding matches the settings branch, so both tabs have the same icon
                        // size; `384` is passed through as the flags.
                        IconWidget.show(icon, label, Theme.padding(Modifier.INSTANCE, 24), color, composer, 384, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ComposerImpl composer = (ComposerImpl) $composer2;
                    if (composer.shouldRecompose($changed1 & 1, ($changed1 & 3) != 2)) {
                        ImageVector icon = DataUtils.buildGearSixIcon();
                        String label = StringResources.resolve((StringResource) SettingsStrings.settingsTitle.getValue(), composer);
                        // Mirrors the sessions branch, with `SETTINGS` as the highlight condition.
                        long color = (selected == SectionKind.SETTINGS) ? TimerColors.textColor : TimerColors.secondaryTextColor;
                        IconWidget.show(icon, label, Theme.padding(Modifier.INSTANCE, 24), color, composer, 384, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
