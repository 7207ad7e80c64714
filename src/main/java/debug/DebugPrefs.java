package debug;

import com.chibatching.kotpref.KotprefModel;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Start-up flags of the app. flagDelegate is true until the first start has applied the region's
 * default units; BaseApplication then clears it.
 */
public final class DebugPrefs extends KotprefModel {
    public static final KProperty<Object>[] properties;
    public static final DebugPrefs INSTANCE;
    public static final ReadWriteProperty flagDelegate;

    static {
        properties = new KProperty[]{new PropertyReference1Impl(DebugPrefs.class, "needRegionDefaults", "getNeedRegionDefaults()Z", 0)};
        INSTANCE = new DebugPrefs();
        flagDelegate = INSTANCE.booleanPref(true, "need_region_defaults", false);
    }

    @Override
    public String getKotprefName() {
        return "debug_prefs";
    }
}
