/*
 * Rebuilds a StickerViewModel from a safe-parcel by reading tagged fields in any order until the
 * object's end offset, then passing the collected values to the constructor.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.Feature;

public final class BundleInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the offset where this object's data ends, and the loop
        // reads field headers until that offset.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        Feature[] features = null;
        int number = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header hold the field id; the whole header is passed on so
            // the reader can find the field's length.
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                bundle = SafeParcelReader.createBundle(parcel, readInt);
            } else if (fieldId == 2) {
                features = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
            } else if (fieldId == 3) {
                number = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId != 4) {
                // Unknown ids are skipped by length, so extra fields do not break reading.
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                // Read to move past the field; the value is not kept.
                ConnectionTelemetryConfiguration extraConfig = SafeParcelReader.createParcelable(parcel, readInt, ConnectionTelemetryConfiguration.CREATOR);
            }
        }
        // ensureAtEnd checks that reading stopped exactly at end; fields absent from the parcel
        // keep their defaults of null, null and 0.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StickerViewModel(bundle, features, number);
    }

    @Override
    public final Object[] newArray(int n) {
        return new StickerViewModel[n];
    }
}
