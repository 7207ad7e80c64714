package unnamed

import android.view.View
import android.view.ViewGroup

object ViewBindingUtils {
    /** The first view with this id below root (root itself excluded); null when there is none. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? {
        if (root !is ViewGroup) {
            return null
        }
        for (i in 0 until root.childCount) {
            val view = root.getChildAt(i).findViewById<View>(id)
            if (view != null) {
                return view
            }
        }
        return null
    }
}
