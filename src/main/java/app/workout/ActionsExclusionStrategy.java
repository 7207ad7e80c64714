/*
 * Gson exclusion rule that skips every field named actions in any class; no whole class is ever
 * skipped.
 */
package app.workout;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * 忽略actions字段
 */
public final class ActionsExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes attributes) {
        return "actions".equals(attributes.getName());
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
