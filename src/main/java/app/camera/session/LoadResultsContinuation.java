/*
 * Suspension frame for SessionRecorder.saveDetectedShots, holding the owner, a label, the resumed
 * result and a results list between suspensions.
 */
package app.camera.session;

import java.util.ArrayList;

public final class LoadResultsContinuation extends Q6.c_2 {
    public int label;
    public final SessionRecorder owner;
    public Object result;
    public ArrayList results;

    public LoadResultsContinuation(SessionRecorder sessionRecorder, Q6.c_2 continuation) {
        super(continuation);
        this.owner = sessionRecorder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets label's top bit, then passes this frame back to
        // saveDetectedShots.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionRecorder.saveDetectedShots(this.owner, this);
    }
}
