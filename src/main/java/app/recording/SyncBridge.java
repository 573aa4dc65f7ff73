package app.recording;

public interface SyncBridge {
    // Delegates to the connector's acknowledgment send with the flag set.
    static Object forwardSession(SyncBridge bridge, String sessionId, Q6.ContinuationImpl continuation) {
        return ((WearOSPhoneConnector) bridge).sendAcknowledgment(sessionId, true, null, continuation);
    }
}
