/*
 * Composable-lambda adapter: when Compose calls it with a Composer and an Integer, it renders
 * SensorUiKt.ReminderSheet with the enabled flag and the two callbacks captured at construction.
 * The Integer argument is only type-checked. Its value is not used, and a fixed changed-flags
 * value is passed in its place.
 */
package app.sensor.ui;

import androidx.compose.runtime.Composer;
import compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionChangeCollector implements Function2 {
    public final int actionType;
    public final boolean enabled;
    public final Function0 onAction;
    public final Function1 onChange;

    /**
     * i2 becomes actionType, which picks the case 0 or default branch of invoke; z and both
     * functions are forwarded unchanged to ReminderSheet on each call.
     */
    public ActionChangeCollector(boolean z, Function0 function0, Function1 function1, int i, int i2) {
        this.actionType = i2;
        this.enabled = z;
        this.onAction = function0;
        this.onChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.actionType;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                SensorUiKt.ReminderSheet(this.enabled, this.onAction, this.onChange, composer, ComposerUtils.changedFlags(385));
                return Unit.INSTANCE;
            default:
                SensorUiKt.ReminderSheet(this.enabled, this.onAction, this.onChange, composer, ComposerUtils.changedFlags(385));
                return Unit.INSTANCE;
        }
    }
}
