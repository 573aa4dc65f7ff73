/*
 * Holds a long argument and calls a target with it later, when invoke() runs. Kinds 0 and 1 box
 * the value into a Long and pass it to a one-argument function; any other kind hands it to a
 * ValueHolderImpl's update.
 */
package app.ui.shots;

import app.state.ValueHolder;
import app.state.ValueHolderImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredCallback implements Function0 {
    public final int kind;
    public final Object target;
    public final long value;

    public DeferredCallback(int i, long j, Object obj) {
        this.kind = i;
        this.target = obj;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Long l = Long.valueOf(this.value);
                ((Function1) this.target).invoke(l);
                return Unit.INSTANCE;
            case 1:
                Long l2 = Long.valueOf(this.value);
                ((Function1) this.target).invoke(l2);
                return Unit.INSTANCE;
            default:
                // This case returns whatever update returns instead of Unit, and target must be a
                // ValueHolderImpl or the cast throws ClassCastException.
                return ((ValueHolderImpl) ((ValueHolder) this.target)).update(this.value);
        }
    }
}
