/*
 * Holds a version code, a status code and an optional resolution Intent, maps the status code to a
 * Status constant, and writes the three values into a Parcel as numbered fields inside one object
 * header.
 */
package app.status;

import app.client.Result;
import app.parcel.AbstractParcelable;
import app.serial.ClassEncoder;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends AbstractParcelable implements Result {

    public static final Parcelable.Creator<StatusResult> CREATOR = new android.support.v4.media.a_2(16);
    public final int statusCode;
    public final Intent resolution;
    public final int versionCode;

    public StatusResult(int versionCode, int statusCode, Intent resolution) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    @Override
    public final Status getStatus() {
        // Only status code 0 yields Status.Y; every other value, negatives included, yields
        // Status.k0.
        if (this.statusCode == 0) {
            return Status.Y;
        }
        return Status.k0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ClassEncoder.beginObjectHeader(parcel, 20293);
        // Each int field gets its own header immediately before its raw writeInt, so keep every
        // header paired with the value that follows it.
        ClassEncoder.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ClassEncoder.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.statusCode);
        ClassEncoder.writeParcelable(parcel, 3, this.resolution, flags);
        ClassEncoder.finishObjectHeader(parcel, headerPosition);
    }
}
