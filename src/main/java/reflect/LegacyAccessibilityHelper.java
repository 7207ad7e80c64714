package reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Used before Java 9: suppresses access checks through {@link AccessibleObject#setAccessible(boolean)}.
 */
public final class LegacyAccessibilityHelper extends AccessibilityHelper {
    @Override public void makeAccessible(AccessibleObject ao) {
        // Affects only this object; the flag stays set for later reflective calls through it.
        ao.setAccessible(true);
    }
}
