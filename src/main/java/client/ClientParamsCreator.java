/*
 * Reads and writes ClientParams in the field-tagged parcel layout handled by ParcelUtils.
 * createFromParcel walks the tagged fields up to the end position from the header, filling locals
 * that start as zero, false or null, and then builds one ClientParams. writeParams emits the same
 * values under ids 1 to 8 and 10 to 15. The ids in the two methods must stay in step, because a
 * value written under one id is read back only by the matching case.
 */
package client;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.ads.l61;

import common.ClientFeature;
import safeparcel.ParcelUtils;

public final class ClientParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // v is the position where this object's data ends, so the loop below stops there.
        int v = ParcelUtils.readHeader(parcel);

        int clientType;
        int serviceType;
        int clientVersion;
        IBinder binder;
        Scope[] scopes;
        ClientFeature[] clientFeatures2;
        Account account;
        clientType = 0;
        serviceType = 0;
        clientVersion = 0;
        String str = null;
        binder = null;
        scopes = null;
        Bundle bundle = null;
        account = null;
        ClientFeature[] clientFeatureArr = null;
        clientFeatures2 = null;
        boolean booleanField = false;
        int intField = 0;
        boolean booleanField3 = false;
        String objectHeader = null;
        while (parcel.dataPosition() < v) {
            int fieldId = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header int as the field id. The
            // full header is still passed to each ParcelUtils reader.
            switch ((char) fieldId) {
                case 1:
                    clientType = ParcelUtils.readInt(parcel, fieldId);
                    break;
                case 2:
                    serviceType = ParcelUtils.readInt(parcel, fieldId);
                    break;
                case 3:
                    clientVersion = ParcelUtils.readInt(parcel, fieldId);
                    break;
                case 4:
                    str = ParcelUtils.readString(parcel, fieldId);
                    break;
                case 5:
                    binder = ParcelUtils.readBinder(parcel, fieldId);
                    break;
                case 6:
                    scopes = ParcelUtils.readTypedArray(parcel, fieldId, Scope.CREATOR);
                    break;
                case 7:
                    bundle = ParcelUtils.readBundle(parcel, fieldId);
                    break;
                case 8:
                    account = ParcelUtils.readParcelable(parcel, fieldId, Account.CREATOR);
                    break;
                case 10:
                    clientFeatureArr = ParcelUtils.readTypedArray(parcel, fieldId, ClientFeature.CREATOR);
                    break;
                case 11:
                    clientFeatures2 = ParcelUtils.readTypedArray(parcel, fieldId, ClientFeature.CREATOR);
                    break;
                case 12:
                    booleanField = ParcelUtils.readBoolean(parcel, fieldId);
                    break;
                case 13:
                    intField = ParcelUtils.readInt(parcel, fieldId);
                    break;
                case 14:
                    booleanField3 = ParcelUtils.readBoolean(parcel, fieldId);
                    break;
                case 15:
                    objectHeader = ParcelUtils.readString(parcel, fieldId);
                    break;
                default:
                    // Unknown ids are skipped, including 9, which writeParams never writes, so a
                    // parcel carrying extra fields still parses.
                    ParcelUtils.skipField(parcel, fieldId);
            }
        }
        // Run after the loop to confirm the read position matches the end position taken from
        // readHeader.
        ParcelUtils.ensureAtEnd(parcel, v);
        // Fields absent from the parcel keep their defaults. For example, a parcel holding only id
        // 3 yields clientType 0, serviceType 0, the read clientVersion, and null for every object
        // field.
        return new ClientParams(clientType, serviceType, clientVersion, str, binder, scopes, bundle, account, clientFeatureArr, clientFeatures2, booleanField, intField, booleanField3, objectHeader);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ClientParams[i];
    }

    public static void writeParams(ClientParams config, Parcel parcel, int i) {
        int g0 = l61.f0(parcel, 20293);
        int i2 = config.clientType;
        // Int and boolean fields are written inline as two ints: a fixed header constant, then the
        // value. Booleans go out as 1 or 0. Their order matches ids 1, 2, 3, 12, 13 and 14 in
        // createFromParcel.
        parcel.writeInt(262145);
        parcel.writeInt(i2);
        int i3 = config.serviceType;
        parcel.writeInt(262146);
        parcel.writeInt(i3);
        int i4 = config.clientVersion;
        parcel.writeInt(262147);
        parcel.writeInt(i4);
        // The remaining fields go through l61 helpers with their ids passed explicitly: 4 to 8,
        // 10, 11 and 15, the same ids the reader's cases expect.
        l61.V(parcel, 4, config.packageName, false);
        l61.P(parcel, 5, config.binder, false);
        l61.Y(parcel, 6, config.scopes, i, false);
        l61.N(parcel, 7, config.extras, false);
        l61.U(parcel, 8, config.account, i, false);
        l61.Y(parcel, 10, config.defaultFeatures, i, false);
        l61.Y(parcel, 11, config.apiFeatures, i, false);
        boolean z = config.primaryFlag;
        parcel.writeInt(262156);
        parcel.writeInt(z ? 1 : 0);
        int i5 = config.value;
        parcel.writeInt(262157);
        parcel.writeInt(i5);
        boolean z2 = config.secondaryFlag;
        parcel.writeInt(262158);
        parcel.writeInt(z2 ? 1 : 0);
        l61.V(parcel, 15, config.tag, false);
        l61.j0(parcel, g0);
    }
}
