/*
 * Keeps one string, the report display order, in its own Kotpref file display_order_sp under the
 * report_setting_order resource key, and it stays empty until written. The static block fills p
 * before creating the instance, and that instance then builds the delegate that getOrders2 reads.
 */
package app.settings;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import com.chibatching.kotpref.KotprefModel;
import com.chibatching.kotpref.pref.AbstractPref;

public final class DisplayOrderPreferences extends KotprefModel {

    public final static DisplayOrderPreferences instance;

    public final static KProperty<Object>[] p;
    public final static ReadWriteProperty ordersPref;

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = new PropertyReference1Impl(DisplayOrderPreferences.class, "orders", "getOrders()Ljava/lang/String;", 0);
        p = properties;
        instance = new DisplayOrderPreferences();
        ordersPref = instance.stringPref("", R.string.report_setting_order, false);
    }

    public DisplayOrderPreferences() {
        super();
    }

    /**
     * Reads through ordersPref with p[0]; returns "" before any order has been stored.
     */
    public final String getOrders2() {
        return (String) ((AbstractPref) ordersPref).getValue(this, p[0]);
    }

    @Override
    public String getKotprefName() {
        return "display_order_sp";
    }

}
