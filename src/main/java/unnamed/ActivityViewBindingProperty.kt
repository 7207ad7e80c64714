package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An activity's view binding, made on first use from the content view that the activity set. The
 * first argument is passed by every caller as 0; what it selects is not known.
 */
open class ActivityViewBindingProperty<T>(val flag: Int, val bind: (View) -> T) : ReadOnlyProperty<Activity, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        return binding ?: bind((thisRef.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)).also { binding = it }
    }
}

/** The same binding delegate, under the name the Java screens use. */
class ViewBindingProperty<T>(flag: Int, bind: (View) -> T) : ActivityViewBindingProperty<T>(flag, bind)
