/*
 * Suspension frame that stores the resumed result, sets label's top bit, and calls
 * SessionRecorder.savePatternEvents with 0L and itself.
 */
package app.camera.session;

public final class StartContinuation extends Q6.c_2 {
    public int label;
    public final SessionRecorder owner;
    public Object result;

    public StartContinuation(SessionRecorder sessionRecorder, Q6.c_2 continuation) {
        super(continuation);
        this.owner = sessionRecorder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionRecorder.savePatternEvents(this.owner, 0L, this);
    }
}
