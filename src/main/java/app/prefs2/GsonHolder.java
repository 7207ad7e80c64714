/*
 * Static Gson shared by PreferenceDelegate; the INSTANCE field is always null.
 */
package app.prefs2;

import com.google.gson.Gson;

public final class GsonHolder {
    public static final GsonHolder INSTANCE = null;

    public static Gson gson = new Gson();
}
