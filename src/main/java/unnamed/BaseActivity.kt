package unnamed

import android.os.Bundle

/**
 * Base of the MVI screens: the workout BaseActivity (content view from getLayoutId, then
 * initViews, setupToolbar, initData), then the view hooks that take the saved state, then the
 * state observers.
 */
abstract class BaseActivity : com.zaldadex.workout.base.BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        initView(savedInstanceState)
        initView()
        initData(savedInstanceState)
        observeState()
        observeData()
        initObservers()
    }

    /** The status bar's look, set once the content view is up. */
    open fun initStatusBar() {
    }

    open fun initView(savedInstanceState: Bundle?) {
    }

    open fun initView() {
    }

    open fun initData(savedInstanceState: Bundle?) {
    }

    open fun observeState() {
    }

    open fun observeData() {
    }

    open fun initObservers() {
    }

    /** The toolbar's back arrow, which goes back like the back key. */
    fun enableBackButton() {
        setNavigationIcon(zalledex.armworkoutformen.armexercises.R.drawable.ic_toolbar_back)
    }
}
