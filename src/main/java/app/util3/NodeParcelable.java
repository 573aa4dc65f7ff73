package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import app.encoding.ClassEncoder;

import app.koin.KoinFactories;

import app.parcel.AbstractSafeParcelable;

/**
 * Nodes are equal when their ids match, whatever the name, hops or nearby flag. hashCode uses the
 * id alone to stay consistent with equals. A null id makes both methods throw.
 */
public final class NodeParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NodeParcelable> CREATOR = new BuildSessionSummaryContinuation(8);
    public final String displayName;
    public final int hops;
    public final String id;
    public final boolean nearby;

    /**
     * Parameters run hops, id, display name, nearby. This differs from the field order in the
     * parcel.
     */
    public NodeParcelable(int i, String str, String str2, boolean z) {
        this.id = str;
        this.displayName = str2;
        this.hops = i;
        this.nearby = z;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof NodeParcelable)) {
            return false;
        }
        return ((NodeParcelable) obj).id.equals(this.id);
    }

    public final int hashCode() {
        return this.id.hashCode();
    }

    public final String toString() {
        return KoinFactories.appendAndFinish(new StringBuilder("Node{").append(this.displayName).append(", id=").append(this.id)
                .append(", hops=").append(this.hops).append(", isNearby="), this.nearby, "}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ClassEncoder.beginObjectHeader(parcel, 20293);
        // Field numbers 2 to 5 tag each value. Changing a number breaks readers of parcels written
        // earlier.
        ClassEncoder.writeStringField(parcel, 2, this.id);
        ClassEncoder.writeStringField(parcel, 3, this.displayName);
        ClassEncoder.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(this.hops);
        ClassEncoder.writeFieldHeader(parcel, 5, 4);
        // The boolean is written as an int: 1 when nearby, 0 otherwise.
        parcel.writeInt(this.nearby ? 1 : 0);
        ClassEncoder.finishObjectHeader(parcel, beginObjectHeader);
    }
}
