package androidx.datastore.kotpref.spinfo

import com.google.gson.reflect.TypeToken
import unnamed.SpInfoWrapper

/**
 * The subclass keeps the generic type SpInfoWrapper<Any> available at runtime for Gson.
 */
class SpInfoPrefDeserializeFromJsonTypeToken : TypeToken<SpInfoWrapper<Any>>()
