package unnamed;

import java.util.WeakHashMap;

/** Views and what is kept for each, as the pause screen reads them beside its insets listener. */
public final class ViewTagHolder {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewTagHolder() {
    }
}
