/*
 * Gives screen fragments a shared base. The host activity is kept from onAttach, and the layout
 * named by getLayout is inflated in onCreateView. onActivityCreated then runs setToolbar, initData
 * and initView in that order, so subclasses fill those hooks instead of the lifecycle methods.
 * Lifecycle steps are logged with the runtime subclass name. Toolbar helpers set the title, back
 * icon, menu and a right-side text item, do nothing when the layout has no toolbar, and send
 * clicks to overridable handlers.
 */
package com.zaldadex.workout.base

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import zalledex.armworkoutformen.armexercises.R

import app.core.utils.ScreenUtils
import app.core.workout.base.binding.bindOptionalView
import com.zaldadex.workout.base.util.LifecycleLogger

abstract class BaseFragment : Fragment(), Toolbar.OnMenuItemClickListener {

  /**
   * Nullable because a layout need not include a toolbar; every helper below reaches it through
   * safe calls.
   */
  val toolbar: Toolbar? by bindOptionalView(R.id.toolbar)

  /**
   * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException, which applies
   * to requireHostActivity, onBackPressed and the helpers that use it.
   */
  lateinit var mActivity: Activity
  /**
   * Holds the view inflated in onCreateView and is unset before that call.
   */
  lateinit var rootView: View

  abstract fun getLayout(): Int

  open fun initData() {}

  open fun initView() {}

  /**
   * Fits the toolbar to the status bar when there is one; the Elvis branch yields Unit when the
   * layout has no toolbar.
   */
  open fun setToolbar(): Unit = toolbar?.run { ScreenUtils.fitStatusBar(this) } ?: Unit

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    this.mActivity = activity
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    LifecycleLogger.getInstance().log("${javaClass.simpleName} onCreate")
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    LifecycleLogger.getInstance().log("${javaClass.simpleName} onCreateView")
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    rootView = inflater.inflate(getLayout(), container, false)
    return rootView
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    LifecycleLogger.getInstance().log("${javaClass.simpleName} onActivityCreated")
    // Toolbar setup runs first, then data, then views, so initView can rely on what initData
    // loaded and on the inflated layout.
    setToolbar()
    initData()
    initView()
  }

  override fun onStop() {
    super.onStop()
    LifecycleLogger.getInstance().log("${javaClass.simpleName} onStop")
  }

  override fun onPause() {
    super.onPause()
    LifecycleLogger.getInstance().log("${javaClass.simpleName} onPause")
  }

  override fun onResume() {
    super.onResume()
    LifecycleLogger.getInstance().log("${javaClass.simpleName} onResume")
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
    LifecycleLogger.getInstance().log("${javaClass.simpleName} onDestroy")
  }

  /** Cache of looked-up views for subclasses that keep one; cleared with the view. */
  open fun `_$_clearFindViewByIdCache`() {}

  /**
   * Searches the current fragment view on each call, so it returns null before onCreateView or
   * after the view is destroyed.
   */
  open fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

  fun requireHostActivity(): Activity {
    return mActivity
  }

  /**
   * Default back action, reached from the toolbar navigation icon, finishes the whole host
   * activity.
   */
  open fun onBackPressed() {
    mActivity.finish()
  }

  fun setToolbarTitle(@StringRes titleId: Int) {
    toolbar?.setTitle(titleId)
  }

  fun setToolbarTitle(title: String) {
    toolbar?.title = title
  }

  @JvmOverloads
  open fun enableBack(@DrawableRes iconRes: Int = R.drawable.ic_toolbar_back) {
    val drawable = ContextCompat.getDrawable(mActivity, iconRes)
    drawable?.setColorFilter(
        ContextCompat.getColor(mActivity, R.color.default_toolbar_text_color),
        PorterDuff.Mode.MULTIPLY
    )
    toolbar?.navigationIcon = drawable
    toolbar?.setNavigationOnClickListener { onBackPressed() }
  }

  fun setToolbarMenu(@MenuRes menuId: Int) {
    toolbar?.inflateMenu(menuId)
    toolbar?.setOnMenuItemClickListener(this)
  }

  fun setToolbarRightText(@StringRes menuTextId: Int) {
    val menuText = mActivity.getString(menuTextId)
    setToolbarRightText(menuText)
  }

  fun setToolbarRightText(menuText: String) {
    toolbar?.inflateMenu(R.menu.menu_toolbar_right)

    // The item is set up only if the inflated menu contains right_text, and its action view must
    // be a TextView or the cast fails.
    val menuItem = toolbar?.menu?.findItem(R.id.right_text)
    if (menuItem != null) {
      val textView = menuItem.actionView as TextView

      textView.text = menuText
      textView.isClickable = true
      // The click goes to onToolbarRightTextClick rather than onMenuItemClick because the action
      // view handles its own clicks.
      textView.setOnClickListener { onToolbarRightTextClick(textView) }

      menuItem.isVisible = true
      menuItem.isEnabled = true
    }
  }

  open fun onToolbarRightTextClick(view: View) {
  }

  /**
   * Returning true marks every menu click as handled; subclasses override this to act on specific
   * items.
   */
  override fun onMenuItemClick(item: MenuItem?): Boolean {
    return true
  }
}
