package holder

import helper.AppConfig

/** A pending load of the exercise data: its listeners hear the result once it is read. */
class ConfigHolder {
    @JvmField
    val listeners: MutableList<AppConfig.ConfigListener> = ArrayList()

    fun addListener(listener: AppConfig.ConfigListener) {
        listeners.add(listener)
    }
}
