/*
 * Resume frame for RecordingStateBroadcaster.sendUpdate. On resume it re-enters sendUpdate with
 * false, null and this frame, and returns that call's result without wrapping it.
 */
package app.recording;

/**
 * Suspend-state frame of {@link RecordingStateBroadcaster#sendUpdate}.
 */
public final class CoordinatorDContinuation extends Q6.ContinuationImpl {
    public Object result;
    public int label;
    public final RecordingStateBroadcaster broadcaster;

    public CoordinatorDContinuation(RecordingStateBroadcaster broadcaster, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.broadcaster = broadcaster;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.broadcaster.sendUpdate(false, null, this);
    }
}
