/*
 * Parcelable holding an int index and a boolean flag.
 */
package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexFlagParcelable extends b5.a_2 {
    public static final Parcelable.Creator<IndexFlagParcelable> CREATOR = new q5.e_2(21);
    public final boolean enabled;
    public final int index;

    public IndexFlagParcelable(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = a.a_2.v0(parcel, 20293);
        a.a_2.x0(parcel, 2, 4);
        parcel.writeInt(this.index);
        a.a_2.x0(parcel, 3, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        a.a_2.w0(parcel, headerPosition);
    }
}
