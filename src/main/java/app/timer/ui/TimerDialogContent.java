/*
 * Captures every argument of TimerComponents.TimerSetupDialog at construction so the dialog can be
 * drawn later through the two-argument invoke. invoke treats its first argument as the Composer
 * and ignores the second, adjusts the stored change flags, and forwards the rest unchanged to
 * TimerSetupDialog.
 */
package app.timer.ui;

import app.function.Action1;
import app.function.ComposableFunction;
import app.function.ValueProvider;
import app.lang.Unit;
import app.modifier.Modifier;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.timer.CountdownDuration;

public final class TimerDialogContent implements ComposableFunction {

    public final ValueProvider onConfirm;
    public final Action1 onDismiss;
    public final CountdownDuration selectedDuration;
    public final int minValue;
    public final int maxValue;
    public final boolean showCustom;
    public final boolean showOff;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * changedFlags is adjusted by invoke before it is used, while defaultFlags is forwarded
     * exactly as stored.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public TimerDialogContent(ValueProvider onConfirm, Action1 onDismiss,
            CountdownDuration selectedDuration, int minValue, int maxValue, boolean showCustom, boolean showOff,
            boolean enabled, Modifier modifier, int changedFlags, int defaultFlags) {
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.selectedDuration = selectedDuration;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.showCustom = showCustom;
        this.showOff = showOff;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer;
        Composer it = (Composer) obj1;
        composer = it;
        // Bit 0 is always set before conversion, so stored flags 6 become 7 and stored flags 7
        // stay 7.
        int changed = this.changedFlags | 1;
        int updatedFlags = ComposerUtils.updateChangedFlags(changed);
        int defaultChanged = this.defaultFlags;
        Modifier modifier = this.modifier;
        ValueProvider onConfirm = this.onConfirm;
        Action1 onDismiss = this.onDismiss;
        CountdownDuration countdownDuration = this.selectedDuration;
        int minValue = this.minValue;
        int maxValue = this.maxValue;
        boolean showCustom = this.showCustom;
        boolean showOff = this.showOff;
        boolean enabled = this.enabled;
        // The arguments go out in TimerSetupDialog's parameter order, with the composer and the
        // two flag values last.
        TimerComponents.TimerSetupDialog(onConfirm, onDismiss, countdownDuration, minValue, maxValue, showCustom, showOff, enabled, modifier, composer, updatedFlags, defaultChanged);
        // The Unit return satisfies the two-argument function type; the dialog itself is emitted
        // through the composer, not returned.
        return Unit.INSTANCE;
    }
}
