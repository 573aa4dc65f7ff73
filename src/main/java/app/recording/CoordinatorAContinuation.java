/*
 * Resume frame for RecordingStateBroadcaster.answerStateQuery. It stores the value it is resumed
 * with and sets the label's sign bit. It then calls the static method again with the saved
 * broadcaster and returns that result as is.
 */
package app.recording;

/**
 * Suspend-state frame of {@link RecordingStateBroadcaster#answerStateQuery}.
 */
public final class CoordinatorAContinuation extends Q6.ContinuationImpl {
    public Object result;
    public int label;
    public final RecordingStateBroadcaster broadcaster;

    public CoordinatorAContinuation(RecordingStateBroadcaster broadcaster, O6.Continuation continuation) {
        super(continuation);
        this.broadcaster = broadcaster;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RecordingStateBroadcaster.answerStateQuery(this.broadcaster, null, this);
    }
}
