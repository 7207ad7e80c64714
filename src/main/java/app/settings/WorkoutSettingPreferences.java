package app.settings;

import zalledex.armworkoutformen.armexercises.R;

import app.utils.n_2;

import ej.b_2;

import ij.i_2;

import xf.c_2;

/**
 * Has the same shape as DisplayOrderPreferences but a different key resource and name. It declares
 * no getter of its own.
 */
public final class WorkoutSettingPreferences extends c_2 {
    public final static WorkoutSettingPreferences instance;

    public final static i_2<Object>[] p;

    public final static b_2 ordersPref;

    public WorkoutSettingPreferences() {
        super(null, null, 3);
    }

    static {
        i_2[] properties = new i_2[1];
        properties[0] = new n_2(WorkoutSettingPreferences.class, "orders", "getOrders()Ljava/lang/String;", 0);
        p = properties;
        // instance is created before ordersPref, because the preference call on the next line
        // receives it.
        instance = new WorkoutSettingPreferences();
        ordersPref = c_2.F(instance, "", R.string.workout_setting_order, false, true, 4, null);
    }

    @Override
    public String m() {
        return "workout_setting_sp";
    }

}
