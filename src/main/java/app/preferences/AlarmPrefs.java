package app.preferences;

import app.utils.PropertyRef;

import delegates.PreferenceDelegate;

import preference.BooleanPreference;

import prefs.BasePrefs;

import reflect.PropertyMeta;

/**
 * Alarm preferences under "alarm_pref". All seven default to 0, and only alertShowCount is an int.
 */
public final class AlarmPrefs extends BasePrefs {

    public static final AlarmPrefs INSTANCE;

    public static final PreferenceDelegate targetAlarmDrink;
    public static final PreferenceDelegate installAlarmDrink;
    public static final PreferenceDelegate triggeredAlarmDrink;
    public static final PreferenceDelegate alertShowTime;
    public static final PreferenceDelegate alertShowCount;
    public static final PreferenceDelegate targetNotificationTime;
    public static final PreferenceDelegate targetAlertTime;

    public static final String prefName;

    public static final PropertyMeta<Object>[] properties;

    static {
        // Runs before the INSTANCE block, as static blocks run in textual order. Getters read
        // these slots by index (1, 4, 5), so reordering them pairs a getter with the wrong
        // property.
        PropertyMeta[] properties2 = new PropertyMeta[7];
        properties2[0] = new PropertyRef(AlarmPrefs.class, "targetAlarmDrink", "getTargetAlarmDrink()J", 0);
        properties2[1] = new PropertyRef(AlarmPrefs.class, "installAlarmDrink", "getInstallAlarmDrink()J", 0);
        properties2[2] = new PropertyRef(AlarmPrefs.class, "triggeredAlarmDrink", "getTriggeredAlarmDrink()J", 0);
        properties2[3] = new PropertyRef(AlarmPrefs.class, "alertShowTime", "getAlertShowTime()J", 0);
        properties2[4] = new PropertyRef(AlarmPrefs.class, "alertShowCount", "getAlertShowCount()I", 0);
        properties2[5] = new PropertyRef(AlarmPrefs.class, "targetNotificationTime", "getTargetNotificationTime()J", 0);
        properties2[6] = new PropertyRef(AlarmPrefs.class, "targetAlertTime", "getTargetAlertTime()J", 0);
        properties = properties2;
    }

    public AlarmPrefs() {
        super(null, null, 3);
    }

    static {
        // INSTANCE must exist before the delegates, which are all bound to it.
        AlarmPrefs alarmPrefs = new AlarmPrefs();
        INSTANCE = alarmPrefs;
        prefName = "alarm_pref";
        targetAlarmDrink = BasePrefs.longPref$default(alarmPrefs, 0, "target_alarm_drink", false, false, 12, null);
        installAlarmDrink = BasePrefs.longPref$default(INSTANCE, 0, "install_alarm_drink", false, false, 12, null);
        triggeredAlarmDrink = BasePrefs.longPref$default(INSTANCE, 0, "triggered_alarm_drink", false, false, 12, null);
        alertShowTime = BasePrefs.longPref$default(INSTANCE, 0, "alert_show_time", false, false, 12, null);
        // The one int value here, matched by the intValue unboxing in its getter.
        alertShowCount = BasePrefs.intPref$default(INSTANCE, 0, "alert_show_count", false, false, 12, null);
        targetNotificationTime = BasePrefs.longPref$default(INSTANCE, 0, "target_notification_time", false, false, 12, null);
        targetAlertTime = BasePrefs.longPref$default(INSTANCE, 0, "target_alert_time", false, false, 12, null);
    }

    public final int getAlertShowCount() {
        PreferenceDelegate this_$iv = alertShowCount;
        PropertyMeta<Object> property = properties[4];
        Object obj = ((BooleanPreference) this_$iv).getValue(this, property);
        // The stored value must be a Number or this cast fails.
        return ((Number) obj).intValue();
    }

    public final void setAlertShowCount(int value) {
        PreferenceDelegate this_$iv = alertShowCount;
        PropertyMeta<Object> property = properties[4];
        ((BooleanPreference) this_$iv).setValue(this, property, Integer.valueOf(value));
    }

    public final long getInstallAlarmDrink() {
        PreferenceDelegate this_$iv = installAlarmDrink;
        PropertyMeta<Object> property = properties[1];
        Object obj = ((BooleanPreference) this_$iv).getValue(this, property);
        return ((Number) obj).longValue();
    }

    public final void setInstallAlarmDrink(long value) {
        PreferenceDelegate this_$iv = installAlarmDrink;
        PropertyMeta<Object> property = properties[1];
        ((BooleanPreference) this_$iv).setValue(this, property, Long.valueOf(value));
    }

    public final long getTargetNotificationTime() {
        PreferenceDelegate this_$iv = targetNotificationTime;
        PropertyMeta<Object> property = properties[5];
        Object obj = ((BooleanPreference) this_$iv).getValue(this, property);
        return ((Number) obj).longValue();
    }

    public final void setTargetNotificationTime(long value) {
        PreferenceDelegate this_$iv = targetNotificationTime;
        PropertyMeta<Object> property = properties[5];
        ((BooleanPreference) this_$iv).setValue(this, property, Long.valueOf(value));
    }

    @Override
    public String getSpName() {
        return prefName;
    }
}
