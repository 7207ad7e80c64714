package app.preferences;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import com.chibatching.kotpref.KotprefModel;

import kotlin.reflect.KProperty;

/**
 * Holds app_version, install_time and install_version under "user_state_pref". No accessors are
 * defined here.
 */
public final class UserStatePrefs extends KotprefModel {

    public static final UserStatePrefs INSTANCE;
    public static final String prefName;
    public static final ReadWriteProperty appVersion;
    public static final ReadWriteProperty installTime;
    public static final ReadWriteProperty installVersion;

    public static final KProperty<Object>[] properties;

    static {
        // Built before INSTANCE, since static code runs in textual order.
        KProperty[] propertyArr = {
                new PropertyReference1Impl(UserStatePrefs.class, "appVersion", "getAppVersion()I", 0),
                new PropertyReference1Impl(UserStatePrefs.class, "installTime", "getInstallTime()J", 0),
                new PropertyReference1Impl(UserStatePrefs.class, "installVersion", "getInstallVersion()I", 0)
        };
        properties = propertyArr;

        INSTANCE = new UserStatePrefs();
        prefName = "user_state_pref";

        int defaultAppVersion = -1;
        appVersion = INSTANCE.intPref(defaultAppVersion, "app_version", false);

        long defaultInstallTime = 0L;
        installTime = INSTANCE.longPref(defaultInstallTime, "install_time", false);

        int defaultInstallVersion = 0;
        installVersion = INSTANCE.intPref(defaultInstallVersion, "install_version", false);
    }

    public UserStatePrefs() {
        super();
    }

    @Override
    public String getKotprefName() {
        return prefName;
    }
}
