/*
 * Coroutine body that runs a pending action once while the feature is enabled, then empties its
 * slot. Each launch goes through create, which builds a fresh copy with its own continuation but
 * the same shared MutableState.
 */
package app.sensor.ui;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearActionSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final MutableState pendingAction;

    public ClearActionSuspendLambda(boolean enabled, MutableState pendingAction, Continuation continuation) {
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
        ResultKt.throwOnFailure(obj);
        // While disabled nothing happens, so a stored action waits in pendingAction until a later
        // run with enabled true.
        if (this.enabled && this.pendingAction.getValue() != null) {
            Function0 value = (Function0) this.pendingAction.getValue();
            if (value != null) {
                value.invoke();
            }
            // Cleared after the call, so the same action does not run on the next launch. If the
            // action throws, this line is not reached and the slot stays set.
            this.pendingAction.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
