/*
 * Coroutine body that switches a visibility state from shown to hidden and then calls the dismiss
 * callback. It does nothing when the state is already hidden.
 */
package app.sensor.ui;

import app.reflect.types.CoroutineUtilsKt;

import base.Unit;

import continuation.Continuation;

import coroutines.CoroutineScope;

import flow.MutableStateFlow;

import functions.ComposableFunction;
import functions.ValueProvider;

import intrinsics.CoroutineSingletons;

import sheet.VisibilityState;

import suspending.SuspendLambda;

public final class DismissActionSuspendLambda extends SuspendLambda implements ComposableFunction {
    public final VisibilityState show;
    public final ValueProvider onDismiss;

    public DismissActionSuspendLambda(VisibilityState show, ValueProvider onDismiss, Continuation continuation) {
        super(2, continuation);
        this.show = show;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DismissActionSuspendLambda(this.show, this.onDismiss, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DismissActionSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtilsKt.throwOnFailure(obj);
        // The flow is cast to MutableStateFlow and its value to Boolean, so it must hold a Boolean
        // for this to work.
        MutableStateFlow mutableStateFlow = (MutableStateFlow) this.show.visibleFlow;
        if (((Boolean) mutableStateFlow.getValue()).booleanValue()) {
            // Flips true to false. onDismiss runs next whether or not the swap succeeded.
            mutableStateFlow.compareAndSet(Boolean.TRUE, Boolean.FALSE);
            this.onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }
}
