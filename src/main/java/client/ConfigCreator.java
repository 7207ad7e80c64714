package client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelUtils;

public final class ConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int start = ParcelUtils.readHeader(parcel);
            ConfigParams config = null;
            int[] anInt1 = null;
            boolean bool = false;
            boolean bool2 = false;
            int[] anInt2 = null;
            int layoutResId = 0;

            while (parcel.dataPosition() < start) {
                int fieldId = parcel.readInt();
                switch ((char) fieldId) {
                    case '\u0001':
                        config = ParcelUtils.readParcelable(parcel, fieldId, ConfigParams.CREATOR);
                        break;
                    case '\u0002':
                        bool = ParcelUtils.readBoolean(parcel, fieldId);
                        break;
                    case '\u0003':
                        bool2 = ParcelUtils.readBoolean(parcel, fieldId);
                        break;
                    case '\u0004':
                        anInt1 = ParcelUtils.readIntArray(parcel, fieldId);
                        break;
                    case '\u0005':
                        layoutResId = ParcelUtils.readInt(parcel, fieldId);
                        break;
                    case '\u0006':
                        anInt2 = ParcelUtils.readIntArray(parcel, fieldId);
                        break;
                    default:
                        ParcelUtils.skipField(parcel, fieldId);
                }
            }
            ParcelUtils.ensureAtEnd(parcel, start);
            return new ClientConfig(config, bool, bool2, anInt1, layoutResId, anInt2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ClientConfig[i];
    }
}
