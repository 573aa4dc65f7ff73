/*
 * Resume frame for WearOSPhoneConnector.sendStateUpdate. On resume it keeps the incoming value,
 * sets the sign bit of label and re-enters sendStateUpdate with a null argument and this frame.
 */
package app.recording;

/**
 * Suspend-state frame of {@link WearOSPhoneConnector#sendStateUpdate}; wraps a
 * completed value in a Result.
 */
public final class WatchPollContinuation extends Q6.ContinuationImpl {
    public Object result;
    public int label;
    public final WearOSPhoneConnector connector;

    public WatchPollContinuation(WearOSPhoneConnector connector, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.connector = connector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object m100constructorimpl;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        m100constructorimpl = this.connector.sendStateUpdate(null, this);
        // The suspension marker passes through unchanged, while any finished value is boxed in a
        // new Result before it is handed back.
        if (m100constructorimpl == P6.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return m100constructorimpl;
        }
        return new K6.Result(m100constructorimpl);
    }
}
