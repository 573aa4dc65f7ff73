/*
 * Safe-parcelable message event holding a request id, a source node id, a path and a raw payload.
 * writeToParcel emits them as fields 2 to 5 in that order. toString reports only the payload
 * length, so the payload bytes never appear in the string.
 */
package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class MessageEventParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MessageEventParcelable> CREATOR = new BuildSessionSummaryContinuation(6);
    public final byte[] payload;
    public final String path;
    public final int requestId;
    public final String sourceNodeId;

    /**
     * The argument order differs from the field order: the second argument is the source node id,
     * the third is the path and the fourth is the payload.
     */
    public MessageEventParcelable(int i, String str, String str2, byte[] bArr) {
        this.requestId = i;
        this.sourceNodeId = str;
        this.payload = bArr;
        this.path = str2;
    }

    public final String toString() {
        byte[] bArr = this.payload;
        // A null payload prints as "null", and any other payload prints as its length, e.g. size=3
        // for a three-byte payload.
        String valueOf = bArr == null ? "null" : String.valueOf(bArr.length);
        return "MessageEventParcelable[" + this.requestId + "," + this.sourceNodeId + ", size=" + valueOf + "]";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.requestId);
        SafeParcelWriter.writeString(parcel, 3, this.sourceNodeId, false);
        SafeParcelWriter.writeByteArray(parcel, 4, this.payload, false);
        SafeParcelWriter.writeString(parcel, 5, this.path, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
