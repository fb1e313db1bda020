package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import common.ConnectionStatus;

public final class ServiceInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.r(parcel);
        int number = 0;
        IBinder iBinder = null;
        ConnectionStatus connectionStatus = null;
        boolean flag = false;
        boolean otherFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                number = SafeParcelReader.n(parcel, readInt);
            } else if (fieldId == 2) {
                iBinder = SafeParcelReader.m(parcel, readInt);
            } else if (fieldId == 3) {
                connectionStatus = SafeParcelReader.e(parcel, readInt, ConnectionStatus.CREATOR);
            } else if (fieldId == 4) {
                flag = SafeParcelReader.k(parcel, readInt);
            } else if (fieldId != 5) {
                SafeParcelReader.q(parcel, readInt);
            } else {
                otherFlag = SafeParcelReader.k(parcel, readInt);
            }
        }
        SafeParcelReader.j(parcel, end);
        return new ServiceInfo(number, iBinder, connectionStatus, flag, otherFlag);
    }

    @Override
    public final Object[] newArray(int n) {
        return new ServiceInfo[n];
    }
}
