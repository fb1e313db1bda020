/*
 * Rebuilds a ServiceInfo from a safe-parcel by reading tagged fields 1 to 5 in any order until the
 * object's end offset, then passing them to the constructor.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.ConnectionResult;

public final class ServiceInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end offset bounds the loop, so reading never runs into data that belongs to
        // an enclosing object.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int number = 0;
        IBinder iBinder = null;
        ConnectionResult connectionStatus = null;
        boolean flag = false;
        boolean otherFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits pick the field; the full header still goes to each reader,
            // which takes the field's size from it.
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                number = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 2) {
                iBinder = SafeParcelReader.readIBinder(parcel, readInt);
            } else if (fieldId == 3) {
                connectionStatus = SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
            } else if (fieldId == 4) {
                flag = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (fieldId != 5) {
                // Ids other than 1 to 5 are skipped by length instead of failing the whole read.
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                otherFlag = SafeParcelReader.readBoolean(parcel, readInt);
            }
        }
        // Fields missing from the parcel keep their defaults, so for example a parcel holding only
        // field 1 gives a null binder, a null status and both flags false.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ServiceInfo(number, iBinder, connectionStatus, flag, otherFlag);
    }

    @Override
    public final Object[] newArray(int n) {
        return new ServiceInfo[n];
    }
}
