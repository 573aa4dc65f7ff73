/*
 * Builds one of four parcelable types from a safe-parcel stream, using one creator class for all
 * of them. createFromParcel walks each field header up to the object's end and keeps a field only
 * if its id belongs to the current kind. The values go into a small set of shared locals, which
 * are then passed to the constructor for that kind. newArray picks its element type by the same
 * kind.
 */
package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the Wearable parcelables back from the fields their writeToParcel writes. The kind picks
 * the type: 6 MessageEventParcelable, 7 DataItemParcelable, 8 NodeParcelable, 17
 * ChannelIdParcelable. Unknown fields are skipped.
 */
public final class BuildSessionSummaryContinuation implements Parcelable.Creator {
    public final int kind;

    public BuildSessionSummaryContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Gives the position where this object's payload ends; the loop stops there so it does not
        // read into anything that follows in the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intField = 0;
        boolean boolField = false;
        String first = null;
        String second = null;
        byte[] bytes = null;
        DataHolder dataHolder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            // Kinds share locals, so one id means different things: field 2 of kind 6 and field 4
            // of kind 8 both land in intField. A field absent from the parcel leaves its local at
            // 0, false or null, and that default reaches the constructor.
            if (kind == 6 && field == 2 || kind == 8 && field == 4 || kind == 17 && field == 2) {
                intField = SafeParcelReader.readInt(parcel, header);
            } else if (kind == 8 && field == 5) {
                boolField = SafeParcelReader.readBoolean(parcel, header);
            } else if (kind == 6 && field == 3 || kind == 7 && field == 1 || kind == 8 && field == 2) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (kind == 6 && field == 5 || kind == 8 && field == 3) {
                second = SafeParcelReader.createString(parcel, header);
            } else if (kind == 6 && field == 4) {
                bytes = SafeParcelReader.createByteArray(parcel, header);
            } else if (kind == 7 && field == 2) {
                dataHolder = SafeParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading overran or fell short of the end the header announced.
        SafeParcelReader.ensureAtEnd(parcel, end);
        switch (kind) {
            case 6:
                return new MessageEventParcelable(intField, first, second, bytes);
            case 7:
                return new DataItemParcelable(first, dataHolder);
            case 8:
                return new NodeParcelable(intField, first, second, boolField);
            // Any kind other than 6, 7 or 8, not only 17, builds a ChannelIdParcelable from
            // intField.
            default:
                return new ChannelIdParcelable(intField);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 6:
                return new MessageEventParcelable[size];
            case 7:
                return new DataItemParcelable[size];
            case 8:
                return new NodeParcelable[size];
            default:
                return new ChannelIdParcelable[size];
        }
    }
}
