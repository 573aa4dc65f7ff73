/*
 * Keeps the resume point of ColdStateResponder.answerColdState and re-enters that method with this
 * frame when resumed. It returns whatever the call returns, the suspension marker included, with
 * no Result wrapping.
 */
package app.recording;

/**
 * Suspend-state frame of {@link ColdStateResponder#answerColdState}.
 */
public final class ColdStateContinuation extends Q6.ContinuationImpl {
    public Object result;
    public int label;
    public final ColdStateResponder responder;

    public ColdStateContinuation(ColdStateResponder responder, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.responder = responder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.responder.answerColdState(null, null, this);
    }
}
