/*
 * Resume frame for RemoteRecordingHandler.startRecording that can hold a StartRecordingCommand
 * across suspensions. When resumed it records the value, sets the sign bit of label and calls
 * startRecording again with this frame. Its result is passed back unchanged.
 */
package app.recording;

import com.dralavel.shared.sync.StartRecordingCommand;

/**
 * Suspend-state frame of {@link RemoteRecordingHandler#startRecording}.
 */
public final class StartRecordingContinuation extends Q6.ContinuationImpl {
    public StartRecordingCommand command;
    public Object result;
    public int label;
    public final RemoteRecordingHandler handler;

    public StartRecordingContinuation(RemoteRecordingHandler handler, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.startRecording(null, this);
    }
}
