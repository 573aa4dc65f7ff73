/*
 * Suspension frame that stores the resumed result, sets label's top bit, and re-enters
 * SessionRecorder.flushSensorSamples with itself.
 */
package app.camera.session;

public final class StopContinuation extends Q6.c_2 {
    public int label;
    public final SessionRecorder owner;
    public Object result;

    public StopContinuation(SessionRecorder sessionRecorder, Q6.c_2 continuation) {
        super(continuation);
        this.owner = sessionRecorder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionRecorder.flushSensorSamples(this.owner, this);
    }
}
