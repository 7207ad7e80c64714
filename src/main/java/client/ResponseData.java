/*
 * Parcelable response carrying extras, feature entries, a version int and an optional
 * ClientConfig. It is written under ids 1 to 4 and read back by ResponseCreator.
 */
package client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.l61;

import common.ClientFeature;
import safeparcel.AbstractSafeParcelable;

public final class ResponseData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResponseData> CREATOR = new ResponseCreator();
    public Bundle extras;
    public int version;
    public ClientFeature[] entries;
    public ClientConfig config;

    public ResponseData() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int g0 = l61.f0(parcel, 20293);
        l61.N(parcel, 1, this.extras, false);
        // flags is forwarded to the nested parcelables in entries and config.
        l61.Y(parcel, 2, this.entries, flags, false);
        int i2 = this.version;
        // version is written inline as a fixed header constant followed by the value, under the id
        // 3 slot the creator reads.
        parcel.writeInt(262147);
        parcel.writeInt(i2);
        l61.U(parcel, 4, this.config, flags, false);
        l61.j0(parcel, g0);
    }

    public ResponseData(Bundle bundle, ClientFeature[] featureArr, int i, ClientConfig configVar) {
        this.extras = bundle;
        this.entries = featureArr;
        this.version = i;
        this.config = configVar;
    }
}
