/*
 * Composable-lambda adapter that renders SensorUiKt.ObserveFlag when stateType is 0, or
 * SensorUiKt.BooleanEffect for any other value. Both get the captured flag and MutableState
 * whenever Compose calls it with a Composer. The Integer argument is only type-checked, and a
 * fixed changed-flags value is passed.
 */
package app.sensor.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateValueCollector implements Function2 {
    public final int stateType;
    public final boolean enabled;
    public final MutableState state;

    public StateValueCollector(boolean z, MutableState mutableState, int i, int i2) {
        this.stateType = i2;
        this.enabled = z;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.stateType;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the callee differs between the two branches; both receive the same arguments and
        // the same flags value.
        switch (i) {
            case 0:
                SensorUiKt.ObserveFlag(this.enabled, this.state, composer, ComposerUtils.changedFlags(49));
                return Unit.INSTANCE;
            default:
                SensorUiKt.BooleanEffect(this.enabled, this.state, composer, ComposerUtils.changedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
