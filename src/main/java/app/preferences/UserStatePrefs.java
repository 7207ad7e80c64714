/*
 * Stores three start-up facts as Kotpref values: the last seen app version, the install time and
 * the install version. It exposes typed getters and setters plus static bulk-edit helpers. The
 * static block builds the property array first, then INSTANCE and the three delegates. Each
 * accessor reads or writes its delegate with the matching array index, 0, 1 or 2.
 */
package app.preferences;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import com.chibatching.kotpref.KotprefModel;

import kotlin.reflect.KProperty;

import com.chibatching.kotpref.pref.AbstractPref;

/**
 * Holds app_version, install_time and install_version under "user_state_pref".
 */
public final class UserStatePrefs extends KotprefModel {

    public static final UserStatePrefs INSTANCE;
    public static final String prefName;
    public static final ReadWriteProperty appVersion;
    public static final ReadWriteProperty installTime;
    public static final ReadWriteProperty installVersion;

    public static final KProperty<Object>[] properties;

    static {
        KProperty[] propertyArr = {
                new PropertyReference1Impl(UserStatePrefs.class, "appVersion", "getAppVersion()I", 0),
                new PropertyReference1Impl(UserStatePrefs.class, "installTime", "getInstallTime()J", 0),
                new PropertyReference1Impl(UserStatePrefs.class, "installVersion", "getInstallVersion()I", 0)
        };
        properties = propertyArr;

        INSTANCE = new UserStatePrefs();
        prefName = "user_state_pref";

        // With -1 as the default, an unwritten app_version reads as -1, while install time and
        // install version read as 0.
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

    /** The app version seen at the last start, -1 before the first one. */
    public final int getAppVersion() {
        return ((Number) ((AbstractPref) appVersion).getValue(this, properties[0])).intValue();
    }

    /**
     * Stores through delegate 0, the same one that getAppVersion reads.
     */
    public final void setAppVersion(int value) {
        ((AbstractPref) appVersion).setValue(this, properties[0], Integer.valueOf(value));
    }

    /**
     * Returns 0 until setInstallTime has been called, matching the default given in the static
     * block.
     */
    public final long getInstallTime() {
        return ((Number) ((AbstractPref) installTime).getValue(this, properties[1])).longValue();
    }

    public final void setInstallTime(long value) {
        ((AbstractPref) installTime).setValue(this, properties[1], Long.valueOf(value));
    }

    public final int getInstallVersion() {
        return ((Number) ((AbstractPref) installVersion).getValue(this, properties[2])).intValue();
    }

    public final void setInstallVersion(int value) {
        ((AbstractPref) installVersion).setValue(this, properties[2], Integer.valueOf(value));
    }

    /** Starts writing several values at once; commit() stores them together, rollback() drops them. */
    public static void begin() {
        INSTANCE.beginBulkEdit();
    }

    /**
     * All three helpers act on the single INSTANCE, so a bulk edit begun anywhere is ended by
     * whichever commit() or rollback() runs next.
     */
    public static void commit() {
        INSTANCE.commitBulkEdit();
    }

    public static void rollback() {
        INSTANCE.cancelBulkEdit();
    }
}
