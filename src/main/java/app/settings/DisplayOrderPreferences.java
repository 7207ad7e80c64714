package app.settings;

import zalledex.armworkoutformen.armexercises.R;

import app.utils.n_2;

import ej.b_2;

import ij.i_2;

import xf.c_2;
import zf.a_2;

/**
 * Holds a single String preference, orders, whose only property reference sits at p[0].
 */
public final class DisplayOrderPreferences extends c_2 {

    public final static DisplayOrderPreferences instance;

    public final static i_2<Object>[] p;
    public final static b_2 ordersPref;

    static {
        i_2[] properties = new i_2[1];
        properties[0] = new n_2(DisplayOrderPreferences.class, "orders", "getOrders()Ljava/lang/String;", 0);
        p = properties;
        // instance must exist before ordersPref, because it is passed into the call on the next
        // line.
        instance = new DisplayOrderPreferences();
        ordersPref = c_2.F(instance, "", R.string.report_setting_order, false, true,  4, null);
    }

    public DisplayOrderPreferences() {
        super(null, null, 3);
    }

    /**
     * Casts to String, so a null result passes through as null.
     */
    public final String getOrders() {
        return (String) ((a_2) ordersPref).a(this, p[0]);
    }

    @Override
    public String m() {
        return "display_order_sp";
    }

}
