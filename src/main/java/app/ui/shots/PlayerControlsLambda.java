/*
 * Captures sensor data, an active flag, an angle, a compact flag and a modifier, and on invoke
 * draws ChartSections.RollCantReadout with them plus the stored defaults bitmask.
 */
package app.ui.shots;

import app.export.session.CurrentSensorData;
import core.Unit;
import functions.ComposableFunction;
import layout.Modifier2;
import runtime.Composer;
import runtime.ComposerUtils;

public final class PlayerControlsLambda implements ComposableFunction {
    public final int variant;
    public final CurrentSensorData sensorData;
    public final boolean active;
    public final float angle;
    public final boolean compact;
    public final Modifier2 modifier;
    public final int changed;
    /**
     * Passed unchanged as RollCantReadout's last argument, unlike changed, which is ORed with 1
     * first.
     */
    public final int defaults;

    public PlayerControlsLambda(CurrentSensorData sensorData, boolean active, float angle, boolean compact, Modifier2 modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.sensorData = sensorData;
        this.active = active;
        this.angle = angle;
        this.compact = compact;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The 0 case and the default case make the identical RollCantReadout call, so any variant
        // draws the same readout.
        switch (this.variant) {
            case 0:
                // Example: changed 0 becomes 1 after the OR, so the value handed to
                // updateChangedFlags is never even.
                ChartSections.RollCantReadout(this.sensorData, this.active, this.angle, this.compact, this.modifier, (Composer) composer, ComposerUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                ChartSections.RollCantReadout(this.sensorData, this.active, this.angle, this.compact, this.modifier, (Composer) composer, ComposerUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
