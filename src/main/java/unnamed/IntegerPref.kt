package unnamed

import com.chibatching.kotpref.KotprefModel
import kotlin.reflect.KProperty

/** An int stored under a fixed key in the preferences of the model that holds it. */
class IntegerPref(private val key: String, private val default: Int) {
    fun getValue(thisRef: KotprefModel, property: KProperty<*>?): Int = thisRef.preferences.getInt(key, default)

    fun setValue(thisRef: KotprefModel, property: KProperty<*>?, value: Int) {
        thisRef.preferences.edit().putInt(key, value).apply()
    }
}
