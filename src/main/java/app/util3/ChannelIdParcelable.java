/*
 * Safe-parcelable wrapper around a single int id, which writeToParcel emits as field 2.
 */
package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ChannelIdParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ChannelIdParcelable> CREATOR = new BuildSessionSummaryContinuation(17);
    public final int id;

    public ChannelIdParcelable(int id) {
        this.id = id;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader returns the header position that finishObjectHeader uses to fill in
        // the object length, so the pair must enclose every field write.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.id);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
