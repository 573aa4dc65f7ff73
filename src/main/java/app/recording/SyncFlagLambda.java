/*
 * Each invoke builds a fresh copy bound to the same broadcaster, runs its body at once and returns
 * Unit. The body sets the ready field of the broadcaster's authority object to true and has no
 * suspension point.
 */
package app.recording;

/**
 * Suspend lambda that marks the broadcaster's sync flag as ready.
 */
public final class SyncFlagLambda extends Q6.SuspendLambda implements a7.Function2 {
    public final RecordingStateBroadcaster broadcaster;

    public SyncFlagLambda(RecordingStateBroadcaster broadcaster, O6.Continuation continuation) {
        super(2, continuation);
        this.broadcaster = broadcaster;
    }

    @Override
    public final O6.Continuation create(Object obj, O6.Continuation continuation) {
        return new SyncFlagLambda(this.broadcaster, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the collector argument and binds only the broadcaster and the new
        // continuation, so every call starts from a clean copy.
        SyncFlagLambda syncFlagLambda = (SyncFlagLambda) create((q7.FlowCollector) obj, (O6.Continuation) obj2);
        K6.Unit unit = K6.Unit.INSTANCE;
        // The return of invokeSuspend is discarded; since the body always ends with Unit, invoke
        // returns Unit too.
        syncFlagLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P6.CoroutineSingletons coroutineSingletons = P6.CoroutineSingletons.COROUTINE_SUSPENDED;
        app.reflect.types.A_2.R(obj);
        this.broadcaster.authority.ready = true;
        return K6.Unit.INSTANCE;
    }
}
