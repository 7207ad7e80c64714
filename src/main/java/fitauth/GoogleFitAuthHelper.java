package fitauth;

import android.content.Context;

/**
 * Stores whether the user linked Google Fit (authed) and whether Fit sync is switched on (option),
 * in the GoogleFit_Sp preferences that the sync code reads.
 */
public final class GoogleFitAuthHelper {

    private GoogleFitAuthHelper() {
    }

    public static void setGoogleFitAuthed(Context context, boolean authed) {
        context.getSharedPreferences("GoogleFit_Sp", Context.MODE_PRIVATE).edit().putBoolean("google_fit_authed", authed).apply();
    }

    public static void setGoogleFitOption(Context context, boolean option) {
        context.getSharedPreferences("GoogleFit_Sp", Context.MODE_PRIVATE).edit().putBoolean("google_fit_option", option).apply();
    }
}
