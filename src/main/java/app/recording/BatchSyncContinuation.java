/*
 * Holds the locals of WearOSPhoneConnector.broadcast between suspensions, including a message, two
 * lists, an iterator and a node. When resumed it stores the value and re-enters broadcast with
 * this frame. Any return other than the suspension marker is wrapped in a new Result.
 */
package app.recording;

import java.util.Iterator;
import java.util.List;

import app.message.WatchMessage;
import app.util3.NodeParcelable;

/**
 * Suspend-state frame of {@link WearOSPhoneConnector#broadcast}; wraps a
 * completed value in a Result.
 */
public final class BatchSyncContinuation extends Q6.ContinuationImpl {
    public String sessionId;
    public WatchMessage message;
    public List sessions;
    public List pending;
    public Iterator iterator;
    public NodeParcelable node;
    public Object result;
    public int label;
    public final WearOSPhoneConnector connector;

    public BatchSyncContinuation(WearOSPhoneConnector connector, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.connector = connector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object mo93results;
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits, which hold the saved resume point.
        this.label |= Integer.MIN_VALUE;
        mo93results = this.connector.broadcast(null, null, this);
        if (mo93results == P6.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return mo93results;
        }
        return new K6.Result(mo93results);
    }
}
