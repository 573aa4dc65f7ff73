/*
 * Reads a capability record from a safe-parcel stream field by field until the end its header
 * announces. It then builds the parcelable from whatever name and node list it found.
 */
package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads a CapabilityInfoParcelable back: its name (field 2) and its nodes (field 3).
 */
public final class WearableParcelCreator implements Parcelable.Creator<CapabilityInfoParcelable> {
    public final int kind;

    public WearableParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final CapabilityInfoParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        ArrayList nodes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // Each list element is rebuilt through NodeParcelable.CREATOR, so node entries
                    // follow that creator's field layout.
                    nodes = SafeParcelReader.createTypedList(parcel, header, NodeParcelable.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws when the fields read do not end exactly where the header said.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 2 or 3 never appeared, null is passed for it.
        return new CapabilityInfoParcelable(name, nodes);
    }

    @Override
    public final CapabilityInfoParcelable[] newArray(int size) {
        return new CapabilityInfoParcelable[size];
    }
}
