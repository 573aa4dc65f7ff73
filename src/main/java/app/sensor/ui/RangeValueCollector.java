/*
 * Composable-lambda adapter that renders SensorUiKt.MotionReadout with the captured min and max
 * values and the invert and smooth flags whenever Compose calls it with a Composer. The Integer
 * argument is only type-checked, and a fixed changed-flags value is passed.
 */
package app.sensor.ui;

import androidx.compose.runtime.Composer;
import compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RangeValueCollector implements Function2 {
    public final float minValue;
    public final float maxValue;
    public final boolean invert;
    public final boolean smooth;

    public RangeValueCollector(float f, float f2, boolean z, boolean z2, int i) {
        this.minValue = f;
        this.maxValue = f2;
        this.invert = z;
        this.smooth = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        SensorUiKt.MotionReadout(this.minValue, this.maxValue, this.invert, this.smooth, composer, ComposerUtils.changedFlags(1));
        return Unit.INSTANCE;
    }
}
