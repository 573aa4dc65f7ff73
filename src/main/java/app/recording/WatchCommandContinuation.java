/*
 * Resume frame for WearOSPhoneConnector.sendAcknowledgment. On resume it records the value, sets
 * the sign bit of label and re-enters sendAcknowledgment with null, false, null and this frame.
 */
package app.recording;

/**
 * Suspend-state frame of {@link WearOSPhoneConnector#sendAcknowledgment}; wraps a
 * completed value in a Result.
 */
public final class WatchCommandContinuation extends Q6.ContinuationImpl {
    public Object result;
    public int label;
    public final WearOSPhoneConnector connector;

    public WatchCommandContinuation(WearOSPhoneConnector connector, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.connector = connector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object m100constructorimpl;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        m100constructorimpl = this.connector.sendAcknowledgment(null, false, null, this);
        // A suspension marker goes back untouched, so the caller keeps waiting; a completed value
        // is wrapped in a new Result before being returned.
        if (m100constructorimpl == P6.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return m100constructorimpl;
        }
        return new K6.Result(m100constructorimpl);
    }
}
