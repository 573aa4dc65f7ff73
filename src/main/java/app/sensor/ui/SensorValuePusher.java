/*
 * Coroutine body that reads the current SchedulerState from a Compose state and hands it to
 * SessionScheduler.update in a single step. It does not suspend, so the value pushed is whatever
 * the state holds when the coroutine runs.
 */
package app.sensor.ui;

import androidx.compose.runtime.MutableState;
import app.sensor.SchedulerState;
import app.sensor.SessionScheduler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.reflect.types.CoroutineUtilsKt;

public final class SensorValuePusher extends SuspendLambda implements Function2 {
    public final SessionScheduler target;
    public final MutableState source;

    public SensorValuePusher(SessionScheduler sessionScheduler, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.target = sessionScheduler;
        this.source = mutableState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new SensorValuePusher(target, source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SensorValuePusher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtilsKt.throwOnFailure(obj);
        // A value of any other type fails the cast with a ClassCastException. A null value passes
        // the cast and reaches update as null.
        target.update((SchedulerState) source.getValue());
        return Unit.INSTANCE;
    }
}
