/*
 * Coroutine body that publishes a motion sample's orientation quaternion into a Compose state.
 * When quaternion display is off or there is no sample, it publishes null instead. It never
 * suspends and writes the state exactly once per run.
 */
package app.sensor.ui;

import androidx.compose.runtime.MutableState;
import app.data.MotionSample;
import com.galvotix.sensorkit.core.Quaternion;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.reflect.types.CoroutineUtilsKt;

public final class QuaternionSyncAction extends SuspendLambda implements Function2 {
    public final boolean applyQuaternion;
    public final MotionSample sample;
    public final MutableState quaternionState;

    public QuaternionSyncAction(boolean applyQuaternion, MotionSample sample, MutableState quaternionState, Continuation continuation) {
        super(2, continuation);
        this.applyQuaternion = applyQuaternion;
        this.sample = sample;
        this.quaternionState = quaternionState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new QuaternionSyncAction(applyQuaternion, sample, quaternionState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QuaternionSyncAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtilsKt.throwOnFailure(obj);
        MotionSample motionSample = sample;
        // The quaternion is null when the sample is missing, and it is forced to null when
        // applyQuaternion is false. For example, applyQuaternion true with a present sample yields
        // that sample's quaternion; false always yields null.
        Quaternion quaternion = motionSample != null ? motionSample.quaternion : null;
        if (!applyQuaternion) {
            quaternion = null;
        }
        quaternionState.setValue(quaternion);
        return Unit.INSTANCE;
    }
}
