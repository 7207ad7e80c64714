/*
 * Bundles several unrelated callback roles in one class: login results become "account_login"
 * analytics events, construct supplies empty lists, kemName turns a KEM id into its name, and
 * zza_4 and d delegate to other objects. The class has no instance fields, so the two static
 * instances and any other instance behave the same and share only the static flags.
 */
package app.audio.player2;

import analytics.AnalyticsHelper;

import com.google.android.gms.internal.ads.el1;
import com.google.android.gms.internal.ads.w60;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.firebase.auth.FirebaseUser;

import app.login.LoginCallback;

import eb.e1_2;
import eb.f1_2;
import eb.g1_2;

import java.util.ArrayList;


import za.pa_2;

public class AccountLoginHandler implements el1, ObjectConstructor<Object>, e1_2, LoginCallback {

    /**
     * Single letters starting on Sunday, so index 0 is Sunday and 6 is Saturday; "S" and "T" each
     * appear twice, so a letter alone cannot identify a day.
     */
    public final static String[] dayLetters;

    public final static AccountLoginHandler DEFAULT_INSTANCE;

    public static boolean enabled;

    public static boolean loggedIn;

    public static boolean loggingOut;

    public final static AccountLoginHandler SECOND_INSTANCE;

    public static boolean loginPending;

    /** Debug switches (app.debug ConfigFlag*Listener). */
    public static boolean configFlagA;

    public static boolean configFlagY;

    public static boolean configFlagZ;

    static {
        enabled = true;
        DEFAULT_INSTANCE = new AccountLoginHandler();
        SECOND_INSTANCE = new AccountLoginHandler();
        dayLetters = new String[]{"S", "M", "T", "W", "T", "F", "S"};
    }

    public AccountLoginHandler() {
    }

    public AccountLoginHandler(ConstructorConstructor source) {
    }

    /**
     * Ids 2 through 6 map to names, e.g. 4 gives "DHKEM_P256_HKDF_SHA256"; any other id, including
     * 0, 1 or a negative value, gives "UNRECOGNIZED".
     */
    public static String kemName(int kemId) {
        String name;
        switch (kemId) {
            case 2:
                name = "KEM_UNKNOWN";
                break;
            case 3:
                name = "DHKEM_X25519_HKDF_SHA256";
                break;
            case 4:
                name = "DHKEM_P256_HKDF_SHA256";
                break;
            case 5:
                name = "DHKEM_P384_HKDF_SHA384";
                break;
            case 6:
                name = "DHKEM_P521_HKDF_SHA512";
                break;
            default:
                name = "UNRECOGNIZED";
                break;
        }
        return name;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Exception e) {
        // Failures are logged with false where onSuccess passes true, plus the exception; onCancel
        // logs nothing.
        AnalyticsHelper.Companion.getInstance().logEvent("account_login", false, e);
    }

    @Override
    public void onSuccess(FirebaseUser result) {
        AnalyticsHelper.Companion.getInstance().logEvent("account_login", true);
    }

    @Override
    public Object construct() {
        return new ArrayList<>();
    }

    @Override
    public Object zza_4() {
        f1_2 config = g1_2.b;
        return pa_2.w.zza().w();
    }

    @Override
    public void d(Object o) {
        ((w60) o).g();
    }
}
