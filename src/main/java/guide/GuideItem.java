package guide;

import android.content.Intent;

/**
 * One step of the background-permission guide: the screen to open (intent), the layout that
 * explains it, and how the result of that screen is read.
 */
public class GuideItem {
    public final int type;
    public final String name;
    public String tag;
    public int layoutId;
    public boolean primary;
    public Intent intent;
    public Object config;
    public int resultCode;
    public boolean batteryItem;
    public boolean ignoreBatteryItem;
    public boolean skipCommonDialog;
    public boolean commonDialogEnabled;

    public GuideItem(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
