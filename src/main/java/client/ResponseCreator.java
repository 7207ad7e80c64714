/*
 * Rebuilds a ResponseData from a field-tagged parcel. Ids 1 to 4 hold the extras bundle, the
 * ClientFeature array, an int and a nested ClientConfig. These match what
 * ResponseData.writeToParcel emits. Unknown ids are skipped, and missing ones stay null or 0.
 */
package client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import common.ClientFeature;
import safeparcel.ParcelUtils;

public final class ResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = ParcelUtils.readHeader(parcel);
        Bundle extras = null;
        ClientFeature[] entries = null;
        int v2 = 0;
        ClientConfig config = null;
        while (parcel.dataPosition() < v) {
            int fieldId = parcel.readInt();
            // The switch keys on the low 16 bits of the header int, and the full header goes to
            // each reader.
            switch ((char) fieldId) {
                case 1:
                    extras = ParcelUtils.readBundle(parcel, fieldId);
                    break;
                case 2:
                    entries = ParcelUtils.readTypedArray(parcel, fieldId, ClientFeature.CREATOR);
                    break;
                case 3:
                    v2 = ParcelUtils.readInt(parcel, fieldId);
                    break;
                case 4:
                    config = ParcelUtils.readParcelable(parcel, fieldId, ClientConfig.CREATOR);
                    break;
                default:
                    ParcelUtils.skipField(parcel, fieldId);
            }
        }
        ParcelUtils.ensureAtEnd(parcel, v);
        // The int from id 3 becomes the version field.
        return new ResponseData(extras, entries, v2, config);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResponseData[i];
    }
}
