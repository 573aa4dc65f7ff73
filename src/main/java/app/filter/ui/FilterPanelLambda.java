/*
 * Captures every argument of the signal filter section when it is built. When the composer invokes
 * it, it replays them into SettingsScreenKt.SignalFilterSection together with the composer and a
 * fixed key from ComposerUtils.computeKey. All fields are final, so each instance renders one
 * fixed snapshot of the filter type, cutoff, threshold, order, gain, smoothing, reset and auto
 * settings, and any changed value needs a new instance. The constructor and the call share one
 * argument order, which differs from the field declaration order. A new argument must therefore
 * sit in the same position in the constructor, the local copies and the call.
 */
package app.filter.ui;

import core.Unit;

import runtime.Composer;
import runtime.ComposerUtils;

import functions.Action1;
import functions.ComposableFunction;
import functions.ValueProvider;

import com.galvotix.sensorkit.filter.FilterType;

import ui.Modifier2;

import model.OrderType;

public final class FilterPanelLambda implements ComposableFunction {
    public final boolean autoEnabled;
    public final Action1 autoFlow;
    public final float cutoffHz;
    public final float threshold;
    public final boolean gainEnabled;
    public final Action1 gainFlow;
    public final FilterType filterType;
    public final OrderType orderType;
    public final long smoothDelayMs;
    public final boolean smoothEnabled;
    public final boolean resetEnabled;
    public final Action1 orderFlow;
    public final ValueProvider onReset;
    public final Modifier2 scope;
    public final Action1 resetFlow;
    public final Action1 smoothFlow;
    public final Action1 sourceFlow;
    public final ValueProvider onSmoothChange;
    public final Action1 thresholdFlow;

    /**
     * Parameter names and field names differ: threshold (an Action1) goes to thresholdFlow,
     * thresholdHz (a float) goes to the field threshold, and each plain callback name gains a Flow
     * suffix in its field.
     */
    public FilterPanelLambda(FilterType filterType, Action1 source, float cutoffHz, Action1 threshold, float thresholdHz, Action1 order, OrderType orderType, Action1 gain, boolean gainEnabled, Action1 smooth, boolean smoothEnabled, long smoothDelayMs, ValueProvider onSmoothChange, boolean resetEnabled, Action1 reset, ValueProvider onReset, boolean autoEnabled, Action1 auto, Modifier2 scope, int $changed) {
        this.filterType = filterType;
        this.sourceFlow = source;
        this.cutoffHz = cutoffHz;
        this.thresholdFlow = threshold;
        this.threshold = thresholdHz;
        this.orderFlow = order;
        this.orderType = orderType;
        this.gainFlow = gain;
        this.gainEnabled = gainEnabled;
        this.smoothFlow = smooth;
        this.smoothEnabled = smoothEnabled;
        this.smoothDelayMs = smoothDelayMs;
        this.onSmoothChange = onSmoothChange;
        this.resetEnabled = resetEnabled;
        this.resetFlow = reset;
        this.onReset = onReset;
        this.autoEnabled = autoEnabled;
        this.autoFlow = auto;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Each field is copied to a local in the exact order SignalFilterSection takes them, so
        // the call below reads straight down the list.
        FilterType filterType = this.filterType;
        Action1 sourceFlow = this.sourceFlow;
        float cutoffHz = this.cutoffHz;
        Action1 thresholdFlow = this.thresholdFlow;
        float threshold = this.threshold;
        Action1 orderFlow = this.orderFlow;
        OrderType orderType = this.orderType;
        Action1 gainFlow = this.gainFlow;
        boolean gainEnabled = this.gainEnabled;
        Action1 smoothFlow = this.smoothFlow;
        boolean smoothEnabled = this.smoothEnabled;
        long smoothDelayMs = this.smoothDelayMs;
        ValueProvider onSmoothChange = this.onSmoothChange;
        boolean resetEnabled = this.resetEnabled;
        Action1 resetFlow = this.resetFlow;
        ValueProvider onReset = this.onReset;
        boolean autoEnabled = this.autoEnabled;
        Action1 autoFlow = this.autoFlow;
        Modifier2 scope = this.scope;
        SettingsScreenKt.SignalFilterSection(filterType, sourceFlow, cutoffHz, thresholdFlow, threshold, orderFlow, orderType, gainFlow, gainEnabled, smoothFlow, smoothEnabled, smoothDelayMs, onSmoothChange, resetEnabled, resetFlow, onReset, autoEnabled, autoFlow, scope, (Composer) $composer, ComposerUtils.computeKey(199729));
        // Unit.INSTANCE is returned so the ComposableFunction contract gets an object back,
        // whatever the section call itself yields.
        return Unit.INSTANCE;
    }
}
