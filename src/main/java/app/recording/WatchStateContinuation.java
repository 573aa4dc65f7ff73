package app.recording;

/**
 * Suspend-state frame of {@link WearOSPhoneConnector#checkConnection}.
 */
public final class WatchStateContinuation extends Q6.ContinuationImpl {
    public Object result;
    public int label;
    public final WearOSPhoneConnector connector;

    public WatchStateContinuation(WearOSPhoneConnector connector, Q6.ContinuationImpl continuation) {
        super(continuation);
        this.connector = connector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // checkConnection is invoked on the connector with this frame, whose label now
        // carries the resume bit.
        return this.connector.checkConnection(this);
    }
}
