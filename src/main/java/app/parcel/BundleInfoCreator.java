package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import common.FeatureEntry;

public final class BundleInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.r(parcel);
        Bundle bundle = null;
        FeatureEntry[] features = null;
        int number = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                bundle = SafeParcelReader.a(parcel, readInt);
            } else if (fieldId == 2) {
                features = SafeParcelReader.i(parcel, readInt, FeatureEntry.CREATOR);
            } else if (fieldId == 3) {
                number = SafeParcelReader.n(parcel, readInt);
            } else if (fieldId != 4) {
                SafeParcelReader.q(parcel, readInt);
            } else {
                // Read to move past the field; the value is not kept.
                ExtraConfig extraConfig = SafeParcelReader.e(parcel, readInt, ExtraConfig.CREATOR);
            }
        }
        SafeParcelReader.j(parcel, end);
        return new StickerViewModel(bundle, features, number);
    }

    @Override
    public final Object[] newArray(int n) {
        return new StickerViewModel[n];
    }
}
