/*
 * Resume frame for RemoteRecordingHandler.startBoth that can hold a StartBothCommand across
 * suspensions. When resumed it stores the value, sets the label's sign bit and re-enters startBoth
 * with this frame, returning its result directly.
 */
package app.recording;

import com.dralavel.shared.sync.StartBothCommand;

/**
 * Suspend-state frame of {@link RemoteRecordingHandler#startBoth}.
 */
public final class StartBothContinuation extends Q6.ContinuationImpl {
    public StartBothCommand command;
    public Object result;
    public int label;
    public final RemoteRecordingHandler handler;

    public StartBothContinuation(RemoteRecordingHandler handler, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.startBoth(null, this);
    }
}
