package sync;

/**
 * Receives capability updates.
 */
public interface ItemCallback {
    void onCapabilityChanged(events.CapabilityUpdate capabilityUpdate);
}
