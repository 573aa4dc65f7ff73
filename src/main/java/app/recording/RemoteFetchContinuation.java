/*
 * Resume frame for RemoteRecordingHandler.handleCommand that can keep a WatchMessage across a
 * suspension. When resumed it stores the value, flags the label and re-enters handleCommand with
 * this frame. The result comes back unwrapped.
 */
package app.recording;

import app.message.WatchMessage;

/**
 * Suspend-state frame of {@link RemoteRecordingHandler#handleCommand}.
 */
public final class RemoteFetchContinuation extends Q6.ContinuationImpl {
    public WatchMessage message;
    public Object result;
    public int label;
    public final RemoteRecordingHandler handler;

    public RemoteFetchContinuation(RemoteRecordingHandler handler, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.handleCommand(null, this);
    }
}
