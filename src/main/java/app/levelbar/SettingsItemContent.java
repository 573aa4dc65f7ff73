/*
 * Composable content with two layouts chosen by `variant`. Variant 0 emits a row: when `first` is
 * null it shows an icon (with `second`) followed by an 8-unit spacer, otherwise a 26-unit spacer,
 * and then `third` as text. Any other variant emits a column padded by 16, with a resolved title,
 * an 8-unit gap, and three numbered step rows built from `first`, `second` and `third`. Both
 * branches emit their layout node by hand: start a reusable node, create or reuse it, apply the
 * measure policy, locals, key hash, init and modifier, emit the children, then close with
 * `end(true)`.
 */
package app.levelbar;

import app.calibration.CalibrationState;
import app.color.TimerColors;
import app.compose.foundation.Arrangement;
import app.compose.foundation.ColumnLayout;
import app.compose.foundation.ColumnMeasurePolicy;
import app.compose.foundation.RowLayout;
import app.compose.foundation.RowMeasurePolicy;
import app.compose.foundation.Spacer;
import app.compose.foundation.Theme;
import app.compose.functions.ComposableFunction;
import app.compose.node.ComposeNodeFactory;
import app.compose.node.ComposeNodeHolders;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.ComposerUtils;
import app.compose.runtime.CompositionLocals;
import app.compose.ui.Alignments;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierChain;
import app.compose.ui.ModifierComposer;
import app.resources.StringResource;
import app.strings.StringResourceKeys;
import app.theme.ColorRoles;
import app.util2.StringResources;
import app.xray.ui.IconWidget;
import app.xray.ui.TextWidget;
import kotlin.Unit;

/** Settings row (variant 0) or titled list of three steps (other variants). */
public final class SettingsItemContent implements ComposableFunction {
    /**
     * 0 selects the row layout; every other value selects the step list.
     */
    public final int variant;
    /**
     * In the row, only its nullness is used, to choose between icon and spacer; in the list it is
     * the text of step 1.
     */
    public final String first;
    /**
     * In the row it is passed with the icon, so it matters only when `first` is null; in the list
     * it is step 2.
     */
    public final String second;
    /**
     * The visible text in both layouts: the row's label, or step 3 of the list.
     */
    public final String third;

    /**
     * `variant` comes first here, unlike the other content classes in this package, which take it
     * last.
     */
    public SettingsItemContent(int variant, String first, String second, String third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (variant) {
            case 0:
                {
                    final Composer $composer2 = (Composer) $composer;
                    final int $changed1 = (Integer) $changed;
                    ComposerImpl composer = (ComposerImpl) $composer2;
                    if (composer.shouldRecompose($changed1 & 1, ($changed1 & 3) != 2)) {
                        Modifier modifier = Modifier.INSTANCE;
                        // Row children start at the leading edge and are centred vertically; `48`
                        // is passed through as flags.
                        RowMeasurePolicy measurePolicy = RowLayout.measurePolicy(Arrangement.START, Alignments.CENTER_VERTICALLY, composer, 48);
                        // `Long.hashCode` folds the 64-bit key into an int as the high half XOR
                        // the low half. For example, 0x1_00000002 becomes 1 ^ 2 = 3.
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocals locals = composer.currentLocals();
                        // The modifier is materialized against this composer before the node
                        // starts, so the value set on the node below is a `ModifierChain`.
                        ModifierChain materialized = ModifierComposer.materialize(composer, modifier);
                        ComposeNodeFactory factory = ComposeNodeHolders.CONSTRUCTOR;
                        // Emit the row node and apply its measure policy, locals and modifier.
                        composer.startReusableNode();
                        // On first insertion a new node is created from the factory; on later
                        // passes the existing node at this position is reused, and the setters
                        // below update it.
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // The measure policy, locals, key hash, init and modifier are applied in
                        // this order on every pass, both after `createNode` and after `useNode`.
                        ComposerUtils.set(composer, ComposeNodeHolders.SET_MEASURE_POLICY, measurePolicy);
                        ComposerUtils.set(composer, ComposeNodeHolders.SET_LOCALS, locals);
                        ComposerUtils.setKeyHash(composer, keyHash, ComposeNodeHolders.SET_KEY_HASH);
                        ComposerUtils.init(composer, ComposeNodeHolders.INIT_NODE);
                        ComposerUtils.set(composer, ComposeNodeHolders.SET_MODIFIER, materialized);
                        // The two branches open replace groups with different keys, so switching
                        // `first` between null and non-null replaces that part of the row instead
                        // of reusing it.
                        if (first == null) {
                            composer.startReplaceGroup(-521678205);
                            // The icon and the 8-unit spacer together are meant to take up about
                            // the same width as the 26-unit spacer in the other branch, keeping
                            // `third` aligned across rows.
                            IconWidget.show(StringResources.getIcon(), second, Theme.padding(modifier, 18), TimerColors.iconColor, composer, 3456, 0);
                            Spacer.widget(composer, Theme.spacing(modifier, 8));
                            // `end(false)` closes only the replace group; the row node is still
                            // open.
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-521227930);
                            Spacer.widget(composer, Theme.spacing(modifier, 26));
                            composer.end(false);
                        }
                        // Emitted in both cases as the last child of the row.
                        TextWidget.show(third, null, TimerColors.textColor, CalibrationState.textSize(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                        // Closes the row node opened by `startReusableNode`.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    final Composer $composer2 = (Composer) $composer;
                    final int $changed1 = (Integer) $changed;
                    ComposerImpl composer = (ComposerImpl) $composer2;
                    if (composer.shouldRecompose($changed1 & 1, ($changed1 & 3) != 2)) {
                        Modifier modifier = Modifier.INSTANCE;
                        // Padding is applied before materializing, so the whole column, title and
                        // steps included, is inset by 16.
                        ModifierChain padded = Spacer.padding(modifier, 16);
                        // Children are stacked from the top and aligned to the start edge; `0`
                        // flags.
                        ColumnMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangement.TOP, Alignments.START, composer, 0);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocals locals = composer.currentLocals();
                        ModifierChain materialized = ModifierComposer.materialize(composer, padded);
                        ComposeNodeFactory factory = ComposeNodeHolders.CONSTRUCTOR;
                        // Emit the column node and apply its measure policy, locals and modifier.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerUtils.set(composer, ComposeNodeHolders.SET_MEASURE_POLICY, measurePolicy);
                        ComposerUtils.set(composer, ComposeNodeHolders.SET_LOCALS, locals);
                        ComposerUtils.setKeyHash(composer, keyHash, ComposeNodeHolders.SET_KEY_HASH);
                        ComposerUtils.init(composer, ComposeNodeHolders.INIT_NODE);
                        ComposerUtils.set(composer, ComposeNodeHolders.SET_MODIFIER, materialized);
                        // The list title comes from a string resource, not from any of the three
                        // fields.
                        String title = StringResources.resolve((StringResource) StringResourceKeys.value.getValue(), composer);
                        TextWidget.show(title, null, TimerColors.textColor, CalibrationState.textSize(14), ColorRoles.DEFAULT, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058);
                        Spacer.widget(composer, Theme.gap(modifier, 8));
                        // Each step row gets its number as a literal string, `"1"` to `"3"`, and
                        // its text from the matching field; null fields are passed on unchanged.
                        Group3.StepRow("1", first, composer, 6);
                        Group3.StepRow("2", second, composer, 6);
                        Group3.StepRow("3", third, composer, 6);
                        // Closes the column node; the order above is the visual order of title,
                        // gap and steps.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
