/*
 * Zero-argument action that applies one update to `state`, chosen by `variant`. Variants 0 to 16
 * set, clear or invert a Boolean value. Variant 3 reads the value as a `Number` and adds 20, and
 * 17 to 19 store a `FilterSection`. Variant 20 wraps the stored `Action1` in a `CallbackContent`,
 * and any other value invokes the stored `ValueProvider`. Those last two return a result instead
 * of `Unit`.
 */
package app.levelbar;

import app.compose.content.CallbackContent;
import app.compose.content.ContentValue;
import app.compose.functions.Action1;
import app.compose.functions.ValueProvider;
import app.compose.runtime.BooleanState;
import app.filter.ui.FilterSection;
import kotlin.Unit;

/** Action that updates {@code state}; {@code variant} selects the update. */
public final class StateSetterAction implements ValueProvider {
    /**
     * 0 to 20 are matched explicitly; all other values go to the default branch.
     */
    public final int variant;
    public final BooleanState state;

    public StateSetterAction(BooleanState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // Variant 0 clears through `Group3.setFlag`, while 8, 11, 12, 14 and 16 write
                // `Boolean.FALSE` directly.
                Group3.setFlag(state, false);
                return Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                // Inverts the stored flag. A stored null fails the unboxing with a
                // `NullPointerException`, and a value that is not a Boolean fails the cast with a
                // `ClassCastException`.
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            case 3:
                // Adds 20 to the current value as an int. For example, 40 becomes 60; values past
                // `Integer.MAX_VALUE` wrap to negative.
                state.setValue(((Number) state.getValue()).intValue() + 20);
                return Unit.INSTANCE;
            case 4:
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            case 5:
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            case 6:
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            case 7:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                // Variants 17, 18 and 19 each select one fixed `FilterSection` value.
                state.setValue(FilterSection.TRAINING_SETUP);
                return Unit.INSTANCE;
            case 18:
                state.setValue(FilterSection.DISPLAY);
                return Unit.INSTANCE;
            case 19:
                state.setValue(FilterSection.ADVANCED);
                return Unit.INSTANCE;
            case 20:
                // Returns a new `CallbackContent` around the stored callback instead of `Unit`;
                // the callback itself is not run here.
                return new CallbackContent((Action1) state.getValue());
            default:
                // Runs the stored provider and returns its result cast to `ContentValue`; a result
                // of another type fails the cast.
                return (ContentValue) ((ValueProvider) state.getValue()).invoke();
        }
    }
}
