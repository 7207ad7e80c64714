/*
 * Shows the screen for the drink feature while it is still switched off: an HTML intro text, a
 * button that turns it on, a transparent toolbar, and an image sized from the screen width.
 * onCreateView inflates the layout, and all setup happens in onViewCreated after that. Views come
 * from findCachedViewById, a per-view map that onDestroyView empties, so a new view never receives
 * entries from an old one.
 */
package app.brivalix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import zalledex.armworkoutformen.armexercises.R
import com.google.android.gms.internal.ads.StatusBarUtils
import com.google.android.gms.internal.ads.ug_2
import app.dialog.FeedbackClickListener
import app.listener.ViewClickListener2
import support.BaseFragment
import androidx.core.text.HtmlCompat as HtmlText

class DrinkLockedFragment : BaseFragment() {

    companion object {
        const val ZERO_VALUE = 0
    }

    private val viewCache = mutableMapOf<Int, View>()

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (findCachedViewById(R.id.wp_drink_locked_tips_tv) as TextView).text = HtmlText.fromHtml(requireContext().getString(R.string.wt_drink_intro), 63)
        (findCachedViewById(R.id.wt_enable_module_btn) as LinearLayout).setOnClickListener(ViewClickListener2(this, 5))
        StatusBarUtils.setTransparentStatusBarDarkIcons(_mActivity)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(_mActivity)
        val toolbar = findCachedViewById(R.id.wt_guide_toolbar) as Toolbar
        // statusBarHeight is read before the post, and AdShowTask receives it together with this
        // fragment.
        toolbar.post(AdShowTask(this, statusBarHeight))
        toolbar.title = ""
        // An alpha of 0 makes the toolbar's background drawable fully transparent.
        toolbar.background.alpha = ZERO_VALUE
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        // Set after setSupportActionBar, which puts its own navigation listener on the toolbar;
        // set earlier, this one would be overwritten.
        toolbar.setNavigationOnClickListener(FeedbackClickListener(this, 3))
        val ab = _mActivity.supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        val unlockIV = this.view!!.findViewById<ImageView>(R.id.wp_drink_unlock_iv)
        val layoutParams = (unlockIV.getLayoutParams() as ConstraintLayout.LayoutParams)
        val screenWidthPx = ug_2.m(_mActivity)
        // the image height follows the screen width in a 336:640 ratio
        val ivHeight = (screenWidthPx * 336.0f / 640).toInt()
        layoutParams.height = ivHeight
        unlockIV.layoutParams = layoutParams
    }

    // Looks a view of the layout up once and keeps it for later calls
    fun findCachedViewById(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            // With no view yet or after it is gone, this returns null and caches nothing.
            val rootView = view ?: return null
            cachedView = rootView.findViewById<View>(id)
            // Only found views are stored, so an id missing from the layout is looked up again on
            // each call.
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        return cachedView
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wt_fragment_drink_locked, container, false)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Emptied with the view, so a recreated layout is searched afresh instead of returning
        // views of the old one.
        viewCache.clear()
    }
}
