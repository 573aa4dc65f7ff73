/*
 * Zero-argument callback that runs `action` and sets the boolean `state` to false. Variants 0 and
 * 1 run the action first and then clear the state through `Group3.setFlag`. Every other variant
 * writes `Boolean.FALSE` to the state first and then runs the action.
 */
package app.levelbar;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/** Runs {@code action} and clears {@code state}; {@code variant} selects the order. */
public final class DismissAfterAction implements Function0<Object> {
    public final int variant;
    public final Function0 action;
    public final MutableState state;

    public DismissAfterAction(Function0 action, MutableState state, int variant) {
        this.variant = variant;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The order decides what `action` can observe. In variants 0 and 1 it still sees the old
        // state, and if it throws, the state is left unchanged. In the other variants the state is
        // already false by the time it runs.
        switch (variant) {
            case 0:
                action.invoke();
                Group3.setFlag(state, false);
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                Group3.setFlag(state, false);
                return Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return Unit.INSTANCE;
            default:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
