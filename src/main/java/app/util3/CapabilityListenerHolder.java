/*
 * Adapts a WearOSPhoneConnector to the Wearable CapabilityListener interface for one capability
 * key, forwarding each change callback to that connector. Equality and hashing use both the
 * connector and the key. Two holders built from the same pair therefore act as the same entry, for
 * example as map keys or when one is removed.
 */
package app.util3;

import app.recording.WearOSPhoneConnector;

import com.google.android.gms.wearable.CapabilityApi.CapabilityListener;
import com.google.android.gms.wearable.CapabilityInfo;

public final class CapabilityListenerHolder implements CapabilityListener {
    public final String key;
    public final WearOSPhoneConnector target;

    public CapabilityListenerHolder(WearOSPhoneConnector bridge, String capability) {
        this.target = bridge;
        this.key = capability;
    }

    @Override
    public final void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        this.target.onCapabilityChanged(capabilityInfo);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CapabilityListenerHolder holder =
                (CapabilityListenerHolder) obj;
        // A null target or key makes this throw NullPointerException, and hashCode as well.
        if (!this.target.equals(holder.target)) {
            return false;
        }
        return this.key.equals(holder.key);
    }

    public final int hashCode() {
        return (this.target.hashCode() * 31) + this.key.hashCode();
    }
}
