package androidx.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;

import com.chibatching.kotpref.Kotpref;
import com.chibatching.kotpref.KotprefModel;

import zalledex.armworkoutformen.armexercises.R;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Collection;

/**
 * Shrunk app class. Its INSTANCE is the TTS settings store (preference file "tts_sp"); the static
 * members are small app helpers.
 */
public class TtsSettings extends KotprefModel {

    public static final TtsSettings INSTANCE = new TtsSettings();

    @Override
    public String getKotprefName() {
        return "tts_sp";
    }

    /** The settings file, or null while Kotpref has no context yet. */
    public SharedPreferences getPrefsIfReady() {
        return Kotpref.INSTANCE.isInitialized() ? getPreferences() : null;
    }

    public SharedPreferences getPrefs() {
        return getPrefsIfReady();
    }

    private String getString(String key) {
        SharedPreferences preferences = getPrefs();
        return preferences != null ? preferences.getString(key, "") : "";
    }

    private void putString(String key, String value) {
        SharedPreferences preferences = getPrefs();
        if (preferences != null) preferences.edit().putString(key, value).apply();
    }

    /** Package name of the chosen TTS engine. */
    public String getEngineName() {
        return getString("tts_engine_name");
    }

    /** Language chosen for the voice. */
    public String getLanguage() {
        return getString("tts_language");
    }

    public void putBoolean(SharedPreferences preferences, String key, boolean value) {
        if (preferences != null) preferences.edit().putBoolean(key, value).apply();
    }

    /** Whether a default engine was already checked. */
    public void setCheckedDefaultEngine(boolean checked) {
        putBoolean(getPrefs(), "has_checked_default_engine", checked);
    }

    /** Whether the Samsung engine had to fall back from the chosen language. */
    public void setSamsungLanguageFallback(boolean fallback) {
        putBoolean(getPrefs(), "samsung_tts_language_fallback", fallback);
    }

    public void putFloat(SharedPreferences preferences, String key, float value) {
        if (preferences != null) preferences.edit().putFloat(key, value).apply();
    }

    /** Label of the chosen TTS engine. */
    public void setEngineLabel(String label) {
        putString("tts_engine_label", label);
    }

    public void setEngineName(String name) {
        putString("tts_engine_name", name);
    }

    /** Result of the last voice data check, as JSON. */
    public void setVoiceConfig(String config) {
        putString("voice_config", config);
    }

    public void setLanguage(String language) {
        putString("tts_language", language);
    }

    /** Text of a stored gender: 1 male, 2 female. */
    public static String genderText(int gender, Context context) {
        if (gender == 1) return context.getString(R.string.male);
        if (gender == 2) return context.getString(R.string.female);
        return "";
    }

    /** True for a collection that holds at least one element. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** Adds a session screen over the activity's content, under the given tag. */
    public static void addFragment(FragmentManager manager, Fragment fragment, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(android.R.id.content, fragment, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps session screens: the new one is added with its slide direction in "switch_direction",
     * the old one is removed (or hidden when remove is false).
     */
    public static void switchFragment(FragmentManager manager, Fragment from, Fragment to, boolean remove, int direction) {
        try {
            Bundle args = to.getArguments() != null ? to.getArguments() : new Bundle();
            args.putInt("switch_direction", direction);
            if (!to.isAdded()) {
                to.setArguments(args);
            }
            FragmentTransaction transaction = manager.beginTransaction();
            if (from != null && from != to) {
                if (remove) {
                    transaction.remove(from);
                } else {
                    transaction.hide(from);
                }
            }
            if (to.isAdded()) {
                transaction.show(to);
            } else {
                transaction.add(android.R.id.content, to);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Hides a session screen; it stays added so it can be shown again. */
    public static void hideFragment(FragmentManager manager, Fragment fragment) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
