package reflect;

import com.google.gson.internal.reflect.ReflectionAccessor;

import java.lang.reflect.AccessibleObject;

/**
 * Used from Java 9 on: hands the object to Gson's accessor for the running Java version.
 */
public final class ModernAccessibilityHelper extends AccessibilityHelper {
    @Override public void makeAccessible(AccessibleObject ao) {
        ReflectionAccessor.getInstance().makeAccessible(ao);
    }
}
