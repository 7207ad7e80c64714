/*
 * Keeps the water-plan settings as Kotpref values stored under "water_plan_pref": the volume unit,
 * the target and cup choices, the daily reminder window, the reminder interval and mode, two
 * switches and a drink time. Each getter or setter hands its delegate the model plus its entry in
 * the properties array, then converts the boxed result with intValue or booleanValue. The
 * properties array is filled in a static block placed before the one that creates INSTANCE and the
 * delegates. Java runs static blocks in source order, so the array exists before any delegate is
 * built or read.
 */
package app.preferences;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import com.chibatching.kotpref.pref.AbstractPref;

import com.chibatching.kotpref.KotprefModel;

import kotlin.reflect.KProperty;

public final class LanreDorPrefs extends KotprefModel {

    /**
     * The single shared model; every delegate below is created on it, so all values go to the same
     * preference store.
     */
    public static final LanreDorPrefs INSTANCE;

    public static final ReadWriteProperty capacityUnit;
    public static final ReadWriteProperty targetIndex;
    public static final ReadWriteProperty startHour;
    public static final ReadWriteProperty startMinute;
    public static final ReadWriteProperty endHour;
    public static final ReadWriteProperty endMinute;
    public static final ReadWriteProperty reminderInterval;
    public static final ReadWriteProperty moduleEnable;
    public static final ReadWriteProperty reminderMode;
    public static final ReadWriteProperty furtherReminder;
    public static final ReadWriteProperty cupIndex;
    public static final ReadWriteProperty drinkTime;

    public static final String prefName;

    /**
     * Reads delegate and reference 0; an unwritten unit reads back as the default 0.
     */
    public final int getCapacityUnit() {
        ReadWriteProperty this_$iv = capacityUnit;
        KProperty<Object> property = properties[0];
        Object obj = ((AbstractPref) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    /**
     * Stored under the key target_index even though reference 1 is named drinkTargetIndex, because
     * the key string passed to intPref is given explicitly. With nothing saved, this returns 4.
     */
    public final int getDrinkTargetIndex() {
        ReadWriteProperty this_$iv = targetIndex;
        KProperty<Object> property = properties[1];
        Object obj = ((AbstractPref) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    /**
     * The reminder window comes from four separate ints; with no saved values they give 8:00 to
     * 22:00.
     */
    public final int getReminderStartHour() {
        ReadWriteProperty this_$iv = startHour;
        KProperty<Object> property = properties[2];
        Object obj = ((AbstractPref) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    public final int getReminderStartMinute() {
        ReadWriteProperty this_$iv = startMinute;
        KProperty<Object> property = properties[3];
        Object obj = ((AbstractPref) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    public final int getReminderEndHour() {
        ReadWriteProperty this_$iv = endHour;
        KProperty<Object> property = properties[4];
        Object obj = ((AbstractPref) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    public final int getReminderEndMinute() {
        ReadWriteProperty this_$iv = endMinute;
        KProperty<Object> property = properties[5];
        Object obj = ((AbstractPref) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    /**
     * Returns 3600000 while reminder_interval has never been written.
     */
    public final int getReminderInterval() {
        ReadWriteProperty this_$iv = reminderInterval;
        KProperty<Object> property = properties[6];
        Object obj = ((AbstractPref) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    /**
     * Shares index 7 and its delegate with setModuleEnable, so a value set there is what this
     * returns; with nothing saved it returns false.
     */
    public final boolean isModuleEnable() {
        ReadWriteProperty this_$iv = moduleEnable;
        KProperty<Object> property = properties[7];
        Object obj = ((AbstractPref) this_$iv).getValue(this, property);
        return ((Boolean) obj).booleanValue();
    }

    public final void setModuleEnable(boolean value) {
        ReadWriteProperty this_$iv = moduleEnable;
        KProperty<Object> property = properties[7];
        ((AbstractPref) this_$iv).setValue(this, property, Boolean.valueOf(value));
    }

    /**
     * Returns 2 when reminder_mode is unset; setReminderMode writes the same delegate at index 8.
     */
    public final int getReminderMode() {
        ReadWriteProperty this_$iv = reminderMode;
        KProperty<Object> property = properties[8];
        Object obj = ((AbstractPref) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    public final void setReminderMode(int value) {
        ReadWriteProperty this_$iv = reminderMode;
        KProperty<Object> property = properties[8];
        ((AbstractPref) this_$iv).setValue(this, property, Integer.valueOf(value));
    }

    public final boolean isFurtherReminder() {
        ReadWriteProperty this_$iv = furtherReminder;
        KProperty<Object> property = properties[9];
        Object obj = ((AbstractPref) this_$iv).getValue(this, property);
        return ((Boolean) obj).booleanValue();
    }

    /**
     * With nothing saved the cup choice is 4, the same default as the target index.
     */
    public final int getCupIndex() {
        ReadWriteProperty this_$iv = cupIndex;
        KProperty<Object> property = properties[10];
        Object obj = ((AbstractPref) this_$iv).getValue(this, property);
        return ((Number) obj).intValue();
    }

    /**
     * Declared after the getters but still filled before use, because the static block below runs
     * ahead of the one that builds INSTANCE. Entry order: 0 unit, 1 target, 2 to 5 the window, 6
     * interval, 7 module switch, 8 mode, 9 further reminder, 10 cup, 11 drink time. Each delegate
     * must be read with its own index.
     */
    public static final KProperty<Object>[] properties;

    static {
        KProperty[] properties2 = new KProperty[12];
        properties2[0] = new PropertyReference1Impl(LanreDorPrefs.class, "capacityUnit", "getCapacityUnit()I", 0);
        properties2[1] = new PropertyReference1Impl(LanreDorPrefs.class, "drinkTargetIndex", "getDrinkTargetIndex()I", 0);
        properties2[2] = new PropertyReference1Impl(LanreDorPrefs.class, "reminderStartHour", "getReminderStartHour()I", 0);
        properties2[3] = new PropertyReference1Impl(LanreDorPrefs.class, "reminderStartMinute", "getReminderStartMinute()I", 0);
        properties2[4] = new PropertyReference1Impl(LanreDorPrefs.class, "reminderEndHour", "getReminderEndHour()I", 0);
        properties2[5] = new PropertyReference1Impl(LanreDorPrefs.class, "reminderEndMinute", "getReminderEndMinute()I", 0);
        properties2[6] = new PropertyReference1Impl(LanreDorPrefs.class, "reminderInterval", "getReminderInterval()I", 0);
        properties2[7] = new PropertyReference1Impl(LanreDorPrefs.class, "moduleEnable", "getModuleEnable()Z", 0);
        properties2[8] = new PropertyReference1Impl(LanreDorPrefs.class, "reminderMode", "getReminderMode()I", 0);
        properties2[9] = new PropertyReference1Impl(LanreDorPrefs.class, "furtherReminder", "getFurtherReminder()Z", 0);
        properties2[10] = new PropertyReference1Impl(LanreDorPrefs.class, "cupIndex", "getCupIndex()I", 0);
        properties2[11] = new PropertyReference1Impl(LanreDorPrefs.class, "drinkTime", "getDrinkTime()J", 0);
        properties = properties2;
    }

    public LanreDorPrefs() {
        super();
    }

    static {
        // The first argument of each intPref, longPref or booleanPref call is the value returned
        // while its key has never been written.
        INSTANCE = new LanreDorPrefs();
        prefName = "water_plan_pref";
        capacityUnit = INSTANCE.intPref(0, "capacity_unit", false);
        targetIndex = INSTANCE.intPref(4, "target_index", false);
        startHour = INSTANCE.intPref(8, "start_hour", false);
        startMinute = INSTANCE.intPref(0, "start_minute", false);
        endHour = INSTANCE.intPref(22, "end_hour", false);
        endMinute = INSTANCE.intPref(0, "end_minute", false);
        reminderInterval = INSTANCE.intPref(3600000, "reminder_interval", false);
        // The key of this preference comes from a string resource.
        moduleEnable = INSTANCE.booleanPref(false, R.string.module_enable, false);
        reminderMode = INSTANCE.intPref(2, "reminder_mode", false);
        furtherReminder = INSTANCE.booleanPref(false, "further_reminder", false);
        cupIndex = INSTANCE.intPref(4, "cup_index", false);
        drinkTime = INSTANCE.longPref(0, "drink_time", false);
    }

    /**
     * Names the preference store water_plan_pref for every delegate of this model.
     */
    @Override
    public String getKotprefName() {
        return prefName;
    }
}
