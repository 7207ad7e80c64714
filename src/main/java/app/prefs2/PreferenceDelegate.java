/*
 * Kotpref property delegate that stores a value of any type as a JSON string under one key,
 * converted with the static Gson in GsonHolder. Reads parse the stored string with valueType, so a
 * parameterized Type such as a list of strings is rebuilt with its element type. Writes either go
 * into a caller's editor or open their own editor and commit or apply it. Every conversion throws
 * IllegalStateException when GsonHolder.gson is null.
 */
package app.prefs2;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import kotlin.reflect.KProperty;

import java.lang.reflect.Type;

import com.chibatching.kotpref.KotprefPreferences;

import com.chibatching.kotpref.pref.AbstractPref;

public final class PreferenceDelegate<T> extends AbstractPref<T> {

    public final boolean commit;

    public final T defaultValue;

    public final String key;

    public final Type valueType;

    public PreferenceDelegate(Type valueType, T defaultValue, String key, boolean commit, boolean baseFlag) {
        super();
        this.valueType = valueType;
        this.defaultValue = defaultValue;
        this.key = key;
        this.commit = commit;
    }

    @Override
    public T getFromPreference(KProperty<?> property, SharedPreferences sharedPreferences) {
        T result;
        String key = this.key;
        // A null key or null preferences object returns defaultValue. An absent entry returns
        // null, not defaultValue; only stored text that Gson parses to null, such as "null", falls
        // back to defaultValue.
        if (key != null && sharedPreferences != null) {
            // sharedPreferences must be a KotprefPreferences, or the cast throws ClassCastException.
            String json = ((KotprefPreferences) sharedPreferences).getString(key, null);
            Object obj = null;
            if (json != null) {
                GsonHolder gsonHolder = GsonHolder.INSTANCE;
                Gson gson = GsonHolder.gson;
                if (gson != null) {
                    Type type = this.valueType;
                    obj = gson.fromJson(json, type);
                    if (obj == null) {
                        obj = this.defaultValue;
                    }
                } else {
                    throw new IllegalStateException("Gson has not been set to Kotpref");
                }
            }
            result = (T) obj;
        } else {
            result = this.defaultValue;
        }
        return result;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public void setToEditor(KProperty<?> property, T value, SharedPreferences.Editor editor) {
        GsonHolder gsonHolder = GsonHolder.INSTANCE;
        Gson gson = GsonHolder.gson;
        if (gson != null) {
            // Gson turns a null value into the text "null", which getFromPreference later reads
            // back as defaultValue.
            String json = gson.toJson(value);
            // The editor must be a KotprefEditor or the cast throws ClassCastException. This
            // method does not commit, so the write lands only when whoever owns the editor commits
            // or applies it.
            String key = this.key;
            ((KotprefPreferences.KotprefEditor) editor).putString(key, json);
            return;
        }
        throw new IllegalStateException("Gson has not been set to Kotpref");
    }

    @Override
    @SuppressLint({"CommitPrefEdits"})
    public void setToPreference(KProperty<?> property, T value, SharedPreferences sharedPreferences) {
        GsonHolder gsonHolder = GsonHolder.INSTANCE;
        Gson gson = GsonHolder.gson;
        if (gson != null) {
            String json = gson.toJson(value);
            SharedPreferences.Editor editor = ((KotprefPreferences) sharedPreferences).edit();
            String key = this.key;
            SharedPreferences.Editor putString = ((KotprefPreferences.KotprefEditor) editor).putString(key, json);
            // commit writes synchronously and returns only once the value is stored; apply queues
            // the write and returns at once.
            if (this.commit) {
                putString.commit();
            } else {
                putString.apply();
            }
        } else {
            throw new IllegalStateException("Gson has not been set to Kotpref");
        }
    }
}
