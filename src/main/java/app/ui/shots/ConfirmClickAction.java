/*
 * Click handler that reports the stored speed value to onConfirm and then closes the menu by
 * setting menuOpen to false.
 */
package app.ui.shots;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfirmClickAction implements Function0 {
    public final Function1 onConfirm;
    public final float value;
    public final MutableState menuOpen;

    public ConfirmClickAction(Function1 onConfirm, float value, MutableState menuOpen) {
        this.onConfirm = onConfirm;
        this.value = value;
        this.menuOpen = menuOpen;
    }

    @Override
    public final Object invoke() {
        // The float is boxed to pass through the generic Function1; menuOpen is still unchanged
        // while onConfirm runs, because the close comes second.
        Float boxed = this.value;
        this.onConfirm.invoke(boxed);
        this.menuOpen.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
