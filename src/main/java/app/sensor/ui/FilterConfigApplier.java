/*
 * Coroutine body that copies the filter settings held in three Compose states (type, frequency and
 * quality) into a MotionFilter as one new FilterConfig. It runs to the end without suspending and
 * reads the states at the moment it executes, so the filter receives whatever values they hold
 * then.
 */
package app.sensor.ui;

import androidx.compose.runtime.MutableState;
import app.motion.MotionFilter;
import com.galvotix.sensorkit.filter.FilterConfig;
import com.galvotix.sensorkit.filter.FilterType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class FilterConfigApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MotionFilter filter;
    public final MutableState typeState;
    public final MutableState frequencyState;
    public final MutableState qualityState;

    public FilterConfigApplier(MotionFilter motionFilter, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.filter = motionFilter;
        this.typeState = mutableState;
        this.frequencyState = mutableState2;
        this.qualityState = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterConfigApplier(filter, typeState, frequencyState, qualityState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterConfigApplier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The sample rate comes from a default-constructed FilterConfig, so only type, frequency
        // and quality follow the UI. For example, frequency 5 and quality 0.7 give a config with
        // those two values and the default rate.
        FilterConfig filterConfig = new FilterConfig((FilterType) typeState.getValue(), ((Number) frequencyState.getValue()).floatValue(), ((Number) qualityState.getValue()).floatValue(), new FilterConfig().getSampleRate());
        filter.updateConfig(filterConfig);
        return Unit.INSTANCE;
    }
}
