package app.language;

import android.content.Context;
import android.content.Intent;

import app.backup.AppContextHolder;

/**
 * Tells the step counter, whose notification shows texts in the app language, that the language
 * has changed.
 */
public final class LanguageChangeHelper {

    private LanguageChangeHelper() {
    }

    public static void onLanguageChanged() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_LANGUAGE_CHANGED");
        // The step counter's receiver is not exported, so the broadcast is sent to this app only.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
