/*
 * Holds the row index, checked state and change callback for one timer label and, when invoked
 * with a Composer, draws that label through TimerComponents.TimerLabel.
 */
package app.timer.ui;

import app.function.ComposableFunction;
import app.function.ValueProvider;
import app.lang.Unit;
import app.runtime.Composer;
import app.runtime.ComposerUtils;

public final class TimerRowContent implements ComposableFunction {

    public final boolean checked;
    public final ValueProvider onChange;
    public final int rowIndex;

    /**
     * The fourth argument is not kept; invoke always derives its flags from the constant 1.
     */
    public TimerRowContent(int rowIndex, boolean checked, ValueProvider onChange, int changed) {
        this.rowIndex = rowIndex;
        this.checked = checked;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer it = (Composer) obj1;
        int i = ComposerUtils.updateChangedFlags(1);
        boolean checked = this.checked;
        ValueProvider onChange = this.onChange;
        TimerComponents.TimerLabel(this.rowIndex, checked, onChange, it, i);
        return Unit.INSTANCE;
    }
}
