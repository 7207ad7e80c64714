/*
 * Exposes seven stored numeric values for drink alarms and alerts through one Kotpref model saved
 * under the "alarm_pref" name. Each value is a delegate made by longPref or intPref. A typed
 * getter or setter passes its delegate the model and the matching entry of the properties array,
 * then unboxes the stored Number. The first static block fills properties before the second one
 * builds INSTANCE and the delegates, which matters because every accessor indexes that array.
 */
package app.preferences;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import com.chibatching.kotpref.pref.AbstractPref;

import com.chibatching.kotpref.KotprefModel;

import kotlin.reflect.KProperty;

public final class AlarmPrefs extends KotprefModel {

    public static final AlarmPrefs INSTANCE;

    public static final ReadWriteProperty targetAlarmDrink;
    public static final ReadWriteProperty installAlarmDrink;
    public static final ReadWriteProperty triggeredAlarmDrink;
    public static final ReadWriteProperty alertShowTime;
    public static final ReadWriteProperty alertShowCount;
    public static final ReadWriteProperty targetNotificationTime;
    public static final ReadWriteProperty targetAlertTime;

    public static final String prefName;

    /**
     * Property references in the same order as the delegates: index 1 is installAlarmDrink, 4 is
     * alertShowCount and 5 is targetNotificationTime. Each accessor must use the index of its own
     * delegate.
     */
    public static final KProperty<Object>[] properties;

    static {
        KProperty[] properties2 = new KProperty[7];
        properties2[0] = new PropertyReference1Impl(AlarmPrefs.class, "targetAlarmDrink", "getTargetAlarmDrink()J", 0);
        properties2[1] = new PropertyReference1Impl(AlarmPrefs.class, "installAlarmDrink", "getInstallAlarmDrink()J", 0);
        properties2[2] = new PropertyReference1Impl(AlarmPrefs.class, "triggeredAlarmDrink", "getTriggeredAlarmDrink()J", 0);
        properties2[3] = new PropertyReference1Impl(AlarmPrefs.class, "alertShowTime", "getAlertShowTime()J", 0);
        properties2[4] = new PropertyReference1Impl(AlarmPrefs.class, "alertShowCount", "getAlertShowCount()I", 0);
        properties2[5] = new PropertyReference1Impl(AlarmPrefs.class, "targetNotificationTime", "getTargetNotificationTime()J", 0);
        properties2[6] = new PropertyReference1Impl(AlarmPrefs.class, "targetAlertTime", "getTargetAlertTime()J", 0);
        properties = properties2;
    }

    public AlarmPrefs() {
        super();
    }

    static {
        // The first delegate is made on the local instance and the rest through INSTANCE, which by
        // then is the same object.
        AlarmPrefs alarmPrefs = new AlarmPrefs();
        INSTANCE = alarmPrefs;
        prefName = "alarm_pref";
        // Every value here defaults to 0 and is stored under its explicit key string, so an
        // unwritten key reads back as 0.
        targetAlarmDrink = alarmPrefs.longPref(0, "target_alarm_drink", false);
        installAlarmDrink = INSTANCE.longPref(0, "install_alarm_drink", false);
        triggeredAlarmDrink = INSTANCE.longPref(0, "triggered_alarm_drink", false);
        alertShowTime = INSTANCE.longPref(0, "alert_show_time", false);
        alertShowCount = INSTANCE.intPref(0, "alert_show_count", false);
        targetNotificationTime = INSTANCE.longPref(0, "target_notification_time", false);
        targetAlertTime = INSTANCE.longPref(0, "target_alert_time", false);
    }

    public final int getAlertShowCount() {
        ReadWriteProperty this_$iv = alertShowCount;
        KProperty<Object> property = properties[4];
        // The delegate returns a boxed value, and casting through Number then calling intValue
        // turns it into the int result.
        Object obj = ((AbstractPref) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    /**
     * Writes through the same delegate and property index 4 that getAlertShowCount reads, so a
     * value set here is what that getter returns next.
     */
    public final void setAlertShowCount(int value) {
        ReadWriteProperty this_$iv = alertShowCount;
        KProperty<Object> property = properties[4];
        ((AbstractPref) this_$iv).setValue(this, property, Integer.valueOf(value));
    }

    public final long getInstallAlarmDrink() {
        ReadWriteProperty this_$iv = installAlarmDrink;
        KProperty<Object> property = properties[1];
        Object obj = ((AbstractPref) this_$iv).getValue(this, property);
        return ((Number) obj).longValue();
    }

    public final void setInstallAlarmDrink(long value) {
        ReadWriteProperty this_$iv = installAlarmDrink;
        KProperty<Object> property = properties[1];
        ((AbstractPref) this_$iv).setValue(this, property, Long.valueOf(value));
    }

    public final long getTargetNotificationTime() {
        ReadWriteProperty this_$iv = targetNotificationTime;
        KProperty<Object> property = properties[5];
        Object obj = ((AbstractPref) this_$iv).getValue(this, property);
        return ((Number) obj).longValue();
    }

    public final void setTargetNotificationTime(long value) {
        ReadWriteProperty this_$iv = targetNotificationTime;
        KProperty<Object> property = properties[5];
        ((AbstractPref) this_$iv).setValue(this, property, Long.valueOf(value));
    }

    /**
     * Gives Kotpref the preference name; it returns the prefName assigned in the second static
     * block.
     */
    @Override
    public String getKotprefName() {
        return prefName;
    }
}
