package reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Makes reflected objects accessible, with the implementation chosen by the running Java version.
 */
public abstract class AccessibilityHelper {
    /**
     * Picked once when the class loads; every caller shares this one instance.
     */
    public static final AccessibilityHelper INSTANCE =
            (JavaVersion.getMajorJavaVersion() < 9) ? new LegacyAccessibilityHelper() : new ModernAccessibilityHelper();

    /**
     * Makes the given reflected object accessible.
     */
    public abstract void makeAccessible(AccessibleObject ao);
}
