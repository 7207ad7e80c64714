/*
 * Holds the daily-card preferences in a Kotpref store named daily_sp: a Gson-typed card config
 * under the key daily_card_config and a boolean under has_unlock_weight. The static block builds
 * the property references first, then the shared instance, then the two delegates, because the
 * config delegate reads the instance's commit-all setting. Each getter and setter hands its
 * delegate the matching entry of properties: index 0 for the config and index 1 for the flag.
 */
package com.zaldadex.daily.data;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.zaldadex.daily.model.DailyCardConfig;
import com.google.gson.reflect.TypeToken;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Objects;

import com.chibatching.kotpref.KotprefModel;
import com.chibatching.kotpref.pref.AbstractPref;

import app.prefs2.PreferenceDelegate;

public final class DailySp extends KotprefModel implements Serializable {
    public static final ReadWriteProperty dailyCardConfigDelegate;
    public static final DailySp instance;
    public static final ReadWriteProperty hasUnlockWeightDelegate;
    public static final KProperty<Object>[] properties;

    static {
        KProperty[] propertyArray = new KProperty[2];
        PropertyReference1Impl dailyCardConfigProperty = new PropertyReference1Impl(DailySp.class, "dailyCardConfig", "getDailyCardConfig()Lcom/zaldadex/daily/model/DailyCardConfig;", 0);
        propertyArray[0] = Reflection.property1(dailyCardConfigProperty);
        PropertyReference1Impl hasUnlockWeightProperty = new PropertyReference1Impl(DailySp.class, "hasUnlockWeight", "getHasUnlockWeight()Z", 0);
        propertyArray[1] = Reflection.property1(hasUnlockWeightProperty);
        properties = propertyArray;
        instance = new DailySp();
        boolean enabled = instance.getCommitAllPropertiesByDefault();
        // The anonymous TypeToken subclass captures DailyCardConfig as a runtime Type so the
        // stored value can be deserialized into that class.
        Type configType = new TypeToken<DailyCardConfig>() {
        }.getType();
        dailyCardConfigDelegate = new PreferenceDelegate<>(configType, null, "daily_card_config", enabled, true);
        // Defaults to false when the key has never been written.
        hasUnlockWeightDelegate = instance.booleanPref(false, "has_unlock_weight", true);
    }

    /** The same instance under the name most screens use (set after the static block). */
    public static final DailySp INSTANCE = instance;

    public DailySp() {
        super();
    }

    /**
     * May return null, which the card-order loaders handle by falling back to the default list.
     */
    public final DailyCardConfig getDailyCardConfig2() {
        return (DailyCardConfig) ((AbstractPref) dailyCardConfigDelegate).getValue(this, properties[0]);
    }

    public final void setDailyCardConfig(DailyCardConfig config) {
        ((AbstractPref) dailyCardConfigDelegate).setValue(this, properties[0], config);
    }

    public final boolean getHasUnlockWeight2() {
        return (Boolean) ((AbstractPref) hasUnlockWeightDelegate).getValue(this, properties[1]);
    }

    public final void setHasUnlockWeight(boolean value) {
        // Boxed because the delegate's setValue takes an object.
        Boolean boxed = value;
        ((AbstractPref) hasUnlockWeightDelegate).setValue(this, properties[1], boxed);
    }

    @Override
    public String getKotprefName() {
        return "daily_sp";
    }
}
