package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.lg.sync.SyncStatus;

import app.util.EventParams;
import org.json.JSONObject;
import permission.guide.UnitConverter;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Account helpers.
 */
public final class k_2 {

    /** The application context, stored at startup by KotprefInitProvider. */
    public static Context y;

    private k_2() {
    }

    /** The signed-in account's user id as the app stores it; empty when nobody is signed in. */
    public static String r() {
        return EventParams.getFirebaseUserId();
    }

    /**
     * The cloud path of the account's backup: the older app.data when old is set, else
     * remote_backup.json.
     */
    public static String h(boolean old) {
        return "/" + r() + (old ? "/app.data" : "/remote_backup.json");
    }

    /**
     * The Firebase Auth instance, or null when it can't be had.
     */
    public static FirebaseAuth g() {
        try {
            return FirebaseAuth.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The version code of package pkg (this app's when bit 1 of mask is set), read with the given
     * PackageManager flags (none when bit 2 of mask is set); 0 when it can't be read.
     */
    public static int s(Context context, String pkg, int flags, int mask) {
        if ((mask & 1) != 0) {
            pkg = context.getPackageName();
        }
        if ((mask & 2) != 0) {
            flags = 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(pkg, flags).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The sync status last saved by EventParams.saveSyncStatus, or status 0 now when none is saved
     * or it can't be read.
     */
    public static SyncStatus n() {
        try {
            String json = EventParams.getPrefs().getString("sync_status_" + UnitConverter.getSyncKeySuffix(), "");
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                return new SyncStatus(object.optInt("status"), object.optLong("time"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SyncStatus(0, System.currentTimeMillis());
    }

}
