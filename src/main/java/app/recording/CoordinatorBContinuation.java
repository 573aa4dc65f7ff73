/*
 * Resume frame for RecordingStateBroadcaster.applyRecordingState that also keeps an
 * ActiveRecording across a suspension. When resumed it records the value, sets the label's sign
 * bit and calls the static method again with its broadcaster. The result is passed straight back.
 */
package app.recording;

import app.camera.session.ActiveRecording;

/**
 * Suspend-state frame of {@link RecordingStateBroadcaster#applyRecordingState}.
 */
public final class CoordinatorBContinuation extends Q6.ContinuationImpl {
    public ActiveRecording recording;
    public Object result;
    public int label;
    public final RecordingStateBroadcaster broadcaster;

    public CoordinatorBContinuation(RecordingStateBroadcaster broadcaster, O6.Continuation continuation) {
        super(continuation);
        this.broadcaster = broadcaster;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RecordingStateBroadcaster.applyRecordingState(this.broadcaster, null, this);
    }
}
