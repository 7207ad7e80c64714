package app.preferences;

import app.utils.PropertyRef;

import delegates.PreferenceDelegate;

import prefs.BasePrefs;

import reflect.PropertyMeta;

/**
 * Holds app_version, install_time and install_version under "user_state_pref". No accessors are
 * defined here.
 */
public final class UserStatePrefs extends BasePrefs {

    public static final UserStatePrefs INSTANCE;
    public static final String prefName;
    public static final PreferenceDelegate appVersion;
    public static final PreferenceDelegate installTime;
    public static final PreferenceDelegate installVersion;

    public static final PropertyMeta<Object>[] properties;

    static {
        // Built before INSTANCE, since static code runs in textual order.
        PropertyMeta[] propertyArr = {
                new PropertyRef(UserStatePrefs.class, "appVersion", "getAppVersion()I", 0),
                new PropertyRef(UserStatePrefs.class, "installTime", "getInstallTime()J", 0),
                new PropertyRef(UserStatePrefs.class, "installVersion", "getInstallVersion()I", 0)
        };
        properties = propertyArr;

        INSTANCE = new UserStatePrefs();
        prefName = "user_state_pref";

        int defaultAppVersion = -1;
        appVersion = BasePrefs.intPref$default(INSTANCE, defaultAppVersion, "app_version", false, false, 12, null);

        long defaultInstallTime = 0L;
        installTime = BasePrefs.longPref$default(INSTANCE, defaultInstallTime, "install_time", false, false, 12, null);

        int defaultInstallVersion = 0;
        installVersion = BasePrefs.intPref$default(INSTANCE, defaultInstallVersion, "install_version", false, false, 12, null);
    }

    public UserStatePrefs() {
        super(null, null, 3);
    }

    @Override
    public String getSpName() {
        return prefName;
    }
}
