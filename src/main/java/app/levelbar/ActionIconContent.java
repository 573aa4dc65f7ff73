/*
 * Composable content that, depending on `variant`, shows either an icon together with `text` or
 * `text` on its own. Cases 0, 1 and 4 build their vector icons only the first time, from
 * hand-written path commands, and store them in static fields so later compositions reuse the same
 * `ImageVector`. Cases 5 to 8 take icons from other providers and differ only in icon and padding.
 * Cases 2, 3 and the default show plain text with different colors and styles. Every branch checks
 * the `$changed` bits first and calls `skipToGroupEnd` instead of emitting anything when
 * recomposition is not needed.
 */
package app.levelbar;

import app.brush.BrushFactory;
import app.brush.ColorUtils;
import app.brush.SolidBrush;
import app.calibration.CalibrationState;
import app.color.TimerColors;
import app.compose.foundation.Spacer;
import app.compose.foundation.Theme;
import app.compose.functions.ComposableFunction;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerImpl;
import app.compose.text.TextStyleConfig;
import app.compose.ui.Modifier;
import singleton.CursorUtil;
import app.graphics.PathBuilder;
import app.iconcache.IconCache;
import app.icons.IconSet;
import app.icons.filled.EditIconCache;
import app.theme.ColorRoles;
import app.ui.ScreenUtils;
import app.vector.path.ImageVector;
import app.vector.path.VectorBuilder;
import app.vector.path.VectorConstants;
import app.xray.ui.IconWidget;
import app.xray.ui.TextWidget;
import kotlin.Unit;

/** Icon or text content showing {@code text}; {@code variant} selects which one. */
public final class ActionIconContent implements ComposableFunction {
    /**
     * Picks the branch in `invoke`: 0 to 8 are matched explicitly, and every other value,
     * including negatives, falls through to the default plain-text branch.
     */
    public final int variant;
    /**
     * Given to every branch, either as the text that is drawn or as the second argument to
     * `IconWidget.show` next to the icon.
     */
    public final String text;

    public ActionIconContent(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Modifier modifier = Modifier.INSTANCE;
        final Composer $composer2 = (Composer) $composer;
        final int $changed1 = (Integer) $changed;
        ComposerImpl composer = (ComposerImpl) $composer2;
        switch (variant) {
            case 0:
                // The second argument is false only when the low two bits of `$changed1` are
                // exactly binary 10. For example, 2 or 6 give false, while 0, 1 and 3 give true;
                // bit 0 is passed separately.
                if (composer.shouldRecompose($changed1 & 1, ($changed1 & 3) != 2)) {
                    // Build the edit icon once and cache it.
                    ImageVector editIcon = EditIconCache.editIcon;
                    // Only a composition that finds the field still null builds the path; every
                    // later call reuses the stored vector and skips all the path work.
                    if (editIcon == null) {
                        // Width, height and both viewport values are all 24, so path coordinates
                        // map one-to-one onto the icon. Case 4 uses 256 for the viewport pair
                        // instead.
                        VectorBuilder builder = new VectorBuilder("Filled.Edit", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int defaultFillType = VectorConstants.DEFAULT_FILL_TYPE;
                        SolidBrush fill = new SolidBrush(ColorUtils.BLACK);
                        // Two closed subpaths follow, each opened by its own `moveTo` and ended by
                        // `close`, so they are filled as separate shapes.
                        PathBuilder path = new PathBuilder(6, false);
                        path.moveTo(3.0F, 17.25F);
                        path.verticalLineTo(21.0F);
                        path.horizontalLineToRelative(3.75F);
                        path.lineTo(17.81F, 9.94F);
                        path.lineToRelative(-3.75F, -3.75F);
                        path.lineTo(3.0F, 17.25F);
                        path.close();
                        path.moveTo(20.71F, 7.04F);
                        // The relative curve and line steps below are offsets from the current
                        // point. For example, the second `lineToRelative(-2.34, -2.34)` moves from
                        // about (20.71, 5.63) to (18.37, 3.29).
                        path.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                        path.lineToRelative(-2.34F, -2.34F);
                        path.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                        path.lineToRelative(-1.83F, 1.83F);
                        path.lineToRelative(3.75F, 3.75F);
                        path.lineToRelative(1.83F, -1.83F);
                        path.close();
                        // Both subpaths go into the builder as a single path with the black solid
                        // fill. `build()` below must come after this call, or the icon would have
                        // no geometry.
                        VectorBuilder.addPath(builder, path.nodes, fill, 1.0F, 2, 1.0F);
                        editIcon = builder.build();
                        // Writing the result back is what makes the null check above succeed only
                        // once; without it the icon would be rebuilt on every recomposition.
                        EditIconCache.editIcon = editIcon;
                    }
                    // Padding 16 and the accent color; `3456` is passed unchanged as the composer
                    // flags argument.
                    IconWidget.show(editIcon, text, Theme.padding(modifier, 16), TimerColors.accentColor, composer, 3456, 0);
                } else {
                    // Leaves whatever this group emitted last time in place when the `$changed`
                    // check says nothing needs redrawing.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.shouldRecompose($changed1 & 1, ($changed1 & 3) != 2)) {
                    // Build the delete icon once and cache it.
                    ImageVector deleteIcon = CursorUtil.deleteIcon;
                    if (deleteIcon == null) {
                        VectorBuilder builder = new VectorBuilder("Filled.Delete", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int defaultFillType = VectorConstants.DEFAULT_FILL_TYPE;
                        SolidBrush fill = new SolidBrush(ColorUtils.BLACK);
                        PathBuilder path = new PathBuilder(6, false);
                        path.moveTo(6.0F, 19.0F);
                        path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.horizontalLineToRelative(8.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.verticalLineTo(7.0F);
                        path.horizontalLineTo(6.0F);
                        path.verticalLineToRelative(12.0F);
                        path.close();
                        path.moveTo(19.0F, 4.0F);
                        path.horizontalLineToRelative(-3.5F);
                        path.lineToRelative(-1.0F, -1.0F);
                        path.horizontalLineToRelative(-5.0F);
                        path.lineToRelative(-1.0F, 1.0F);
                        path.horizontalLineTo(5.0F);
                        path.verticalLineToRelative(2.0F);
                        path.horizontalLineToRelative(14.0F);
                        path.verticalLineTo(4.0F);
                        path.close();
                        VectorBuilder.addPath(builder, path.nodes, fill, 1.0F, 2, 1.0F);
                        deleteIcon = builder.build();
                        CursorUtil.deleteIcon = deleteIcon;
                    }
                    // The icon color is `mutedColor` reduced to 70 percent alpha by
                    // `withAlpha(0.7F, …)`.
                    IconWidget.show(deleteIcon, text, Theme.padding(modifier, 16), ColorUtils.withAlpha(0.7F, TimerColors.mutedColor), composer, 3456, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                if (composer.shouldRecompose($changed1 & 1, ($changed1 & 3) != 2)) {
                    // Text padded by 16 through `Spacer.padding`, in the accent color, at size
                    // `textSize(14)`, with `TextStyleConfig(3)`; no icon is drawn in this case.
                    TextWidget.show(text, Spacer.padding(modifier, 16), TimerColors.accentColor, CalibrationState.textSize(14), null, null, 0L, null, new TextStyleConfig(3), 0L, 0, false, 0, 0, null, composer, 25008, 0, 261096);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                if (composer.shouldRecompose($changed1 & 1, ($changed1 & 3) != 2)) {
                    // The same size 14 as case 2, but with no modifier, no style config and the
                    // secondary text color.
                    TextWidget.show(text, null, TimerColors.secondaryTextColor, CalibrationState.textSize(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                if (composer.shouldRecompose($changed1 & 1, ($changed1 & 3) != 2)) {
                    // Build the corners-out icon once and cache it.
                    ImageVector cornersOutIcon = IconCache.cornersOut;
                    if (cornersOutIcon == null) {
                        // A 24 by 24 icon over a 256 by 256 viewport, so the path coordinates
                        // below are scaled down by 24/256 when drawn.
                        VectorBuilder builder = new VectorBuilder("CornersOut", 24.0F, 24.0F, 256.0F, 256.0F, 0L, 0, false, 224);
                        // The fill color comes from `BrushFactory.color` with a packed long,
                        // instead of `ColorUtils.BLACK` as in cases 0 and 1.
                        SolidBrush fill = new SolidBrush(BrushFactory.color(4278190080L));
                        PathBuilder path = new PathBuilder(6, false);
                        // Four closed subpaths, one per corner bracket. Each one has 6-unit arcs
                        // at its ends and bend, for example from (214, 88) back to (202, 88) via
                        // `arcToRelative(-12, 0)`.
                        path.moveTo(214.0F, 48.0F);
                        path.lineTo(214.0F, 88.0F);
                        path.arcToRelative(6.0F, 6.0F, false, true, -12.0F, 0.0F);
                        path.lineTo(202.0F, 54.0F);
                        path.lineTo(168.0F, 54.0F);
                        path.arcToRelative(6.0F, 6.0F, false, true, 0.0F, -12.0F);
                        path.horizontalLineToRelative(40.0F);
                        path.arcTo(6.0F, 6.0F, false, true, 214.0F, 48.0F);
                        path.close();
                        path.moveTo(88.0F, 202.0F);
                        path.lineTo(54.0F, 202.0F);
                        path.lineTo(54.0F, 168.0F);
                        path.arcToRelative(6.0F, 6.0F, false, false, -12.0F, 0.0F);
                        path.verticalLineToRelative(40.0F);
                        path.arcToRelative(6.0F, 6.0F, false, false, 6.0F, 6.0F);
                        path.lineTo(88.0F, 214.0F);
                        path.arcToRelative(6.0F, 6.0F, false, false, 0.0F, -12.0F);
                        path.close();
                        path.moveTo(208.0F, 162.0F);
                        path.arcToRelative(6.0F, 6.0F, false, false, -6.0F, 6.0F);
                        path.verticalLineToRelative(34.0F);
                        path.lineTo(168.0F, 202.0F);
                        path.arcToRelative(6.0F, 6.0F, false, false, 0.0F, 12.0F);
                        path.horizontalLineToRelative(40.0F);
                        path.arcToRelative(6.0F, 6.0F, false, false, 6.0F, -6.0F);
                        path.lineTo(214.0F, 168.0F);
                        path.arcTo(6.0F, 6.0F, false, false, 208.0F, 162.0F);
                        path.close();
                        path.moveTo(88.0F, 42.0F);
                        path.lineTo(48.0F, 42.0F);
                        path.arcToRelative(6.0F, 6.0F, false, false, -6.0F, 6.0F);
                        path.lineTo(42.0F, 88.0F);
                        path.arcToRelative(6.0F, 6.0F, false, false, 12.0F, 0.0F);
                        path.lineTo(54.0F, 54.0F);
                        path.lineTo(88.0F, 54.0F);
                        path.arcToRelative(6.0F, 6.0F, false, false, 0.0F, -12.0F);
                        path.close();
                        // The numeric arguments here (`0.0F`, `0`, `4.0F`) differ from the `1.0F`,
                        // `2`, `1.0F` used in cases 0 and 1, so copying a call between cases
                        // changes how the path is added.
                        VectorBuilder.addPath(builder, path.nodes, fill, 0.0F, 0, 4.0F);
                        cornersOutIcon = builder.build();
                        IconCache.cornersOut = cornersOutIcon;
                    }
                    // The corners icon is shown with padding 24 and the icon color.
                    IconWidget.show(cornersOutIcon, text, Theme.padding(modifier, 24), TimerColors.iconColor, composer, 3456, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                if (composer.shouldRecompose($changed1 & 1, ($changed1 & 3) != 2)) {
                    // Cases 5 and 7 show the same clockwise icon and differ only in padding, 28
                    // here and 20 in case 7. Cases 6 and 8 pair the bars icon the same way.
                    IconWidget.show(ScreenUtils.clockClockwiseIcon(), text, Theme.padding(modifier, 28), TimerColors.iconColor, composer, 3456, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                if (composer.shouldRecompose($changed1 & 1, ($changed1 & 3) != 2)) {
                    IconWidget.show(IconSet.getBarsIcon(), text, Theme.padding(modifier, 28), TimerColors.iconColor, composer, 3456, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                if (composer.shouldRecompose($changed1 & 1, ($changed1 & 3) != 2)) {
                    IconWidget.show(ScreenUtils.clockClockwiseIcon(), text, Theme.padding(modifier, 20), TimerColors.iconColor, composer, 3456, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                if (composer.shouldRecompose($changed1 & 1, ($changed1 & 3) != 2)) {
                    IconWidget.show(IconSet.getBarsIcon(), text, Theme.padding(modifier, 20), TimerColors.iconColor, composer, 3456, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldRecompose($changed1 & 1, ($changed1 & 3) != 2)) {
                    // The fallback text has no modifier, a size argument of `0L` rather than
                    // `textSize(14)`, and `ColorRoles.DEFAULT` passed where the other text
                    // branches pass null.
                    TextWidget.show(text, null, TimerColors.iconColor, 0L, ColorRoles.DEFAULT, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1573248, 0, 262074);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
