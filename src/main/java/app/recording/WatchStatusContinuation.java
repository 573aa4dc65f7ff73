/*
 * Resume frame for WearOSPhoneConnector.sendRecordingState. When resumed it stores the value,
 * marks the label with its sign bit and calls sendRecordingState again with a null argument and
 * this frame.
 */
package app.recording;

/**
 * Suspend-state frame of {@link WearOSPhoneConnector#sendRecordingState}; wraps a
 * completed value in a Result.
 */
public final class WatchStatusContinuation extends Q6.ContinuationImpl {
    public Object result;
    public int label;
    public final WearOSPhoneConnector connector;

    public WatchStatusContinuation(WearOSPhoneConnector connector, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.connector = connector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object m100constructorimpl;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        m100constructorimpl = this.connector.sendRecordingState(null, this);
        // A suspension marker is returned as is; any completed value is wrapped in a new Result,
        // matching the other Result-wrapping frames.
        if (m100constructorimpl == P6.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return m100constructorimpl;
        }
        return new K6.Result(m100constructorimpl);
    }
}
