/*
 * Safe-parcelable description of one peer node: its id, display name, hop count and nearby flag.
 * Identity rests on the id alone, so equals and hashCode ignore the other three fields.
 * writeToParcel emits id, display name, hops and nearby as fields 2 to 5.
 */
package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class NodeParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NodeParcelable> CREATOR = new BuildSessionSummaryContinuation(8);
    public final String displayName;
    public final int hops;
    public final String id;
    public final boolean nearby;

    /**
     * The first argument is the hop count, ahead of the id, the display name and the nearby flag.
     */
    public NodeParcelable(int i, String str, String str2, boolean z) {
        this.id = str;
        this.displayName = str2;
        this.hops = i;
        this.nearby = z;
    }

    public final boolean equals(Object obj) {
        // instanceof also rejects null. A node with a null id throws here and in hashCode.
        if (!(obj instanceof NodeParcelable)) {
            return false;
        }
        return ((NodeParcelable) obj).id.equals(this.id);
    }

    public final int hashCode() {
        return this.id.hashCode();
    }

    public final String toString() {
        return new StringBuilder("Node{").append(this.displayName).append(", id=").append(this.id)
                .append(", hops=").append(this.hops).append(", isNearby=").append(this.nearby).append("}").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.id, false);
        SafeParcelWriter.writeString(parcel, 3, this.displayName, false);
        SafeParcelWriter.writeInt(parcel, 4, this.hops);
        SafeParcelWriter.writeBoolean(parcel, 5, this.nearby);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
