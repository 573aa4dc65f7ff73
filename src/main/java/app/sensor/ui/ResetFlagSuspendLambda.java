package app.sensor.ui;

import app.reflect.types.CoroutineUtilsKt;

import base.Unit;

import continuation.Continuation;

import coroutines.CoroutineScope;

import functions.ComposableFunction;

import intrinsics.CoroutineSingletons;

import runtime.BooleanState;

import suspending.SuspendLambda;

/**
 * Resets the flag when the feature is off.
 */
public final class ResetFlagSuspendLambda extends SuspendLambda implements ComposableFunction {
    public final boolean enabled;
    public final BooleanState flag;

    public ResetFlagSuspendLambda(boolean enabled, BooleanState flag, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetFlagSuspendLambda(this.enabled, this.flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetFlagSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtilsKt.throwOnFailure(obj);
        // While enabled the flag is left alone. Each run while disabled forces it to false.
        if (!this.enabled) {
            this.flag.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
