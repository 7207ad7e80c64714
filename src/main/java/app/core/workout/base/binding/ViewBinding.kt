package app.core.workout.base.binding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Activity and fragment view properties: the view with the id is looked up on first use and kept.
 * bindView fails when the layout lacks the id; bindOptionalView then gives null.
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
    LazyView { activity, property ->
        activity.findViewById<V>(id)
            ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
    }

fun <V : View> Activity.bindOptionalView(id: Int): ReadOnlyProperty<Activity, V?> =
    LazyView { activity, _ -> activity.findViewById<V>(id) }

/** A custom view's child with the id, looked up on first use (after inflation) and kept. */
fun <V : View> ViewGroup.bindView(id: Int): ReadOnlyProperty<ViewGroup, V> =
    LazyView { group, property ->
        group.findViewById<V>(id)
            ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
    }

/** The fragment's view with the id, or null; looked up on first use (once the view exists) and kept. */
fun <V : View> Fragment.bindOptionalView(id: Int): ReadOnlyProperty<Fragment, V?> =
    LazyView { fragment, _ -> fragment.view?.findViewById<V>(id) }

private class LazyView<T, V>(private val initializer: (T, KProperty<*>) -> V) :
    ReadOnlyProperty<T, V> {

    private object Empty

    private var value: Any? = Empty

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == Empty) {
            value = initializer(thisRef, property)
        }
        return value as V
    }
}
