/*
 * Resume frame for WatchSessionSyncHandler.buildSessionSummary that can keep a SessionData across
 * a suspension. On resume it stores the value, flags the label and re-enters buildSessionSummary
 * with this frame. Its result is returned without a Result wrapper.
 */
package app.recording;

import com.dralavel.shared.SessionData;

/**
 * Suspend-state frame of {@link WatchSessionSyncHandler#buildSessionSummary}.
 */
public final class SessionDataContinuation extends Q6.ContinuationImpl {
    public SessionData session;
    public Object result;
    public int label;
    public final WatchSessionSyncHandler handler;

    public SessionDataContinuation(WatchSessionSyncHandler handler, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.buildSessionSummary(null, this);
    }
}
