package helper;

import android.content.Context;

/**
 * Called with the activity when the ready screen's view goes away. The session holds nothing of
 * that context past its view, so there is nothing to let go of here.
 */
public final class ContextHelper {
    public static final ContextHelper INSTANCE = new ContextHelper();

    private ContextHelper() {
    }

    public void attach(Context context) {
    }
}
