/*
 * Callback invoked with a CapabilityInfoParcelable whenever a capability changes.
 */
package sync;

public interface ItemCallback {
    void onCapabilityChanged(app.util3.CapabilityInfoParcelable capabilityUpdate);
}
