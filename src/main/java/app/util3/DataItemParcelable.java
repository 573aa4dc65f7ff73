/*
 * Pairs a name with a DataHolder so both can cross a Binder parcel as one safe-parcelable object.
 * writeToParcel emits the name as field 1 and the holder as field 2.
 */
package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.data.DataHolder;

public final class DataItemParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataItemParcelable> CREATOR = new BuildSessionSummaryContinuation(7);
    public final DataHolder dataHolder;
    public final String name;

    public DataItemParcelable(String str, DataHolder dataHolder) {
        this.name = str;
        this.dataHolder = dataHolder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        // The incoming flags i are passed on, so the DataHolder writes itself under the same
        // parcel flags as this object.
        SafeParcelWriter.writeParcelable(parcel, 2, this.dataHolder, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
