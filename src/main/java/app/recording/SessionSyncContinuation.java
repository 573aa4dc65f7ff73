/*
 * Resume frame for SessionSyncService.syncSession. Besides the owner, it can hold a service
 * reference and a SessionSyncPayload between suspensions. On resume it stores the value, sets the
 * sign bit of label and calls syncSession again, returning the result unwrapped.
 */
package app.recording;

import com.dralavel.app.sync.SessionSyncPayload;

/**
 * Suspend-state frame of {@link SessionSyncService#syncSession}.
 */
public final class SessionSyncContinuation extends Q6.ContinuationImpl {
    public SessionSyncService service;
    public SessionSyncPayload payload;
    public Object result;
    public int label;
    public final SessionSyncService owner;

    public SessionSyncContinuation(SessionSyncService owner, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncSession(null, this);
    }
}
