/*
 * Draws a timer settings panel in two layers chosen by switchTag. Tag 0 wraps everything in a
 * rounded surface, and that surface's content is a second instance of this class with tag 1. Any
 * other tag emits the body: a padded column of headings, a duration option list, a slider for a
 * custom duration, a row of minute choices, two switch rows and two buttons. Every value shown is
 * read from the shared state objects passed in, and the handlers created here are handed those
 * same objects; the save handler receives all of them together.
 */
package app.timer.ui;

import app.actions.DurationSelectAction;
import app.arrangement.BetweenArrangement;
import app.color.TimerColors;
import app.composable.ComposableLambda;
import app.composable.ComposableLambdaFactory;
import app.filter.ui.ButtonContent;
import app.function.Action1;
import app.function.ComposableFunction;
import app.function.ValueProvider;
import app.lang.Unit;
import app.layout.Arrangement;
import app.layout.ColumnLayout;
import app.layout.ColumnMeasurePolicy;
import app.layout.FillModifier;
import app.layout.ModifierFactory;
import app.layout.RowLayout;
import app.layout.RowMeasurePolicy;
import app.layout.SizeModifiers;
import app.layout.SpacedArrangement;
import app.layout.VerticalArrangement;
import app.layout.WeightModifiers;
import app.layoutnode.NodeUpdates;
import app.modifier.Alignments;
import app.modifier.HorizontalAlignment;
import app.modifier.Modifier;
import app.modifier.ModifierChain;
import app.modifier.ModifierComposer;
import app.modifier.VerticalAlignment;
import app.node.ComposeNodeHolders;
import app.node.NodeConstructor;
import app.node.NodeSetter;
import app.node.NodeUpdater;
import app.ranges.FloatRange;
import app.resources.StringResource;
import app.runtime.Composer;
import app.runtime.ComposerConstants;
import app.runtime.ComposerImpl;
import app.runtime.ComposerUtils;
import app.runtime.CompositionLocalMap;
import app.runtime.EmptyMarker;
import app.runtime.FloatState;
import app.runtime.IntStateInt;
import app.runtime.MutableIntState;
import app.runtime.MutableState;
import app.shape.CornerShape;
import app.shape.DpUnits;
import app.strings.StringResources2;
import app.text.ColorRoles;
import app.timer.CountdownDuration;
import app.ui.compose.StateUpdateLambda;
import app.units.CalibrationState;
import app.update.UpdateUiFunction;
import app.util2.DataUtils;
import app.util2.StringResources;
import app.xray.ui.ControlStyles;
import app.xray.ui.SliderDefaults;
import app.xray.ui.SliderWidget;
import app.xray.ui.SurfaceWidget;
import app.xray.ui.SwitchWidget;
import app.xray.ui.TextWidget;

import com.galvotix.sensorkit.motion.LambdaDispatcher;
import com.galvotix.xraykit.ui.ReportSheetAction;

import java.util.Iterator;
import java.util.List;

public final class TimerSettingsContent implements ComposableFunction {
    /**
     * switchTag chooses the branch in invoke: 0 draws the surrounding surface, and every other
     * value draws the settings body.
     */
    public final int switchTag;
    public final MutableState durationState;
    /**
     * minutesState is cast to IntStateInt when the selected minute choice is worked out, so it
     * must be of that type.
     */
    public final MutableIntState minutesState;
    public final Action1 onClose;
    public final ValueProvider onDurationSelected;
    /**
     * This boolean selects the enabled or disabled title and subtitle, decides whether OFF leads
     * the duration options, and is passed to the save button's content.
     */
    public final boolean modifier;
    /**
     * sliderState drives both the custom duration label, truncated to int, and the slider
     * position.
     */
    public final FloatState sliderState;
    /**
     * toggleState and visibleState must each hold a Boolean, because invoke casts their values to
     * Boolean for the switches' checked state.
     */
    public final MutableState toggleState;
    public final MutableState visibleState;

    /**
     * switchTag comes last; the tag 0 branch passes 1 here when it builds the body instance.
     */
    public TimerSettingsContent(boolean modifier, MutableState durationState, MutableIntState minutesState,
            FloatState sliderState, MutableState toggleState, MutableState visibleState,
            ValueProvider onDurationSelected, Action1 onClose, int switchTag) {
        this.switchTag = switchTag;
        this.modifier = modifier;
        this.durationState = durationState;
        this.minutesState = minutesState;
        this.sliderState = sliderState;
        this.toggleState = toggleState;
        this.visibleState = visibleState;
        this.onDurationSelected = onDurationSelected;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.switchTag) {
            case 0: {
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                // Bits 0 and 1 of the incoming flags decide whether to compose: flags 2 give
                // needsCompose false with forceFlag 0, while flags 3 give needsCompose true with
                // forceFlag 1. shouldExecute makes the final call.
                boolean needsCompose = (changedFlags & 3) != 2;
                int forceFlag = changedFlags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, needsCompose)) {
                    // The surface uses a rounded shape with corner value 16 and the panel
                    // background color, and takes the body built below as its content.
                    long backgroundColor = TimerColors.backgroundColor;
                    CornerShape shape = DpUnits.roundedCorner(16);
                    ValueProvider onDurationSelected = this.onDurationSelected;
                    Action1 onClose = this.onClose;
                    // Surface content is the settings body (switchTag 1)
                    ComposableLambda content = ComposableLambdaFactory.composableLambda(
                            -2017876729,
                            new TimerSettingsContent(
                                    this.modifier,
                                    this.durationState,
                                    this.minutesState,
                                    this.sliderState,
                                    this.toggleState,
                                    this.visibleState,
                                    onDurationSelected,
                                    onClose,
                                    1),
                            composerImpl);
                    // The content is a fresh instance of this class with tag 1 that shares the
                    // same state objects and callbacks. It is wrapped by composableLambda under a
                    // fixed key before being handed to the surface.
                    SurfaceWidget.surface(
                            Modifier.Companion, shape, backgroundColor, 0L, 0.0F, 0.0F, content, composerImpl,
                            12583296, 120);
                } else {
                    // When shouldExecute declines, skipToGroupEnd moves past this group without
                    // emitting a new surface.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Every non-zero switchTag lands here and emits the settings body.
            default: {
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                boolean needsCompose = (changedFlags & 3) != 2;
                int forceFlag = changedFlags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, needsCompose)) {
                    Modifier companion = Modifier.Companion;
                    // largeSpacing pads the outer column and separates its major sections, while
                    // smallSpacing and mediumSpacing below are 8 and 12.
                    float largeSpacing = 24;
                    ModifierChain paddedModifier = ModifierFactory.padding(companion, largeSpacing);
                    VerticalArrangement top = Arrangement.top;
                    HorizontalAlignment start = Alignments.start;
                    // Outer column holding all settings
                    ColumnMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(top, start, composerImpl, 0);
                    // Each layout node captures the compound key hash, the current composition
                    // locals and its materialized modifier before startNode. It then writes these
                    // into the node together with its measure policy.
                    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
                    ModifierChain materialized = ModifierComposer.materialize(composerImpl, paddedModifier);
                    NodeConstructor constructor = ComposeNodeHolders.constructor;
                    // This startNode is balanced by the last end(true) in the branch, which runs
                    // after the button row's own end(true).
                    composerImpl.startNode();
                    // While inserting, a new node is built from the shared constructor; otherwise
                    // the existing node at this position is reused and only the setters below
                    // update it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeSetter setMeasurePolicy = ComposeNodeHolders.setMeasurePolicy;
                    ComposerUtils.set(composerImpl, setMeasurePolicy, measurePolicy);
                    NodeSetter setLocals = ComposeNodeHolders.setLocals;
                    ComposerUtils.set(composerImpl, setLocals, localMap);
                    Integer keyHashValue = keyHash;
                    NodeSetter setHash = ComposeNodeHolders.setHash;
                    ComposerUtils.updateHash(composerImpl, keyHashValue, setHash);
                    NodeUpdater invalidate = ComposeNodeHolders.invalidate;
                    // invalidate runs after the hash is set and before the modifier is set, the
                    // same order every node in this method follows.
                    ComposerUtils.invalidate(composerImpl, invalidate);
                    NodeSetter setModifier = ComposeNodeHolders.setModifier;
                    ComposerUtils.set(composerImpl, setModifier, materialized);
                    boolean enabled = this.modifier;
                    String title;
                    // Each branch opens a replaceable group with its own key and closes it with
                    // end(false), so the two text variants occupy distinct groups.
                    if (enabled) {
                        composerImpl.startReplaceableGroup(1645816778);
                        title = StringResources.resolve(
                                (StringResource) StringResources2.timerEnabledText.getValue(), composerImpl);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceableGroup(1645924627);
                        title = StringResources.resolve(
                                (StringResource) StringResources2.timerDisabledText.getValue(), composerImpl);
                        composerImpl.end(false);
                    }
                    // The title uses size 22 with the primary role; the subtitle below uses size
                    // 14 with no role.
                    long titleSize = CalibrationState.sizeOf(22);
                    ColorRoles primary = ColorRoles.primary;
                    TextWidget.text(title, null, TimerColors.titleColor, titleSize, primary, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, composerImpl, 1597824, 0, 262058);
                    float smallSpacing = 8;
                    ModifierFactory.spacer(composerImpl, SizeModifiers.height(companion, smallSpacing));
                    String subtitle;
                    // The subtitle repeats the same test on the boolean field, with its own pair
                    // of group keys.
                    if (enabled) {
                        composerImpl.startReplaceableGroup(1646328743);
                        subtitle = StringResources.resolve(
                                (StringResource) StringResources2.timerSubtitleEnabled.getValue(), composerImpl);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceableGroup(1646439568);
                        subtitle = StringResources.resolve(
                                (StringResource) StringResources2.timerSubtitleDisabled.getValue(), composerImpl);
                        composerImpl.end(false);
                    }
                    long subtitleSize = CalibrationState.sizeOf(14);
                    TextWidget.text(subtitle, null, TimerColors.subtitleColor, subtitleSize, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composerImpl, 24960, 0, 262122);
                    ModifierFactory.spacer(composerImpl, SizeModifiers.height(companion, largeSpacing));
                    // The duration label and the later notes share size 12, the secondary role,
                    // valueColor and a sizeOf(1) value in the slot after the font role.
                    String durationLabel = StringResources.resolve(
                            (StringResource) StringResources2.durationLabel.getValue(), composerImpl);
                    long labelSize = CalibrationState.sizeOf(12);
                    ColorRoles secondary = ColorRoles.secondary;
                    long valueColor = TimerColors.valueColor;
                    TextWidget.text(durationLabel, null, valueColor, labelSize, secondary, null,
                            CalibrationState.sizeOf(1), null, null, 0L, 0, false, 0, 0, null, composerImpl,
                            102261120, 0, 261802);
                    ModifierFactory.spacer(composerImpl, SizeModifiers.height(companion, smallSpacing));
                    // OFF is only offered while enabled
                    List options = enabled
                            ? DataUtils.listOfVarargs(new CountdownDuration[]{CountdownDuration.OFF,
                            CountdownDuration.SECONDS_60, CountdownDuration.SECONDS_90,
                            CountdownDuration.SECONDS_120, CountdownDuration.CUSTOM})
                            : DataUtils.listOfVarargs(new CountdownDuration[]{CountdownDuration.SECONDS_60,
                            CountdownDuration.SECONDS_90, CountdownDuration.SECONDS_120,
                            CountdownDuration.CUSTOM});
                    MutableState durationState = this.durationState;
                    MutableIntState minutesState = this.minutesState;
                    // The option list is handed to UpdateUiFunction along with durationState and
                    // minutesState. With the boolean field true it has five entries starting with
                    // OFF, with it false it has four starting with SECONDS_60, and CUSTOM is last
                    // either way.
                    ModifierFactory.sectionColumn(null, Arrangement.spacedBy(smallSpacing),
                            Arrangement.spacedBy(smallSpacing), null, 0, 0,
                            ComposableLambdaFactory.composableLambda(-703251380,
                                    new UpdateUiFunction(options, durationState, minutesState, 4), composerImpl),
                            composerImpl, 1573296);
                    // The slider section appears only while durationState holds CUSTOM, compared
                    // by identity with the enum constant.
                    CountdownDuration selectedDuration = (CountdownDuration) durationState.getValue();
                    CountdownDuration customDuration = CountdownDuration.CUSTOM;
                    EmptyMarker empty = ComposerConstants.Empty;
                    FloatState sliderState = this.sliderState;
                    if (selectedDuration == customDuration) {
                        composerImpl.startReplaceableGroup(1648802357);
                        ModifierFactory.spacer(composerImpl, SizeModifiers.height(companion, 16));
                        // The label formats the slider value truncated to int, so a value of 97.8
                        // is shown as 97.
                        TextWidget.text(StringResources.resolveFormat(
                                        (StringResource) StringResources2.customDurationFormat.getValue(),
                                        new Object[]{(int) sliderState.floatValue()}, composerImpl),
                                null, valueColor, CalibrationState.sizeOf(12), secondary, null,
                                CalibrationState.sizeOf(1), null, null, 0L, 0, false, 0, 0, null, composerImpl,
                                102261120, 0, 261802);
                        ModifierFactory.spacer(composerImpl, SizeModifiers.height(companion, 4));
                        float sliderValue = sliderState.floatValue();
                        // The Empty check means the LambdaDispatcher is built only on the first
                        // pass, and the stored instance is reused on later passes.
                        Object onValueChange = composerImpl.rememberedValue();
                        if (onValueChange == empty) {
                            onValueChange = new LambdaDispatcher(27, sliderState);
                            composerImpl.updateRememberedValue(onValueChange);
                        }
                        Action1 onValueChangeAction = (Action1) onValueChange;
                        // The slider is limited to 30 through 180, and its colors use the accent
                        // color twice and the border color once.
                        FloatRange range = new FloatRange(30.0F, 180.0F);
                        long sliderAccent = TimerColors.accentColor;
                        SliderWidget.slider(sliderValue, onValueChangeAction, null, false, range, 14,
                                SliderDefaults.colors(sliderAccent, sliderAccent, TimerColors.borderColor,
                                        composerImpl),
                                null, composerImpl, 196656, 332);
                        composerImpl.end(false);
                    } else {
                        // The non-custom branch opens and closes an empty group under its own key,
                        // so a group sits at this position in both cases.
                        composerImpl.startReplaceableGroup(1649905585);
                        composerImpl.end(false);
                    }
                    ModifierFactory.spacer(composerImpl, SizeModifiers.height(companion, 16));
                    // This note is shown whatever duration is selected.
                    TextWidget.text(StringResources.resolve(
                                    (StringResource) StringResources2.customDurationNote.getValue(), composerImpl),
                            null, valueColor, CalibrationState.sizeOf(12), secondary, null,
                            CalibrationState.sizeOf(1), null, null, 0L, 0, false, 0, 0, null, composerImpl,
                            102261120, 0, 261802);
                    ModifierFactory.spacer(composerImpl, SizeModifiers.height(companion, smallSpacing));
                    // Row of minute choices
                    SpacedArrangement rowSpacing = Arrangement.spacedBy(smallSpacing);
                    VerticalAlignment rowTop = Alignments.top;
                    // The minute row spaces its children by smallSpacing and aligns them to the
                    // top.
                    RowMeasurePolicy minutesRowPolicy = RowLayout.measurePolicy(rowSpacing, rowTop, composerImpl, 6);
                    int minutesRowHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap minutesRowLocals = composerImpl.currentCompositionLocalMap();
                    ModifierChain minutesRowModifier = ModifierComposer.materialize(composerImpl, companion);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerUtils.set(composerImpl, setMeasurePolicy, minutesRowPolicy);
                    ComposerUtils.set(composerImpl, setLocals, minutesRowLocals);
                    // applyHash takes both the hash setter and invalidate in a single call, where
                    // the outer column used two separate calls.
                    NodeUpdates.applyHash(minutesRowHash, composerImpl, setHash, composerImpl, invalidate);
                    ComposerUtils.set(composerImpl, setModifier, minutesRowModifier);
                    composerImpl.startReplaceableGroup(-295371274);
                    // The minute choices are fixed at 10, 15 and 20. For each one, the composer's
                    // changed check on the number and the Empty check together decide whether a
                    // new DurationSelectAction is stored.
                    Iterator iterator = DataUtils.listOfVarargs(new Integer[]{10, 15, 20}).iterator();
                    while (iterator.hasNext()) {
                        int minutes = ((Number) iterator.next()).intValue();
                        // A choice is marked selected only when minutesState holds exactly that
                        // number, so a stored 12 leaves all three unselected.
                        boolean isSelected = ((IntStateInt) minutesState).intValue() == minutes;
                        boolean minutesChanged = composerImpl.changed(minutes);
                        Object onSelect = composerImpl.rememberedValue();
                        if (minutesChanged || onSelect == empty) {
                            onSelect = new DurationSelectAction(minutesState, minutes);
                            composerImpl.updateRememberedValue(onSelect);
                        }
                        // Each choice is drawn by TimerLabel with its number, its selected state
                        // and the stored action, passing 0 as the final flags.
                        TimerComponents.TimerLabel(minutes, isSelected, (ValueProvider) onSelect, composerImpl, 0);
                    }
                    // end(false) closes the replaceable group around the loop, and then end(true)
                    // closes the row node; this order matches the group having been opened after
                    // the node.
                    composerImpl.end(false);
                    composerImpl.end(true);
                    ModifierFactory.spacer(composerImpl, SizeModifiers.height(companion, 20));
                    // First switch row
                    FillModifier fillMaxWidth = SizeModifiers.fillMaxWidth;
                    // Both switch rows fill the width and arrange the label column and the switch
                    // with spaceBetween, centering them vertically.
                    BetweenArrangement spaceBetween = Arrangement.spaceBetween;
                    VerticalAlignment centerVertically = Alignments.centerVertically;
                    RowMeasurePolicy toggleRowPolicy =
                            RowLayout.measurePolicy(spaceBetween, centerVertically, composerImpl, 54);
                    int toggleRowHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap toggleRowLocals = composerImpl.currentCompositionLocalMap();
                    ModifierChain toggleRowModifier = ModifierComposer.materialize(composerImpl, fillMaxWidth);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerUtils.set(composerImpl, setMeasurePolicy, toggleRowPolicy);
                    ComposerUtils.set(composerImpl, setLocals, toggleRowLocals);
                    Integer toggleRowHashValue = toggleRowHash;
                    ComposerUtils.updateHash(composerImpl, toggleRowHashValue, setHash);
                    ComposerUtils.invalidate(composerImpl, invalidate);
                    ComposerUtils.set(composerImpl, setModifier, toggleRowModifier);
                    // The label column is weighted and padded by mediumSpacing through
                    // paddingEdges, so it shares the row with the switch.
                    ModifierChain weighted = WeightModifiers.weight();
                    float mediumSpacing = 12;
                    ModifierChain toggleLabelModifier =
                            ModifierFactory.paddingEdges(weighted, 0.0F, 0.0F, mediumSpacing, 0.0F, 11);
                    ColumnMeasurePolicy toggleLabelPolicy = ColumnLayout.measurePolicy(top, start, composerImpl, 0);
                    int toggleLabelHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap toggleLabelLocals = composerImpl.currentCompositionLocalMap();
                    ModifierChain toggleLabelMaterialized =
                            ModifierComposer.materialize(composerImpl, toggleLabelModifier);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerUtils.set(composerImpl, setMeasurePolicy, toggleLabelPolicy);
                    ComposerUtils.set(composerImpl, setLocals, toggleLabelLocals);
                    NodeUpdates.applyHash(toggleLabelHash, composerImpl, setHash, composerImpl, invalidate);
                    ComposerUtils.set(composerImpl, setModifier, toggleLabelMaterialized);
                    String toggleTitle = StringResources.resolve(
                            (StringResource) StringResources2.titleText.getValue(), composerImpl);
                    long rowTitleSize = CalibrationState.sizeOf(15);
                    long titleColor = TimerColors.titleColor;
                    TextWidget.text(toggleTitle, null, titleColor, rowTitleSize, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composerImpl, 24960, 0, 262122);
                    String toggleSubtitle = StringResources.resolve(
                            (StringResource) StringResources2.subtitleText.getValue(), composerImpl);
                    long rowSubtitleSize = CalibrationState.sizeOf(12);
                    long subtitleColor = TimerColors.subtitleColor;
                    TextWidget.text(toggleSubtitle, null, subtitleColor, rowSubtitleSize, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, composerImpl, 24960, 0, 262122);
                    // This end(true) closes the label column node, which makes the switch that
                    // follows the row's second child.
                    composerImpl.end(true);
                    MutableState toggleState = this.toggleState;
                    boolean toggleChecked = (Boolean) toggleState.getValue();
                    Object onToggle = composerImpl.rememberedValue();
                    if (onToggle == empty) {
                        // The toggle handler wraps toggleState and, because of the Empty check, is
                        // stored only once.
                        onToggle = new StateUpdateLambda(toggleState, 22);
                        composerImpl.updateRememberedValue(onToggle);
                    }
                    Action1 onToggleAction = (Action1) onToggle;
                    long accentColor = TimerColors.accentColor;
                    long borderColor = TimerColors.borderColor;
                    // Both switches share the same color set: the accent color twice, then
                    // subtitleColor and borderColor.
                    SwitchWidget.toggle(toggleChecked, onToggleAction, null, false,
                            ControlStyles.switchColors(accentColor, accentColor, subtitleColor, borderColor,
                                    composerImpl),
                            composerImpl, 48);
                    // Closes the first switch row node.
                    composerImpl.end(true);
                    ModifierFactory.spacer(composerImpl, SizeModifiers.height(companion, mediumSpacing));
                    // Second switch row
                    RowMeasurePolicy visibleRowPolicy =
                            RowLayout.measurePolicy(spaceBetween, centerVertically, composerImpl, 54);
                    // The second switch row repeats the first row's structure, with minutesLabel
                    // and minutesNote as its texts and visibleState driving its switch.
                    int visibleRowHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap visibleRowLocals = composerImpl.currentCompositionLocalMap();
                    ModifierChain visibleRowModifier = ModifierComposer.materialize(composerImpl, fillMaxWidth);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerUtils.set(composerImpl, setMeasurePolicy, visibleRowPolicy);
                    ComposerUtils.set(composerImpl, setLocals, visibleRowLocals);
                    NodeUpdates.applyHash(visibleRowHash, composerImpl, setHash, composerImpl, invalidate);
                    ComposerUtils.set(composerImpl, setModifier, visibleRowModifier);
                    ModifierChain visibleLabelModifier = ModifierFactory.paddingEdges(
                            WeightModifiers.weight(), 0.0F, 0.0F, mediumSpacing, 0.0F, 11);
                    ColumnMeasurePolicy visibleLabelPolicy = ColumnLayout.measurePolicy(top, start, composerImpl, 0);
                    int visibleLabelHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap visibleLabelLocals = composerImpl.currentCompositionLocalMap();
                    ModifierChain visibleLabelMaterialized =
                            ModifierComposer.materialize(composerImpl, visibleLabelModifier);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerUtils.set(composerImpl, setMeasurePolicy, visibleLabelPolicy);
                    ComposerUtils.set(composerImpl, setLocals, visibleLabelLocals);
                    NodeUpdates.applyHash(visibleLabelHash, composerImpl, setHash, composerImpl, invalidate);
                    ComposerUtils.set(composerImpl, setModifier, visibleLabelMaterialized);
                    TextWidget.text(StringResources.resolve(
                                    (StringResource) StringResources2.minutesLabel.getValue(), composerImpl),
                            null, titleColor, CalibrationState.sizeOf(15), null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composerImpl, 24960, 0, 262122);
                    TextWidget.text(StringResources.resolve(
                                    (StringResource) StringResources2.minutesNote.getValue(), composerImpl),
                            null, subtitleColor, CalibrationState.sizeOf(12), null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composerImpl, 24960, 0, 262122);
                    // Closes the label column; the end(true) after the switch closes the row
                    // itself.
                    composerImpl.end(true);
                    MutableState visibleState = this.visibleState;
                    boolean visibleChecked = (Boolean) visibleState.getValue();
                    Object onVisibleToggle = composerImpl.rememberedValue();
                    if (onVisibleToggle == empty) {
                        // Uses the same once-only Empty check as the first switch, but wraps
                        // visibleState.
                        onVisibleToggle = new StateUpdateLambda(visibleState, 23);
                        composerImpl.updateRememberedValue(onVisibleToggle);
                    }
                    SwitchWidget.toggle(visibleChecked, (Action1) onVisibleToggle, null, false,
                            ControlStyles.switchColors(accentColor, accentColor, subtitleColor, borderColor,
                                    composerImpl),
                            composerImpl, 48);
                    composerImpl.end(true);
                    ModifierFactory.spacer(composerImpl, SizeModifiers.height(companion, largeSpacing));
                    // Action buttons row
                    RowMeasurePolicy buttonRowPolicy =
                            RowLayout.measurePolicy(Arrangement.start, rowTop, composerImpl, 6);
                    // The button row starts its children at the start edge and fills the width.
                    int buttonRowHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap buttonRowLocals = composerImpl.currentCompositionLocalMap();
                    ModifierChain buttonRowModifier = ModifierComposer.materialize(composerImpl, fillMaxWidth);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerUtils.set(composerImpl, setMeasurePolicy, buttonRowPolicy);
                    ComposerUtils.set(composerImpl, setLocals, buttonRowLocals);
                    NodeUpdates.applyHash(buttonRowHash, composerImpl, setHash, composerImpl, invalidate);
                    ComposerUtils.set(composerImpl, setModifier, buttonRowModifier);
                    ComposableLambda defaultTimerStyle = TimerComponents.DefaultTimerStyle;
                    // The first button calls onDurationSelected directly and draws
                    // DefaultTimerStyle as its content.
                    ControlStyles.button(this.onDurationSelected, null, false, null, null, null, defaultTimerStyle,
                            composerImpl, 805306368, 510);
                    ModifierFactory.spacer(composerImpl, SizeModifiers.width(companion, mediumSpacing));
                    Action1 onClose = this.onClose;
                    // The save handler is rebuilt when onClose is a different instance or nothing
                    // has been stored yet, so a new close callback is picked up. ReportSheetAction
                    // receives onClose together with all five state objects.
                    boolean onCloseChanged = composerImpl.changedInstance(onClose);
                    Object onSave = composerImpl.rememberedValue();
                    if (onCloseChanged || onSave == empty) {
                        onSave = new ReportSheetAction(onClose, durationState, sliderState, minutesState,
                                toggleState, visibleState);
                        composerImpl.updateRememberedValue(onSave);
                    }
                    // The save button's content is a ButtonContent built from the boolean field,
                    // wrapped under its own composableLambda key.
                    ControlStyles.button((ValueProvider) onSave, null, false, null, null, null,
                            ComposableLambdaFactory.composableLambda(-1637888288, new ButtonContent(enabled, 1),
                                    composerImpl),
                            composerImpl, 805306368, 510);
                    // The first end(true) closes the button row, and the second closes the outer
                    // column opened at the start of this branch.
                    composerImpl.end(true);
                    composerImpl.end(true);
                } else {
                    // When shouldExecute declines, the body group is skipped in the same way as
                    // the surface branch.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
