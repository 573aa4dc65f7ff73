/*
 * Resume frame for WatchSessionSyncHandler.syncSession, holding a SessionData, a lock object and
 * two counters, attempts and index, between suspensions. On resume it re-enters syncSession with
 * this frame. A suspension marker is returned untouched, while any finished value is wrapped in a
 * new Result.
 */
package app.recording;

import com.dralavel.shared.SessionData;

/**
 * Suspend-state frame of {@link WatchSessionSyncHandler#syncSession}; wraps a
 * completed value in a Result.
 */
public final class SessionStateContinuation extends Q6.ContinuationImpl {
    public SessionData session;
    public x7.a_2 lock;
    public int attempts;
    public int index;
    public Object result;
    public int label;
    public final WatchSessionSyncHandler owner;

    public SessionStateContinuation(WatchSessionSyncHandler owner, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object m100constructorimpl;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        m100constructorimpl = this.owner.syncSession(null, this);
        if (m100constructorimpl == P6.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return m100constructorimpl;
        }
        return new K6.Result(m100constructorimpl);
    }
}
