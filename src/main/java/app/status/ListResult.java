/*
 * Pairs a list of items with an optional message, reports one of two Status constants depending on
 * whether that message is present, and writes both fields into a Parcel as numbered fields.
 */
package app.status;

import app.client.Result;
import app.parcel.AbstractParcelable;
import app.serial.ClassEncoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public final class ListResult extends AbstractParcelable implements Result {

    public static final Parcelable.Creator<ListResult> CREATOR = new android.support.v4.media.a_2(17);
    public final ArrayList items;
    public final String message;

    public ListResult(String message, ArrayList items) {
        this.items = items;
        this.message = message;
    }

    @Override
    public final Status getStatus() {
        // Any non-null message, even an empty string, selects Status.Y; only a null message
        // selects Status.k0.
        if (this.message != null) {
            return Status.Y;
        }
        return Status.k0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ClassEncoder.beginObjectHeader(parcel, 20293);
        ClassEncoder.writeTypedList(parcel, 1, this.items);
        ClassEncoder.writeString(parcel, 2, this.message);
        ClassEncoder.finishObjectHeader(parcel, headerPosition);
    }
}
