/*
 * Keeps one string, the workout settings order, in its own Kotpref file workout_setting_sp under
 * the workout_setting_order resource key, with "" as the default. The static block fills p first
 * and creates the instance before the delegate, because the delegate is made by calling stringPref
 * on that instance.
 */
package app.settings;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import com.chibatching.kotpref.KotprefModel;

public final class WorkoutSettingPreferences extends KotprefModel {
    public final static WorkoutSettingPreferences instance;

    public final static KProperty<Object>[] p;

    public final static ReadWriteProperty ordersPref;

    public WorkoutSettingPreferences() {
        super();
    }

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = new PropertyReference1Impl(WorkoutSettingPreferences.class, "orders", "getOrders()Ljava/lang/String;", 0);
        p = properties;
        instance = new WorkoutSettingPreferences();
        ordersPref = instance.stringPref("", R.string.workout_setting_order, false);
    }

    @Override
    public String getKotprefName() {
        return "workout_setting_sp";
    }

}
