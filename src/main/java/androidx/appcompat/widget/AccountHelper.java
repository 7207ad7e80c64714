package androidx.appcompat.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.lg.sync.SyncStatus;

import app.util.EventParams;
import org.json.JSONObject;
import permission.guide.UnitConverter;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

/**
 * Account helpers.
 */
public final class AccountHelper {

    /** The application context, stored at startup by KotprefInitProvider. */
    public static Context appContext;

    private AccountHelper() {
    }

    /**
     * The account's user id: the signed-in user's, else the one the web login stored; empty when
     * there is neither.
     */
    public static String getUserId() {
        FirebaseUser user = currentUser();
        return user != null ? user.getUid() : EventParams.getFirebaseUserId();
    }

    /**
     * The cloud path of the account's backup: the older app.data when old is set, else
     * remote_backup.json.
     */
    public static String getBackupPath(boolean old) {
        return "/" + getUserId() + (old ? "/app.data" : "/remote_backup.json");
    }

    /** The cloud path of the account's zipped backup, named as the web login's copy (user_data.zip). */
    public static String getRemoteBackupPath() {
        return "/" + getUserId() + "/user_data.zip";
    }

    /**
     * The local copy of the account's cloud backup as last downloaded: the older app.data when old
     * is set, else remote_backup.json.
     */
    public static java.io.File getLocalBackupFile(boolean old, Context context) {
        return getSyncFile(context, old ? "remote_app.data" : "remote_backup.json");
    }

    /** A file of the given name in the app's sync folder. */
    public static java.io.File getSyncFile(Context context, String name) {
        return UnitConverter.getDownloadFile(context, name);
    }

    /**
     * The Firebase Auth instance, or null when it can't be had.
     */
    public static FirebaseAuth getFirebaseAuth() {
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
    public static int getVersionCode(Context context, String pkg, int flags, int mask) {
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
    public static SyncStatus getSyncStatus() {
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

    /** The signed-in Firebase user, or null when nobody is signed in. */
    private static FirebaseUser currentUser() {
        FirebaseAuth auth = getFirebaseAuth();
        return auth != null ? auth.getCurrentUser() : null;
    }

    /** Whether an account is signed in. */
    public static boolean isSignedIn() {
        return currentUser() != null;
    }

    /** The signed-in account's avatar URL; empty when there is none. */
    public static String getPhotoUrl() {
        FirebaseUser user = currentUser();
        Uri photo = user != null ? user.getPhotoUrl() : null;
        return photo != null ? photo.toString() : "";
    }

    /** The signed-in account's name, or defaultText when nobody is signed in or it has none. */
    public static String getDisplayName(String defaultText) {
        FirebaseUser user = currentUser();
        if (user == null || TextUtils.isEmpty(user.getDisplayName())) {
            return defaultText;
        }
        return user.getDisplayName();
    }

    /** The sign-in provider: 2 for Facebook, 1 for Google (also when nobody is signed in). */
    public static int getLoginType() {
        FirebaseUser user = currentUser();
        if (user != null) {
            for (UserInfo info : user.getProviderData()) {
                if ("facebook.com".equals(info.getProviderId())) {
                    return 2;
                }
            }
        }
        return 1;
    }

    /**
     * The PackageInfo of package pkg (this app's when bit 1 of mask is set), read with the given
     * flags (none when bit 2 of mask is set); null when it can't be read.
     */
    public static PackageInfo getPackageInfo(Context context, String pkg, int flags, int mask) {
        if ((mask & 1) != 0) {
            pkg = context.getPackageName();
        }
        if ((mask & 2) != 0) {
            flags = 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(pkg, flags);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Whether the user's country (CountryResolver's answer) is the given lower-case ISO code. */
    public static boolean isCountry(app.imagetarget.TimeUtils timeUtils, Context context, String countryCode) {
        return app.fit.CountryResolver.INSTANCE.getCountryCode(context).equals(countryCode);
    }

    /** Length of a list of actions in seconds, counted as a workout's length is (WorkoutDuration.estimateSeconds). */
    public static int getWorkoutSeconds(Context context, java.util.List<com.cylalor.workouthelper.vo.ActionListVo> actions) {
        return com.google.android.gms.internal.ads.WorkoutDuration.estimateSeconds(new com.cylalor.workouthelper.vo.WorkoutVo(0L, actions, null, null));
    }
}
