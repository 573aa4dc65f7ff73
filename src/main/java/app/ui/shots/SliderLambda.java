/*
 * Captures the current speed, its change callback, a modifier and an optional selected speed, and
 * on invoke draws ChartSections.SpeedSelector with them.
 */
package app.ui.shots;

import core.Unit;
import functions.Action1;
import functions.ComposableFunction;
import layout.Modifier2;
import runtime.Composer;
import runtime.ComposerUtils;

public final class SliderLambda implements ComposableFunction {
    public final float speed;
    public final Action1 onSpeedChange;
    public final Modifier2 modifier;
    public final Float selectedSpeed;
    public final int changed;
    public final int defaults;

    public SliderLambda(float speed, Action1 onSpeedChange, Modifier2 modifier, Float selectedSpeed, int changed, int defaults) {
        this.speed = speed;
        this.onSpeedChange = onSpeedChange;
        this.modifier = modifier;
        this.selectedSpeed = selectedSpeed;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // changed is ORed with 1 before updateChangedFlags, so 2 becomes 3, while defaults passes
        // unchanged; selectedSpeed may be null.
        ChartSections.SpeedSelector(this.speed, this.onSpeedChange, this.modifier, this.selectedSpeed, (Composer) composer, ComposerUtils.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
