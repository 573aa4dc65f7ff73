/*
 * Resume frame for SessionSyncService.syncSessionEntity, which is static and so receives the owner
 * explicitly. Between suspensions it can hold a service, a TrainingSessionEntity, a String payload
 * and a count. On resume it re-enters syncSessionEntity with this frame and returns its result
 * unwrapped.
 */
package app.recording;

import com.dralavel.app.data.db.TrainingSessionEntity;

/**
 * Suspend-state frame of {@link SessionSyncService#syncSessionEntity}.
 */
public final class TrainingSessionContinuation extends Q6.ContinuationImpl {
    public SessionSyncService service;
    public TrainingSessionEntity entity;
    public String payload;
    public int count;
    public Object result;
    public int label;
    public final SessionSyncService owner;

    public TrainingSessionContinuation(SessionSyncService owner, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionSyncService.syncSessionEntity(this.owner, null, this);
    }
}
