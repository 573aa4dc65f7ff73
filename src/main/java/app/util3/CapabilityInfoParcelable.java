/*
 * Carries a named capability and its list of entries across a Binder parcel. It compares by value
 * over both, and it can build a set view of the list on demand. The constructor rejects null for
 * either argument. writeToParcel emits the name and the list as safe-parcel fields 2 and 3.
 * getCapabilitySet copies the list into a HashSet on its first call, guarded by lock, and then
 * keeps returning that same set.
 */
package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class CapabilityInfoParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CapabilityInfoParcelable> CREATOR = new WearableParcelCreator(0);
    public final ArrayList capabilities;
    public HashSet capabilitySet;
    public final String name;
    /**
     * Monitor used only by getCapabilitySet, so concurrent first calls build a single set and all
     * of them get it.
     */
    public final Object lock = new Object();

    public CapabilityInfoParcelable(String str, ArrayList arrayList) {
        this.name = str;
        this.capabilities = arrayList;
        this.capabilitySet = null;
        // The fields are assigned first, but a null name or list makes Preconditions.checkNotNull
        // throw here, so no constructed object lacks either.
        Preconditions.checkNotNull(str);
        Preconditions.checkNotNull(arrayList);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CapabilityInfoParcelable.class != obj.getClass()) {
            return false;
        }
        CapabilityInfoParcelable capabilityInfoParcelable = (CapabilityInfoParcelable) obj;
        String str = capabilityInfoParcelable.name;
        String str2 = this.name;
        if (str2 != null ? !str2.equals(str) : str != null) {
            return false;
        }
        ArrayList arrayList = capabilityInfoParcelable.capabilities;
        ArrayList arrayList2 = this.capabilities;
        if (arrayList2 != null ? !arrayList2.equals(arrayList) : arrayList != null) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String str = this.name;
        int hashCode = 0;
        int hashCode2 = str != null ? str.hashCode() : 0;
        ArrayList arrayList = this.capabilities;
        if (arrayList != null) {
            hashCode = arrayList.hashCode();
        }
        // Example: a name hashing to 1 and a list hashing to 2 give (1 + 31) * 31 + 2 = 994.
        return ((hashCode2 + 31) * 31) + hashCode;
    }

    public final Set getCapabilitySet() {
        HashSet hashSet;
        synchronized (this.lock) {
            // Built from the list on the first call only, so later changes to capabilities do not
            // show up in it, and every caller gets the same set, which they can modify.
            if (this.capabilitySet == null) {
                this.capabilitySet = new HashSet(this.capabilities);
            }
            hashSet = this.capabilitySet;
        }
        return hashSet;
    }

    public final String toString() {
        String valueOf = String.valueOf(this.capabilities);
        return "CapabilityInfo{" + this.name + ", " + valueOf + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeTypedList(parcel, 3, this.capabilities, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
