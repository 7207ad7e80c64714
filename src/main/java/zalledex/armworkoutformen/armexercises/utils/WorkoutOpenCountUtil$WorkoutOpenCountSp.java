package zalledex.armworkoutformen.armexercises.utils;

import android.content.Context;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.model.WorkoutOpenCountData;

import app.utils.LambdaRenderer;
import kotlin.jvm.internal.PropertyReference1Impl;

import com.google.gson.reflect.TypeToken;

import delegates.PreferenceDelegate;

import gsonpref.GsonPreferenceDelegate;

import kotlin.reflect.KProperty;

import java.lang.reflect.Type;
import java.util.Objects;

import preferences.BasePreferences;

/**
 * Preferences file "workout_open_count" holding the open count data, reached only through
 * INSTANCE.
 */
public final class WorkoutOpenCountUtil$WorkoutOpenCountSp extends BasePreferences {
    public static final KProperty<Object>[] properties;
    public static final WorkoutOpenCountUtil$WorkoutOpenCountSp INSTANCE;
    public static final String keyName;
    public static final PreferenceDelegate openCountData;

    static {
        KProperty[] props = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(WorkoutOpenCountUtil$WorkoutOpenCountSp.class, "openCount", "getOpenCount()Larmworkout/armworkoutformen/armexercises/model/WorkoutOpenCountData;", 0);
        Objects.requireNonNull(LambdaRenderer.factory);
        props[0] = property;
        properties = props;
        // INSTANCE must exist before the delegate below, which reads its isSystemSp and context.
        INSTANCE = new WorkoutOpenCountUtil$WorkoutOpenCountSp();
        keyName = "workout_open_count";
        boolean isSystemSp = INSTANCE.isSystemSp();
        // The anonymous subclass keeps the generic type at runtime so Gson can rebuild
        // WorkoutOpenCountData.
        Type type = new TypeToken<WorkoutOpenCountData>() {
        }.getType();
        Context mContext = INSTANCE.getContext();
        openCountData = new GsonPreferenceDelegate<>(type,
                null,
                mContext != null ? mContext.getString(R.string.workout_open_count) : null,
                isSystemSp,
                false);
    }

    public WorkoutOpenCountUtil$WorkoutOpenCountSp() {
        super(null, null, 3);
    }

    @Override
    public String getPreferenceName() {
        return keyName;
    }
}
