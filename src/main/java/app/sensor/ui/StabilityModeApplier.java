/*
 * Coroutine body that copies the StabilityMode currently held in a Compose state into the
 * StabilityAnalyzer through setMode. It runs without suspending, so each launch applies the mode
 * as it stands at that moment.
 */
package app.sensor.ui;

import androidx.compose.runtime.MutableState;
import com.galvotix.sensorkit.analysis.StabilityAnalyzer;
import com.galvotix.sensorkit.analysis.StabilityMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class StabilityModeApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StabilityAnalyzer analyzer;
    public final MutableState modeState;

    public StabilityModeApplier(StabilityAnalyzer stabilityAnalyzer, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.analyzer = stabilityAnalyzer;
        this.modeState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StabilityModeApplier(analyzer, modeState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StabilityModeApplier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The state must hold a StabilityMode or null; any other type fails this cast.
        analyzer.setMode((StabilityMode) modeState.getValue());
        return Unit.INSTANCE;
    }
}
