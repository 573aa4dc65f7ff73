package app.ui.shots;

import core.Unit;
import functions.Action1;
import functions.ValueProvider;
import runtime.BooleanState;

public final class ConfirmClickAction implements ValueProvider {
    public final Action1 onConfirm;
    public final float value;
    public final BooleanState menuOpen;

    public ConfirmClickAction(Action1 onConfirm, float value, BooleanState menuOpen) {
        this.onConfirm = onConfirm;
        this.value = value;
        this.menuOpen = menuOpen;
    }

    /**
     * Reports the value before closing the menu, so the menu is still open while onConfirm runs.
     */
    @Override
    public final Object invoke() {
        Float boxed = this.value;
        this.onConfirm.invoke(boxed);
        this.menuOpen.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
