/*
 * Resume frame for RemoteRecordingHandler.stopRecording that can hold a StopRecordingCommand
 * across suspensions. On resume it stores the value, sets the label's sign bit and re-enters
 * stopRecording with this frame, returning whatever that call returns.
 */
package app.recording;

import com.dralavel.shared.sync.StopRecordingCommand;

/**
 * Suspend-state frame of {@link RemoteRecordingHandler#stopRecording}.
 */
public final class StopRecordingContinuation extends Q6.ContinuationImpl {
    public StopRecordingCommand command;
    public Object result;
    public int label;
    public final RemoteRecordingHandler handler;

    public StopRecordingContinuation(RemoteRecordingHandler handler, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.stopRecording(null, this);
    }
}
