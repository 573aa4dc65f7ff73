/*
 * Resume frame for RemoteRecordingHandler.rejectStale. It records the value it is resumed with,
 * sets the sign bit on label and calls rejectStale again with this frame, returning the result
 * directly.
 */
package app.recording;

/**
 * Suspend-state frame of {@link RemoteRecordingHandler#rejectStale}.
 */
public final class RemoteSyncContinuation extends Q6.ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteRecordingHandler handler;

    public RemoteSyncContinuation(RemoteRecordingHandler handler, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.rejectStale(null, this);
    }
}
