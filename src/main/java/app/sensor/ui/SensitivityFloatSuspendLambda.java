/*
 * Coroutine body that copies the median wobble from a capture's threshold into the sensitivity
 * state. The write is skipped when there is no capture or no threshold.
 */
package app.sensor.ui;

import app.capture.CaptureResult;
import app.levelbar.CapturedThreshold;
import app.reflect.types.CoroutineUtilsKt;

import base.Unit;

import continuation.Continuation;

import coroutines.CoroutineScope;

import functions.ComposableFunction;

import intrinsics.CoroutineSingletons;

import runtime.BooleanState;

import suspending.SuspendLambda;

public final class SensitivityFloatSuspendLambda extends SuspendLambda implements ComposableFunction {
    public final CaptureResult captureResult;
    public final BooleanState sensitivity;

    public SensitivityFloatSuspendLambda(CaptureResult captureResult, BooleanState sensitivity, Continuation continuation) {
        super(2, continuation);
        this.captureResult = captureResult;
        this.sensitivity = sensitivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SensitivityFloatSuspendLambda(this.captureResult, this.sensitivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SensitivityFloatSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtilsKt.throwOnFailure(obj);
        CaptureResult captureResult = this.captureResult;
        // A null capture or a null threshold leaves sensitivity at its previous value instead of
        // resetting it.
        if (captureResult != null) {
            CapturedThreshold capturedThreshold = captureResult.threshold;
            if (capturedThreshold != null) {
                // The value is stored as a boxed Float, so the state must accept a Float whatever
                // its type's name suggests.
                this.sensitivity.setValue(new Float(capturedThreshold.medianWobble));
            }
        }
        return Unit.INSTANCE;
    }
}
