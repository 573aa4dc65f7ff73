/*
 * Resume frame for WatchSessionSyncHandler.insertSession, with slots for a SessionData, a
 * TrainingSessionEntity and two ArrayLists across suspensions. When resumed it stores the value,
 * sets the sign bit of label and re-enters insertSession with this frame.
 */
package app.recording;

import com.dralavel.app.data.db.TrainingSessionEntity;
import com.dralavel.shared.SessionData;

import java.util.ArrayList;

/**
 * Suspend-state frame of {@link WatchSessionSyncHandler#insertSession}; wraps a
 * completed value in a Result.
 */
public final class SessionListContinuation extends Q6.ContinuationImpl {
    public SessionData session;
    public TrainingSessionEntity entity;
    public ArrayList entities;
    public ArrayList items;
    public Object result;
    public int label;
    public final WatchSessionSyncHandler handler;

    public SessionListContinuation(WatchSessionSyncHandler handler, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object m100constructorimpl;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        m100constructorimpl = this.handler.insertSession(null, this);
        // The suspension marker is passed up as is; any other return is wrapped in a new Result
        // before going back.
        if (m100constructorimpl == P6.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return m100constructorimpl;
        }
        return new K6.Result(m100constructorimpl);
    }
}
