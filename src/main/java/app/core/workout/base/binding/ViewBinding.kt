package app.core.workout.base.binding

import android.app.Activity
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Activity view properties: the view with the id is looked up on first use and kept.
 * bindView fails when the layout lacks the id; bindOptionalView then gives null.
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
    LazyView { activity, property ->
        activity.findViewById<V>(id)
            ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
    }

fun <V : View> Activity.bindOptionalView(id: Int): ReadOnlyProperty<Activity, V?> =
    LazyView { activity, _ -> activity.findViewById<V>(id) }

private class LazyView<V>(private val initializer: (Activity, KProperty<*>) -> V) :
    ReadOnlyProperty<Activity, V> {

    private object Empty

    private var value: Any? = Empty

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): V {
        if (value == Empty) {
            value = initializer(thisRef, property)
        }
        return value as V
    }
}
