package app.workout;

import com.google.android.gms.internal.ads.na_2;
import com.google.gson.ExclusionStrategy;

import java.lang.reflect.Field;

/**
 * 忽略actions字段
 */
public final class ActionsExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(na_2 attributes) {
        Field field = (Field) attributes.w;
        // Matches on the field name alone, so a field called "actions" is left out of Gson output
        // in every class.
        return "actions".equals(field.getName());
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // No class is skipped as a whole.
        return false;
    }
}
