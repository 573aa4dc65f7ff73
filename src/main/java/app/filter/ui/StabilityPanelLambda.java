/*
 * Captures the full argument set of the calibration section: floats, flags, strings, a list of
 * items, Action1 callbacks and ValueProvider actions. On invoke it passes all of them unchanged to
 * SettingsScreenKt.CalibrationSection, together with the composer and a fixed key from
 * ComposerUtils.computeKey. Every value sits in a final field, so an instance is a snapshot and
 * updated values require constructing another. The constructor's parameter order is the call
 * order, but the fields are declared in a different order. Any new argument must therefore be
 * placed identically in the constructor, the local copies and the call.
 */
package app.filter.ui;

import core.Unit;

import runtime.Composer;
import runtime.ComposerUtils;

import functions.Action1;
import functions.ComposableFunction;
import functions.ValueProvider;

import com.galvotix.sensorkit.analysis.StabilityMode;

import ui.Modifier2;

import java.util.List;

import model.StabilityConfig;
import model.StabilityType;

public final class StabilityPanelLambda implements ComposableFunction {
    public final boolean typeEnabled;
    public final float gain;
    public final StabilityType stabilityType;
    /**
     * limitA, limitB and limitC are three independent floats passed on in that order; nothing here
     * orders or checks them.
     */
    public final float limitA;
    public final float limitC;
    public final boolean dynamicEnabled;
    public final Modifier2 scope;
    public final Action1 footerValue;
    public final Action1 sourceFlow;
    public final Action1 footerFlow;
    /**
     * label and title are handed on as given, null included, since nothing here checks them.
     */
    public final String label;
    public final StabilityConfig stabilityConfig;
    public final boolean limitEnabled;
    public final ValueProvider onWindow;
    public final Action1 inputFlow;
    public final ValueProvider onTypeChange;
    public final Action1 titleFlow;
    public final Action1 modeFlow2;
    public final Action1 typeFlow;
    public final StabilityMode stabilityMode;
    public final String title;
    public final Action1 typeOptionsFlow;
    public final float limitB;
    public final Action1 modeFlow;
    public final float windowSize;
    public final boolean windowEnabled;
    public final Action1 dynamicFlow;
    /**
     * The raw List reference is stored as passed, so later changes made through the caller's
     * reference are visible when invoke runs.
     */
    public final List items;
    public final ValueProvider onPrecisionChange;
    public final Action1 limitFlow;
    public final Action1 windowFlow;
    public final ValueProvider onLabelClick;
    public final ValueProvider onItemClick;
    public final Action1 precisionFlow;
    public final boolean hasWindow;
    public final boolean precisionEnabled;
    public final ValueProvider onTitleClick;

    /**
     * Two mode callbacks are easy to confuse: parameter mode is stored as modeFlow and parameter
     * modeFlow as modeFlow2, while source, input, limit and window become sourceFlow, inputFlow,
     * limitFlow and windowFlow.
     */
    public StabilityPanelLambda(float gain, Action1 source, StabilityConfig stabilityConfig, Action1 input, float limitA, float limitB, float limitC, Action1 limit, boolean limitEnabled, Action1 mode, String label, ValueProvider onLabelClick, boolean windowEnabled, float windowSize, boolean hasWindow, Action1 window, ValueProvider onWindow, StabilityMode stabilityMode, Action1 modeFlow, StabilityType stabilityType, Action1 typeFlow, boolean typeEnabled, Action1 typeOptionsFlow, ValueProvider onTypeChange, boolean precisionEnabled, Action1 precisionFlow, ValueProvider onPrecisionChange, boolean dynamicEnabled, Action1 dynamicFlow, List items, String title, Action1 titleFlow, ValueProvider onTitleClick, ValueProvider onItemClick, Action1 footerFlow, Action1 footerValue, Modifier2 scope, int $changed) {
        this.gain = gain;
        this.sourceFlow = source;
        this.stabilityConfig = stabilityConfig;
        this.inputFlow = input;
        this.limitA = limitA;
        this.limitB = limitB;
        this.limitC = limitC;
        this.limitFlow = limit;
        this.limitEnabled = limitEnabled;
        this.modeFlow = mode;
        this.label = label;
        this.onLabelClick = onLabelClick;
        this.windowEnabled = windowEnabled;
        this.windowSize = windowSize;
        this.hasWindow = hasWindow;
        this.windowFlow = window;
        this.onWindow = onWindow;
        this.stabilityMode = stabilityMode;
        this.modeFlow2 = modeFlow;
        this.stabilityType = stabilityType;
        this.typeFlow = typeFlow;
        this.typeEnabled = typeEnabled;
        this.typeOptionsFlow = typeOptionsFlow;
        this.onTypeChange = onTypeChange;
        this.precisionEnabled = precisionEnabled;
        this.precisionFlow = precisionFlow;
        this.onPrecisionChange = onPrecisionChange;
        this.dynamicEnabled = dynamicEnabled;
        this.dynamicFlow = dynamicFlow;
        this.items = items;
        this.title = title;
        this.titleFlow = titleFlow;
        this.onTitleClick = onTitleClick;
        this.onItemClick = onItemClick;
        this.footerFlow = footerFlow;
        this.footerValue = footerValue;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The locals mirror the constructor order so the call below reads straight down.
        // Reordering the locals has no effect, but the call's argument order must match
        // CalibrationSection.
        float gain = this.gain;
        Action1 sourceFlow = this.sourceFlow;
        StabilityConfig stabilityConfig = this.stabilityConfig;
        Action1 inputFlow = this.inputFlow;
        float limitA = this.limitA;
        float limitB = this.limitB;
        float limitC = this.limitC;
        Action1 limitFlow = this.limitFlow;
        boolean limitEnabled = this.limitEnabled;
        Action1 modeFlow = this.modeFlow;
        String label = this.label;
        ValueProvider onLabelClick = this.onLabelClick;
        boolean windowEnabled = this.windowEnabled;
        float windowSize = this.windowSize;
        boolean hasWindow = this.hasWindow;
        Action1 windowFlow = this.windowFlow;
        ValueProvider onWindow = this.onWindow;
        StabilityMode stabilityMode = this.stabilityMode;
        Action1 modeFlow2 = this.modeFlow2;
        StabilityType stabilityType = this.stabilityType;
        Action1 typeFlow = this.typeFlow;
        boolean typeEnabled = this.typeEnabled;
        Action1 typeOptionsFlow = this.typeOptionsFlow;
        ValueProvider onTypeChange = this.onTypeChange;
        boolean precisionEnabled = this.precisionEnabled;
        Action1 precisionFlow = this.precisionFlow;
        ValueProvider onPrecisionChange = this.onPrecisionChange;
        boolean dynamicEnabled = this.dynamicEnabled;
        Action1 dynamicFlow = this.dynamicFlow;
        List items = this.items;
        String title = this.title;
        Action1 titleFlow = this.titleFlow;
        ValueProvider onTitleClick = this.onTitleClick;
        ValueProvider onItemClick = this.onItemClick;
        Action1 footerFlow = this.footerFlow;
        Action1 footerValue = this.footerValue;
        Modifier2 scope = this.scope;
        // Thirty-seven captured values go through one to one in constructor order, followed by the
        // composer cast from $composer and the computed key.
        SettingsScreenKt.CalibrationSection(gain, sourceFlow, stabilityConfig, inputFlow, limitA, limitB, limitC, limitFlow, limitEnabled, modeFlow, label, onLabelClick, windowEnabled, windowSize, hasWindow, windowFlow, onWindow, stabilityMode, modeFlow2, stabilityType, typeFlow, typeEnabled, typeOptionsFlow, onTypeChange, precisionEnabled, precisionFlow, onPrecisionChange, dynamicEnabled, dynamicFlow, items, title, titleFlow, onTitleClick, onItemClick, footerFlow, footerValue, scope, (Composer) $composer, ComposerUtils.computeKey(1));
        return Unit.INSTANCE;
    }
}
