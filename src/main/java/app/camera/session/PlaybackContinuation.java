/*
 * Suspension frame for SessionRecorder.saveTrainingSession, carrying title, subtitle, speed, track
 * and a session reference across suspensions.
 */
package app.camera.session;

import app.timer.TimerConfig2;

public final class PlaybackContinuation extends Q6.c_2 {
    public float speed;
    public int label;
    public final SessionRecorder owner;
    public Object result;
    public SessionRecorder session;
    public String subtitle;
    public TimerConfig2 track;
    public String title;

    public PlaybackContinuation(SessionRecorder sessionRecorder, Q6.c_2 continuation) {
        super(continuation);
        this.owner = sessionRecorder;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws Exception {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Stores the result and sets label's top bit, then passes null and 0.0f for the other
        // parameters and this frame as the last.
        return SessionRecorder.saveTrainingSession(this.owner, null, 0.0f, null, null, this);
    }
}
