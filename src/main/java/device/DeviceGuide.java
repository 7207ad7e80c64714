package device;

import android.content.Context;

import guide.GuideItem;

/**
 * The permission screens of one phone maker. A maker with no known screens has none: each guide
 * is null and the app falls back to the system settings.
 */
public class DeviceGuide {
    public GuideItem getBatteryGuide(Context context) {
        return null;
    }

    public GuideItem getActiveGuide(Context context) {
        return null;
    }

    public GuideItem getOverlayGuide(Context context) {
        return null;
    }
}
