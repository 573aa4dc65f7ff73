package app.sensor.ui;

import app.reflect.types.CoroutineUtilsKt;

import base.Unit;

import continuation.Continuation;

import coroutines.CoroutineScope;

import functions.ComposableFunction;
import functions.ValueProvider;

import intrinsics.CoroutineSingletons;

import runtime.BooleanState;

import suspending.SuspendLambda;

/**
 * Runs a queued action once while enabled, then clears it.
 */
public final class ClearActionSuspendLambda extends SuspendLambda implements ComposableFunction {
    public final boolean enabled;
    public final BooleanState pendingAction;

    public ClearActionSuspendLambda(boolean enabled, BooleanState pendingAction, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.pendingAction = pendingAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearActionSuspendLambda(this.enabled, this.pendingAction, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearActionSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtilsKt.throwOnFailure(obj);
        // While disabled the action stays queued and runs on a later call that has enabled true.
        if (this.enabled && this.pendingAction.getValue() != null) {
            ValueProvider value = (ValueProvider) this.pendingAction.getValue();
            if (value != null) {
                value.invoke();
            }
            // Cleared only after invoke returns. If the action throws, it stays queued.
            this.pendingAction.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
