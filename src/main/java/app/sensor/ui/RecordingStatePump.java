/*
 * Coroutine body that, on each run, writes one Info message through ScanController's shared logger
 * saying the recording-state pump was mounted. It captures no state, so create simply builds a
 * fresh instance with arity 2 for every run.
 */
package app.sensor.ui;

import app.player.AppLogger;
import app.player.LogLevel;
import app.player.LoggerConfig;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.reflect.types.CoroutineUtilsKt;

public final class RecordingStatePump extends SuspendLambda implements Function2 {
    public RecordingStatePump(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new RecordingStatePump(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecordingStatePump) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtilsKt.throwOnFailure(obj);
        AppLogger logger = ScanController.logger;
        String tag = logger.tag;
        LogLevel level = LogLevel.Info;
        // The message is logged only when the logger's configured minimum level is Info or lower;
        // otherwise the run does nothing.
        if (((LoggerConfig) logger.config).minLevel.compareTo(level) <= 0) {
            logger.log(level, tag, "Watch recording-state pump mounted", null);
        }
        return Unit.INSTANCE;
    }
}
