package androidx.datastore.kotpref.spinfo

import com.google.gson.reflect.TypeToken
import app.storage.model.SpInfo

/**
 * The subclass keeps the generic type SpInfo<Any> available at runtime for Gson.
 */
class SpInfoPrefDeserializeFromJsonTypeToken : TypeToken<SpInfo<Any>>()
