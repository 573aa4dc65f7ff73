/*
 * Carries an integer code together with a connection result and an account response, and writes
 * all three into a Parcel as numbered fields inside one object header. Only the writing side is
 * defined here; the CREATOR constant is what the Parcelable contract uses to build instances when
 * reading.
 */
package app.status;

import app.account.AccountResponse;
import app.connection.ParcelableConnectionInfo;
import app.parcel.AbstractParcelable;
import app.serial.ClassEncoder;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionPayload extends AbstractParcelable {

    public static final Parcelable.Creator<ConnectionPayload> CREATOR = new android.support.v4.media.a_2(18);
    public final int code;
    public final ParcelableConnectionInfo connectionResult;
    public final AccountResponse payload;

    public ConnectionPayload(int code, ParcelableConnectionInfo connectionResult, AccountResponse payload) {
        this.code = code;
        this.connectionResult = connectionResult;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be handed to finishObjectHeader once every field has
        // been written, so all field writes stay between the two calls.
        int headerPosition = ClassEncoder.beginObjectHeader(parcel, 20293);
        // The int field's header is written by itself and the raw value follows, so keep this
        // header directly before its writeInt.
        ClassEncoder.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ClassEncoder.writeParcelable(parcel, 2, this.connectionResult, flags);
        ClassEncoder.writeParcelable(parcel, 3, this.payload, flags);
        ClassEncoder.finishObjectHeader(parcel, headerPosition);
    }
}
