/*
 * A Kotpref singleton that stores a WorkoutOpenCountData object in the preference file
 * "workout_open_count". The static block builds the property reference, the singleton, and a
 * PreferenceDelegate whose value type comes from a Gson TypeToken and whose key is a string
 * resource. The getter and setter both go through that delegate, passing properties[0] as the
 * property.
 */
package zalledex.armworkoutformen.armexercises.utils;

import android.content.Context;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.model.WorkoutOpenCountData;

import kotlin.jvm.internal.PropertyReference1Impl;

import com.google.gson.reflect.TypeToken;

import com.chibatching.kotpref.KotprefModel;
import com.chibatching.kotpref.pref.AbstractPref;

import app.prefs2.PreferenceDelegate;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.lang.reflect.Type;
import java.util.Objects;


public final class WorkoutOpenCountUtil$WorkoutOpenCountSp extends KotprefModel {
    public static final KProperty<Object>[] properties;
    public static final WorkoutOpenCountUtil$WorkoutOpenCountSp INSTANCE;
    public static final String keyName;
    public static final ReadWriteProperty openCountData;

    static {
        KProperty[] props = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(WorkoutOpenCountUtil$WorkoutOpenCountSp.class, "openCount", "getOpenCount()Larmworkout/armworkoutformen/armexercises/model/WorkoutOpenCountData;", 0);
        props[0] = property;
        properties = props;
        INSTANCE = new WorkoutOpenCountUtil$WorkoutOpenCountSp();
        keyName = "workout_open_count";
        // The model's default commit setting is passed on to the delegate, so writes follow that
        // setting.
        boolean isSystemSp = INSTANCE.getCommitAllPropertiesByDefault();
        Type type = new TypeToken<WorkoutOpenCountData>() {
        }.getType();
        // INSTANCE must already exist here, since its context supplies the key; with no context
        // yet, the delegate gets a null key.
        Context mContext = INSTANCE.getContext();
        openCountData = new PreferenceDelegate<>(type,
                null,
                mContext != null ? mContext.getString(R.string.workout_open_count) : null,
                isSystemSp,
                false);
    }

    public WorkoutOpenCountUtil$WorkoutOpenCountSp() {
        super();
    }

    public WorkoutOpenCountData getOpenCountData() {
        return (WorkoutOpenCountData) ((AbstractPref) openCountData).getValue(this, properties[0]);
    }

    public void setOpenCountData(WorkoutOpenCountData data) {
        ((AbstractPref) openCountData).setValue(this, properties[0], data);
    }

    /**
     * Kotpref uses this as the name of the preference file that backs the model.
     */
    @Override
    public String getKotprefName() {
        return keyName;
    }
}
