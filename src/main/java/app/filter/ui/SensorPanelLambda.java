/*
 * Holds the crosshair section's settings object, callbacks, threshold and modifier. On invoke it
 * forwards them unchanged, in constructor order, to SettingsScreenKt.CrosshairSection along with
 * the composer and a fixed key. All fields are final, so one instance always renders the same
 * values and new values need a new instance.
 */
package app.filter.ui;

import core.Unit;

import runtime.Composer;
import runtime.ComposerUtils;

import functions.Action1;
import functions.ComposableFunction;
import functions.ValueProvider;

import crosshair.VisualFeedbackSettings;

import ui.Modifier2;

public final class SensorPanelLambda implements ComposableFunction {
    public final VisualFeedbackSettings sensor;
    public final Action1 onData;
    public final Action1 onError;
    public final Action1 onFilter;
    public final Action1 onStart;
    public final Action1 onStop;
    public final ValueProvider onReset;
    public final float threshold;
    public final Modifier2 scope;

    /**
     * The fields are declared in a different order from these parameters, while the call in invoke
     * follows parameter order, so keep both aligned when adding an argument.
     */
    public SensorPanelLambda(VisualFeedbackSettings sensor, Action1 onStart, Action1 onStop, Action1 onData, Action1 onError, float threshold, Action1 onFilter, ValueProvider onReset, Modifier2 scope, int $changed) {
        this.sensor = sensor;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onData = onData;
        this.onError = onError;
        this.threshold = threshold;
        this.onFilter = onFilter;
        this.onReset = onReset;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        VisualFeedbackSettings visualFeedbackSettings = this.sensor;
        Action1 onStart = this.onStart;
        Action1 onStop = this.onStop;
        Action1 onData = this.onData;
        Action1 onError = this.onError;
        float threshold = this.threshold;
        Action1 onFilter = this.onFilter;
        ValueProvider onReset = this.onReset;
        Modifier2 scope = this.scope;
        SettingsScreenKt.CrosshairSection(visualFeedbackSettings, onStart, onStop, onData, onError, threshold, onFilter, onReset, scope, (Composer) $composer, ComposerUtils.computeKey(1572865));
        // Unit.INSTANCE is returned as the composable's value.
        return Unit.INSTANCE;
    }
}
