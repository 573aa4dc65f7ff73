/*
 * Resume frame for RemoteRecordingHandler.markIfNew. Between suspensions it can keep a message id
 * and the object in its mutex field. On resume it calls markIfNew again with this frame and
 * returns the result.
 */
package app.recording;

/**
 * Suspend-state frame of {@link RemoteRecordingHandler#markIfNew}.
 */
public final class RemoteConfigContinuation extends Q6.ContinuationImpl {
    public String messageId;
    public x7.c_2 mutex;
    public Object result;
    public int label;
    public final RemoteRecordingHandler handler;

    public RemoteConfigContinuation(RemoteRecordingHandler handler, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.markIfNew(null, this);
    }
}
