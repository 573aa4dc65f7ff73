/*
 * Receives callbacks from the wearable service over Binder under the IWearableCallbacks descriptor
 * and turns each incoming transaction code into a method call. Only codes 7, 10 and 11 are
 * dispatched, to onEvent, onCapabilityInfo and onStatusResult. Their defaults throw
 * UnsupportedOperationException, so a subclass overrides whichever its call expects. Every other
 * listed code reads its payload and then throws whatever IntHashUtil.unsupportedCall returns.
 * Unlisted codes return false, reporting the code as not handled.
 */
package app.util3;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import app.filter.config.ParcelHelper;
import app.hashing.IntHashUtil;
import app.signin.SignInServiceStub;

/**
 * Declared abstract, so only subclasses are instantiated, and each overrides whichever of the
 * three handlers its call needs.
 */
public abstract class WearableCallbacksStub extends SignInServiceStub implements VideoRecorder {
    @Override
    public void onStatusResult(final Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onCapabilityInfo(final CapabilityInfo capabilityInfo) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onEvent(final EventParcelable eventParcelable) {
        throw new UnsupportedOperationException();
    }

    public WearableCallbacksStub() {
        // The descriptor string names the interface these transactions belong to.
        super("com.google.android.gms.wearable.internal.IWearableCallbacks", 1);
    }

    @Override
    public final boolean handleCustomTransaction(int code, Parcel in, final Parcel out) {
        switch (code) {
            case 2:
                // The payload is read with its creator before the throw, so a payload that fails
                // to parse throws from readParcelable instead.
                ParcelHelper.readParcelable(in, Code2Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 3:
                ParcelHelper.readParcelable(in, Code3Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 4:
                ParcelHelper.readParcelable(in, Code4Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 5:
                // Code 5 carries a raw DataHolder, read with the platform creator.
                ParcelHelper.readParcelable(in, DataHolder.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 6:
                ParcelHelper.readParcelable(in, Code6Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 7: {
                // checkEnd runs before the handler, so any failure it raises stops the transaction
                // before onEvent sees the event.
                EventParcelable event = (EventParcelable) ParcelHelper.readParcelable(in, EventParcelable.CREATOR);
                ParcelHelper.checkEnd(in);
                onEvent(event);
                break;
            }
            case 8:
                ParcelHelper.readParcelable(in, Code8Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 9:
                ParcelHelper.readParcelable(in, Code9Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 10: {
                // The same read, check and dispatch order as code 7, here for a capability info.
                CapabilityInfo capabilityInfo = (CapabilityInfo) ParcelHelper.readParcelable(in, CapabilityInfo.CREATOR);
                ParcelHelper.checkEnd(in);
                onCapabilityInfo(capabilityInfo);
                break;
            }
            case 11: {
                // Status replies use the platform Status creator rather than a local type.
                Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                ParcelHelper.checkEnd(in);
                onStatusResult(status);
                break;
            }
            case 12:
                ParcelHelper.readParcelable(in, Code12Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 13:
                ParcelHelper.readParcelable(in, Code13Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 14:
                ParcelHelper.readParcelable(in, Code14Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 15:
                ParcelHelper.readParcelable(in, Code15Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 16:
                // Code 16 reads its payload with the same creator as code 15.
                ParcelHelper.readParcelable(in, Code15Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 17:
                ParcelHelper.readParcelable(in, Code17Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 18:
                ParcelHelper.readParcelable(in, Code18Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 19:
                ParcelHelper.readParcelable(in, Code19Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 20:
                ParcelHelper.readParcelable(in, Code20Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 22:
                ParcelHelper.readParcelable(in, Code22Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 23:
                ParcelHelper.readParcelable(in, Code23Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 26:
                ParcelHelper.readParcelable(in, ChannelIdParcelable.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 27:
                ParcelHelper.readParcelable(in, Code27Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 28:
                ParcelHelper.readParcelable(in, Code28Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 29:
                ParcelHelper.readParcelable(in, Code29Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 30:
                ParcelHelper.readParcelable(in, Code30Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 34:
                ParcelHelper.readParcelable(in, Code34Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 35:
                ParcelHelper.readParcelable(in, Code35Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 36:
                ParcelHelper.readParcelable(in, Code36Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 37:
                ParcelHelper.readParcelable(in, Code37Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 38:
                // Code 38 carries a SensorStorageError, the same type the listener stub accepts
                // for its code 14.
                ParcelHelper.readParcelable(in, SensorStorageError.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 39:
                ParcelHelper.readParcelable(in, Code39Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 40:
                ParcelHelper.readParcelable(in, Code40Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 41:
                ParcelHelper.readParcelable(in, Code41Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 42:
                ParcelHelper.readParcelable(in, Code42Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 43:
                ParcelHelper.readParcelable(in, Code43Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 46:
                ParcelHelper.readParcelable(in, Code46Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 47:
                ParcelHelper.readParcelable(in, Code47Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            case 48:
                ParcelHelper.readParcelable(in, Code48Response.CREATOR);
                throw IntHashUtil.unsupportedCall(in);
            // Codes with no case, such as 1, 21, 24, 25, 31 to 33, 44, 45 and anything above 48,
            // return false without touching either parcel.
            default:
                return false;
        }
        // Only the three dispatched codes reach this point, because every other case has returned
        // or thrown, so the no-exception marker is written once per handled call.
        out.writeNoException();
        return true;
    }
}
