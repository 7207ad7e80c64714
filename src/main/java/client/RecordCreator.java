/*
 * Rebuilds a ConnectionRecord from a field-tagged parcel. ids 1 to 9 are read in any order into
 * locals, and unknown ids are skipped. After ensureAtEnd confirms the position reached the
 * header's end, the values go to the constructor in id order. Absent fields keep their defaults.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelUtils;

public final class RecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = ParcelUtils.readHeader(parcel);
        int connectionState = 0;
        String appId = null;
        String hostname = null;
        long init = 0L;
        long lost = 0L;
        int state = 0;
        int info = 0;
        int errorCode = 0;
        // port alone defaults to -1 rather than 0, so a parcel without id 9 gives -1.
        int port = -1;
        while (parcel.dataPosition() < v) {
            int fieldId = parcel.readInt();
            // Only the low 16 bits of the header int select the case; the full header goes to each
            // reader.
            switch ((char) fieldId) {
                case 1:
                    connectionState = ParcelUtils.readInt(parcel, fieldId);
                    break;
                case 2:
                    state = ParcelUtils.readInt(parcel, fieldId);
                    break;
                case 3:
                    info = ParcelUtils.readInt(parcel, fieldId);
                    break;
                case 4:
                    init = ParcelUtils.readLong(parcel, fieldId);
                    break;
                case 5:
                    lost = ParcelUtils.readLong(parcel, fieldId);
                    break;
                case 6:
                    appId = ParcelUtils.readString(parcel, fieldId);
                    break;
                case 7:
                    hostname = ParcelUtils.readString(parcel, fieldId);
                    break;
                case 8:
                    errorCode = ParcelUtils.readInt(parcel, fieldId);
                    break;
                case 9:
                    port = ParcelUtils.readInt(parcel, fieldId);
                    break;
                default:
                    ParcelUtils.skipField(parcel, fieldId);
            }
        }
        ParcelUtils.ensureAtEnd(parcel, v);
        // Argument order follows the field ids 1 to 9: connectionState, state, info, init, lost,
        // appId, hostname, errorCode, then port.
        return new ConnectionRecord(connectionState, state, info, init, lost, appId, hostname, errorCode, port);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionRecord[i];
    }
}
