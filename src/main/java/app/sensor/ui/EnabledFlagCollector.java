/*
 * Composable-lambda adapter that renders SensorUiKt.MotionSensorEffect with the two captured flags
 * each time Compose calls it with a Composer. The Integer argument is only type-checked, and a
 * fixed changed-flags value is passed.
 */
package app.sensor.ui;

import androidx.compose.runtime.Composer;
import compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EnabledFlagCollector implements Function2 {
    public final boolean enabledFlag;
    public final boolean activeFlag;

    public EnabledFlagCollector(int i, boolean z, boolean z2) {
        this.enabledFlag = z;
        this.activeFlag = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        SensorUiKt.MotionSensorEffect(this.enabledFlag, this.activeFlag, composer, ComposerUtils.changedFlags(1));
        return Unit.INSTANCE;
    }
}
