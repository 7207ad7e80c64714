package app.fit;

import android.content.Context;

/**
 * The A/B-tested voice features: downloaded coach voice (on unless a test turns it off) and the
 * new voice engine (off unless a test turns it on).
 */
public final class VoiceConfig {
    public static final String KEY_VOICE = "ab_voice";
    public static final String KEY_NEW_VOICE = "ab_new_voice";
    public static final String[] configKeys = {KEY_VOICE, KEY_NEW_VOICE};
    public static final String[] configLabels = {"Coach voice", "New voice"};

    private VoiceConfig() {
    }

    public static boolean isVoiceEnabled(Context context) {
        return AbTestPrefs.isEnabled(context, KEY_VOICE, true);
    }

    public static boolean isNewVoiceEnabled(Context context) {
        return AbTestPrefs.isEnabled(context, KEY_NEW_VOICE, false);
    }
}
