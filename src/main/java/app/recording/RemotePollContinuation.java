/*
 * Resume frame for RemoteRecordingHandler.sendMessage. On resume it re-enters sendMessage with
 * null, false, null and this frame, and hands back whatever that returns, the suspension marker
 * included.
 */
package app.recording;

/**
 * Suspend-state frame of {@link RemoteRecordingHandler#sendMessage}.
 */
public final class RemotePollContinuation extends Q6.ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteRecordingHandler handler;

    public RemotePollContinuation(RemoteRecordingHandler handler, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.sendMessage(null, false, null, this);
    }
}
