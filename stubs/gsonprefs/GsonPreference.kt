/*
 * Stand-in for Kotpref's Gson support (com.chibatching.kotpref:gson-support, not served here): a
 * Kotpref property that keeps one object as Gson JSON in a string preference. Written from its
 * callers in the app.
 */
package gsonprefs

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.chibatching.kotpref.pref.AbstractPref
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.reflect.KProperty

/**
 * Reads and writes a value of targetType under key; with nothing stored it returns default's
 * value, or null. commitByDefault makes writes synchronous (commit instead of apply).
 */
class GsonPreference<T : Any>(
    private val targetType: Type,
    private val default: (() -> T?)?,
    override val key: String?,
    private val commitByDefault: Boolean,
    private val nullable: Boolean
) : AbstractPref<T?>() {

    override fun getFromPreference(property: KProperty<*>, preference: SharedPreferences): T? {
        val json = preference.getString(preferenceKey, null) ?: return default?.invoke()
        return try {
            gson.fromJson<T>(json, targetType)
        } catch (e: Exception) {
            default?.invoke()
        }
    }

    @SuppressLint("CommitPrefEdits", "ApplySharedPref")
    override fun setToPreference(property: KProperty<*>, value: T?, preference: SharedPreferences) {
        val editor = preference.edit()
        setToEditor(property, value, editor)
        if (commitByDefault) editor.commit() else editor.apply()
    }

    override fun setToEditor(property: KProperty<*>, value: T?, editor: SharedPreferences.Editor) {
        if (value == null) {
            editor.remove(preferenceKey)
        } else {
            editor.putString(preferenceKey, gson.toJson(value, targetType))
        }
    }

    private companion object {
        val gson = Gson()
    }
}
