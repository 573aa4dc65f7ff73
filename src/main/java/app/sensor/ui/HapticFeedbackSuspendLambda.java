/*
 * Coroutine body that turns input changes into haptic output. It compares the current active and
 * pulse inputs with the values saved in wasActive and wasPulse by the previous run. A change in
 * active starts or stops continuous feedback, and a rising pulse fires one short tick. The current
 * inputs are saved at the end, so the next run detects edges against them.
 */
package app.sensor.ui;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import app.export.HapticFeedback;
import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HapticFeedbackSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final boolean active;
    public final HapticFeedback hapticFeedback;
    public final boolean pulse;
    public final float level;
    public final MutableState wasActive;
    public final MutableState wasPulse;

    public HapticFeedbackSuspendLambda(boolean enabled, boolean active, HapticFeedback hapticFeedback, boolean pulse, float level, MutableState wasActive, MutableState wasPulse, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.active = active;
        this.hapticFeedback = hapticFeedback;
        this.pulse = pulse;
        this.level = level;
        this.wasActive = wasActive;
        this.wasPulse = wasPulse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HapticFeedbackSuspendLambda(this.enabled, this.active, this.hapticFeedback, this.pulse, this.level, this.wasActive, this.wasPulse, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HapticFeedbackSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // When disabled, no feedback changes, but the saved states are still updated below.
        // Re-enabling while active is already true therefore does not replay a start.
        if (this.enabled) {
            MutableState pulseState = this.wasPulse;
            MutableState activeState = this.wasActive;
            boolean active = this.active;
            HapticFeedback hapticFeedback = this.hapticFeedback;
            // A rising edge starts and a falling edge stops. An unchanged input does nothing, so
            // repeated runs with active true call start only once.
            if (active && !((Boolean) activeState.getValue()).booleanValue()) {
                hapticFeedback.start();
            } else if (!active && ((Boolean) activeState.getValue()).booleanValue()) {
                hapticFeedback.stop();
            }
            boolean pulse = this.pulse;
            if (pulse && !((Boolean) pulseState.getValue()).booleanValue()) {
                int sdkInt = Build.VERSION.SDK_INT;
                // API level 29 and up uses the view's own haptic call. Lower levels fall back to a
                // 10 ms vibrator pulse, using the VibrationEffect form from API level 26.
                if (sdkInt >= 29) {
                    View view = hapticFeedback.view;
                    if (view != null) {
                        view.performHapticFeedback(3);
                    }
                } else if (sdkInt >= 26) {
                    Vibrator vibrator = hapticFeedback.getVibrator();
                    if (vibrator != null) {
                        vibrator.vibrate(VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE));
                    }
                } else {
                    Vibrator vibrator2 = hapticFeedback.getVibrator();
                    if (vibrator2 != null) {
                        vibrator2.vibrate(10L);
                    }
                }
            } else if (!pulse && ((Boolean) pulseState.getValue()).booleanValue()) {
                hapticFeedback.stop();
            }
        }
        this.wasActive.setValue(Boolean.valueOf(this.active));
        this.wasPulse.setValue(Boolean.valueOf(this.pulse));
        return Unit.INSTANCE;
    }
}
