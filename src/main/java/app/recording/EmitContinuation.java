/*
 * Resume frame for SessionEmitter.emit. It stores the value it is resumed with, sets the label's
 * sign bit and calls emit again on the held emitter, passing this frame.
 */
package app.recording;

import app.export.session.SessionEmitter;

/**
 * Suspend-state frame of {@link SessionEmitter#emit}.
 */
public final class EmitContinuation extends Q6.ContinuationImpl {
    public Object result;
    public int label;
    public final SessionEmitter emitter;

    public EmitContinuation(SessionEmitter emitter, O6.Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
