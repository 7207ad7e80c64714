package app.preferences;

import zalledex.armworkoutformen.armexercises.R;

import app.utils.PropertyRef;

import delegates.PreferenceDelegate;

import preference.BooleanPreference;

import prefs.BasePrefs;

import reflect.PropertyMeta;

/**
 * Water reminder settings under "water_plan_pref". Each getter reaches its value through
 * properties by index.
 */
public final class LanreDorPrefs extends BasePrefs {

    public static final LanreDorPrefs INSTANCE;

    public static final PreferenceDelegate capacityUnit;
    public static final PreferenceDelegate targetIndex;
    public static final PreferenceDelegate startHour;
    public static final PreferenceDelegate startMinute;
    public static final PreferenceDelegate endHour;
    public static final PreferenceDelegate endMinute;
    public static final PreferenceDelegate reminderInterval;
    public static final PreferenceDelegate moduleEnable;
    public static final PreferenceDelegate reminderMode;
    public static final PreferenceDelegate furtherReminder;
    public static final PreferenceDelegate cupIndex;
    public static final PreferenceDelegate drinkTime;

    public static final String prefName;

    /**
     * The index, not the name, ties each getter to its delegate. Slot 0 must stay capacityUnit.
     */
    public final int getCapacityUnit() {
        PreferenceDelegate this_$iv = capacityUnit;
        PropertyMeta<Object> property = properties[0];
        Object obj = ((BooleanPreference) this_$iv).getValue(this, property);
        // The stored value must be numeric for this unboxing.
        return ((Number) obj).intValue();
    }

    public final int getReminderStartHour() {
        PreferenceDelegate this_$iv = startHour;
        PropertyMeta<Object> property = properties[2];
        Object obj = ((BooleanPreference) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    public final int getReminderStartMinute() {
        PreferenceDelegate this_$iv = startMinute;
        PropertyMeta<Object> property = properties[3];
        Object obj = ((BooleanPreference) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    public final int getReminderEndHour() {
        PreferenceDelegate this_$iv = endHour;
        PropertyMeta<Object> property = properties[4];
        Object obj = ((BooleanPreference) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    public final int getReminderEndMinute() {
        PreferenceDelegate this_$iv = endMinute;
        PropertyMeta<Object> property = properties[5];
        Object obj = ((BooleanPreference) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    public final int getReminderInterval() {
        PreferenceDelegate this_$iv = reminderInterval;
        PropertyMeta<Object> property = properties[6];
        Object obj = ((BooleanPreference) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    public final boolean isModuleEnable() {
        PreferenceDelegate this_$iv = moduleEnable;
        PropertyMeta<Object> property = properties[7];
        Object obj = ((BooleanPreference) this_$iv).getValue(this, property);
        // A stored value that is not Boolean fails this cast.
        return ((Boolean) obj).booleanValue();
    }

    public final void setModuleEnable(boolean value) {
        PreferenceDelegate this_$iv = moduleEnable;
        PropertyMeta<Object> property = properties[7];
        ((BooleanPreference) this_$iv).setValue(this, property, Boolean.valueOf(value));
    }

    public final int getReminderMode() {
        PreferenceDelegate this_$iv = reminderMode;
        PropertyMeta<Object> property = properties[8];
        Object obj = ((BooleanPreference) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    public final void setReminderMode(int value) {
        PreferenceDelegate this_$iv = reminderMode;
        PropertyMeta<Object> property = properties[8];
        ((BooleanPreference) this_$iv).setValue(this, property, Integer.valueOf(value));
    }

    public final boolean isFurtherReminder() {
        PreferenceDelegate this_$iv = furtherReminder;
        PropertyMeta<Object> property = properties[9];
        Object obj = ((BooleanPreference) this_$iv).getValue(this, property);
        return ((Boolean) obj).booleanValue();
    }

    public final int getCupIndex() {
        PreferenceDelegate this_$iv = cupIndex;
        PropertyMeta<Object> property = properties[10];
        Object obj = ((BooleanPreference) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    /**
     * Declared below the getters, but its static block still runs before the INSTANCE block,
     * because static initializers run in textual order.
     */
    public static final PropertyMeta<Object>[] properties;

    static {
        // Twelve slots in delegate order. The getters above use indices 0, 2 to 10.
        PropertyMeta[] properties2 = new PropertyMeta[12];
        properties2[0] = new PropertyRef(LanreDorPrefs.class, "capacityUnit", "getCapacityUnit()I", 0);
        properties2[1] = new PropertyRef(LanreDorPrefs.class, "drinkTargetIndex", "getDrinkTargetIndex()I", 0);
        properties2[2] = new PropertyRef(LanreDorPrefs.class, "reminderStartHour", "getReminderStartHour()I", 0);
        properties2[3] = new PropertyRef(LanreDorPrefs.class, "reminderStartMinute", "getReminderStartMinute()I", 0);
        properties2[4] = new PropertyRef(LanreDorPrefs.class, "reminderEndHour", "getReminderEndHour()I", 0);
        properties2[5] = new PropertyRef(LanreDorPrefs.class, "reminderEndMinute", "getReminderEndMinute()I", 0);
        properties2[6] = new PropertyRef(LanreDorPrefs.class, "reminderInterval", "getReminderInterval()I", 0);
        properties2[7] = new PropertyRef(LanreDorPrefs.class, "moduleEnable", "getModuleEnable()Z", 0);
        properties2[8] = new PropertyRef(LanreDorPrefs.class, "reminderMode", "getReminderMode()I", 0);
        properties2[9] = new PropertyRef(LanreDorPrefs.class, "furtherReminder", "getFurtherReminder()Z", 0);
        properties2[10] = new PropertyRef(LanreDorPrefs.class, "cupIndex", "getCupIndex()I", 0);
        properties2[11] = new PropertyRef(LanreDorPrefs.class, "drinkTime", "getDrinkTime()J", 0);
        properties = properties2;
    }

    public LanreDorPrefs() {
        super(null, null, 3);
    }

    static {
        // INSTANCE is created before the delegates bound to it.
        INSTANCE = new LanreDorPrefs();
        prefName = "water_plan_pref";
        capacityUnit = BasePrefs.intPref$default(INSTANCE, 0, "capacity_unit", false, false, 12, null);
        // targetIndex and cupIndex both default to 4.
        targetIndex = BasePrefs.intPref$default(INSTANCE, 4, "target_index", false, false, 12, null);
        // The default window is 8:00 to 22:00, with start hour 8, end hour 22 and both minutes 0.
        startHour = BasePrefs.intPref$default(INSTANCE, 8, "start_hour", false, false, 12, null);
        startMinute = BasePrefs.intPref$default(INSTANCE, 0, "start_minute", false, false, 12, null);
        endHour = BasePrefs.intPref$default(INSTANCE, 22, "end_hour", false, false, 12, null);
        endMinute = BasePrefs.intPref$default(INSTANCE, 0, "end_minute", false, false, 12, null);
        // 3600000 is 60 × 60 × 1000, one hour if read as milliseconds.
        reminderInterval = BasePrefs.intPref$default(INSTANCE, 3600000, "reminder_interval", false, false, 12, null);
        // The key of this preference comes from a string resource.
        moduleEnable = BasePrefs.boolPrefMy$default(INSTANCE, false, R.string.module_enable, false, true, 4, null);
        reminderMode = BasePrefs.intPref$default(INSTANCE, 2, "reminder_mode", false, false, 12, null);
        furtherReminder = BasePrefs.boolPref$default(INSTANCE, false, "further_reminder", false, false, 12, null);
        cupIndex = BasePrefs.intPref$default(INSTANCE, 4, "cup_index", false, false, 12, null);
        // A long starting at 0. No getter here reads it.
        drinkTime = BasePrefs.longPref$default(INSTANCE, 0, "drink_time", false, false, 12, null);
    }

    @Override
    public String getSpName() {
        return prefName;
    }
}
