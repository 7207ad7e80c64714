package com.zaldadex.daily.data;

import app.utils.a0_2;
import app.utils.n_2;
import app.utils.z_2;

import com.zaldadex.daily.model.DailyCardConfig;
import com.google.gson.reflect.TypeToken;

import ej.b_2;

import ij.i_2;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Objects;

import xf.c_2;

import app.prefs2.a_2;

/**
 * Preference store named "daily_sp" holding the daily card config and the has_unlock_weight flag.
 */
public final class DailySp extends c_2 implements Serializable {
    public static final b_2 dailyCardConfigDelegate;
    public static final DailySp instance;
    public static final b_2 hasUnlockWeightDelegate;
    public static final i_2<Object>[] properties;

    static {
        // Index 0 belongs to dailyCardConfig and index 1 to hasUnlockWeight. The getters and
        // setters index into this array, so the order must stay fixed.
        i_2[] propertyArray = new i_2[2];
        n_2 dailyCardConfigProperty = new n_2(DailySp.class, "dailyCardConfig", "getDailyCardConfig()Lcom/zaldadex/daily/model/DailyCardConfig;", 0);
        a0_2 factory = z_2.a;
        Objects.requireNonNull(factory);
        propertyArray[0] = dailyCardConfigProperty;
        n_2 hasUnlockWeightProperty = new n_2(DailySp.class, "hasUnlockWeight", "getHasUnlockWeight()Z", 0);
        Objects.requireNonNull(factory);
        propertyArray[1] = hasUnlockWeightProperty;
        properties = propertyArray;
        // The instance has to exist before the delegates, because they read instance.i() and
        // receive the instance.
        instance = new DailySp();
        boolean enabled = instance.i();
        // Gives the delegate the runtime Type that Gson uses to convert the stored config.
        Type configType = new TypeToken<DailyCardConfig>() {
        }.getType();
        dailyCardConfigDelegate = new a_2<>(configType, null, "daily_card_config", enabled, true);
        // When nothing has been stored yet, the flag reads as false.
        hasUnlockWeightDelegate = c_2.c(instance, false, "has_unlock_weight", true, true, 1, null);
    }

    public DailySp() {
        super(null, null, 3);
    }

    public final DailyCardConfig getDailyCardConfig2() {
        return (DailyCardConfig) ((zf.a_2) dailyCardConfigDelegate).a(this, properties[0]);
    }

    public final void setDailyCardConfig(DailyCardConfig config) {
        ((zf.a_2) dailyCardConfigDelegate).b(this, properties[0], config);
    }

    public final boolean getHasUnlockWeight2() {
        return (Boolean) ((zf.a_2) hasUnlockWeightDelegate).a(this, properties[1]);
    }

    public final void setHasUnlockWeight(boolean value) {
        Boolean boxed = value;
        ((zf.a_2) hasUnlockWeightDelegate).b(this, properties[1], boxed);
    }

    @Override
    public String m() {
        return "daily_sp";
    }
}
