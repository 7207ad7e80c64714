package app.login;

import com.chibatching.kotpref.KotprefModel;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * The signed-in account's photo URL and login type, kept after a successful sign-in.
 */
public final class LoginPreferences extends KotprefModel {
    public static final LoginPreferences INSTANCE;
    /**
     * Entries 2 and 3 pair with photoUrlDelegate and loginTypeDelegate.
     */
    public static final KProperty<Object>[] properties;
    public static final ReadWriteProperty photoUrlDelegate;
    public static final ReadWriteProperty loginTypeDelegate;

    static {
        KProperty[] refs = new KProperty[4];
        refs[2] = new PropertyReference1Impl(LoginPreferences.class, "photoUrl", "getPhotoUrl()Ljava/lang/String;", 0);
        refs[3] = new PropertyReference1Impl(LoginPreferences.class, "loginType", "getLoginType()Ljava/lang/String;", 0);
        properties = refs;
        INSTANCE = new LoginPreferences();
        photoUrlDelegate = INSTANCE.stringPref("", "photo_url", false);
        loginTypeDelegate = INSTANCE.stringPref("", "login_type", false);
    }

    @Override
    public String getKotprefName() {
        return "login_prefs";
    }
}
