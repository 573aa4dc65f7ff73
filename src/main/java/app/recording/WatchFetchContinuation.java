/*
 * Resume frame for WearOSPhoneConnector.sendColdStateAnswer that can keep a session id across a
 * suspension. On resume it stores the value, sets the label's sign bit and calls
 * sendColdStateAnswer again with two nulls and this frame.
 */
package app.recording;

/**
 * Suspend-state frame of {@link WearOSPhoneConnector#sendColdStateAnswer}; wraps a
 * completed value in a Result.
 */
public final class WatchFetchContinuation extends Q6.ContinuationImpl {
    public String sessionId;
    public Object result;
    public int label;
    public final WearOSPhoneConnector connector;

    public WatchFetchContinuation(WearOSPhoneConnector connector, O6.Continuation continuation) {
        super(continuation);
        this.connector = connector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object m100constructorimpl;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        m100constructorimpl = this.connector.sendColdStateAnswer(null, null, this);
        // Only the suspension marker is returned bare; every other outcome is wrapped in a new
        // Result so the caller receives it boxed.
        if (m100constructorimpl == P6.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return m100constructorimpl;
        }
        return new K6.Result(m100constructorimpl);
    }
}
