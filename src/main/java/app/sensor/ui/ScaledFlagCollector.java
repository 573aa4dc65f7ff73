/*
 * Composable-lambda adapter that renders SensorUiKt.ToggleSettingsRow with three captured flags, a
 * scale value and a HapticFeedback whenever Compose calls it with a Composer. The Integer argument
 * is only type-checked, and a fixed changed-flags value is passed. Arguments are forwarded in
 * constructor order, with the scale between the second and third flags.
 */
package app.sensor.ui;

import androidx.compose.runtime.Composer;
import compose.ComposerUtils;
import app.export.HapticFeedback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaledFlagCollector implements Function2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final float scale;
    public final boolean thirdFlag;
    public final HapticFeedback output;

    public ScaledFlagCollector(boolean z, boolean z2, float f, boolean z3, HapticFeedback hapticFeedback, int i) {
        this.firstFlag = z;
        this.secondFlag = z2;
        this.scale = f;
        this.thirdFlag = z3;
        this.output = hapticFeedback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        SensorUiKt.ToggleSettingsRow(this.firstFlag, this.secondFlag, this.scale, this.thirdFlag, this.output, composer, ComposerUtils.changedFlags(1));
        return Unit.INSTANCE;
    }
}
