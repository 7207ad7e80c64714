package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

/** dp to pixels, on the screen's density. */
fun dp2px(dp: Int): Int = DimenUtils.dpInt(dp)

fun dp2pxF(dp: Int): Float = RtlUtils.dpToPx(dp)

/** The screen's height in pixels. */
fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels

/** A click listener that hands on the clicked view. */
fun View.onClick(block: (View) -> Unit) = setOnClickListener { block(it) }

/**
 * The activity's view binding T, bound on first use to the content view that the activity set
 * (T.bind(View), as the hand-written bindings have it).
 */
inline fun <reified T : Any> Activity.viewBinding(): Lazy<T> = lazy {
    val root = (findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
    T::class.java.getMethod("bind", View::class.java).invoke(null, root) as T
}
