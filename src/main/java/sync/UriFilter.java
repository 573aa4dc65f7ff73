/*
 * A parcelable pair of a Uri and an integer filter type, written as numbered fields and printed as
 * the class name followed by its fields.
 */
package sync;

import settings.SettingsBase;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import encoding.ClassEncoder;

import app.filter.config.FilterSettings;

public final class UriFilter extends parcel.SafeParcelableBase {
    public static final Parcelable.Creator<UriFilter> CREATOR = new android.support.v4.media.a_2(22);
    public final int filterType;
    public final Uri uri;

    public UriFilter(Uri uri, int i) {
        this.uri = uri;
        this.filterType = i;
    }

    public final String toString() {
        Class<?> cls = getClass();
        SettingsBase helper = new SettingsBase(cls.getSimpleName());
        helper.add("uri", this.uri);
        String typeText = String.valueOf(this.filterType);
        SettingsBase entry = new FilterSettings(13, false);
        ((SettingsBase) helper.next).next = entry;
        helper.next = entry;
        entry.value = typeText;
        entry.name = "filterType";
        return helper.toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // Field 1 holds the uri and field 2 a 4-byte header followed by the int; the returned
        // start is handed back to finishObjectHeader to close the object, and CREATOR must read
        // the same field numbers.
        int headerStart = ClassEncoder.beginObjectHeader(parcel, 20293);
        ClassEncoder.writeParcelable(parcel, 1, this.uri, i);
        ClassEncoder.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.filterType);
        ClassEncoder.finishObjectHeader(parcel, headerStart);
    }
}
