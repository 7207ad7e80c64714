/*
 * Shows the report screen as a tab strip over a pager of report pages whose order and visibility
 * come from saved display-order preferences. loadTabs reads and parses those preferences on the IO
 * dispatcher and builds reportOrder and a new pager adapter. It then switches to Main to attach
 * the adapter, set tab titles and style the tabs. It runs from initView, when the settings
 * activity returns RESULT_OK, and on the "report_order_refresh" event. Every page selection asks
 * InterstitialCache to show an ad.
 */
package app.main

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.ads.InterstitialCache
import app.base.BaseFragment
import app.core.TabLayoutUtil
import app.dailyreport.ContentsJsonAdapter.getAllTypes
import app.dailyreport.ContentsJsonAdapter.isVisibleType
import app.dailyreport.ContentsJsonAdapter.titleResOf
import app.locale.LocaleConfig
import app.settings.DisplayOrderPreferences
import app.snackbar.SnackbarHelper
import q.IntEnums
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.report.ReportSettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import report.settings.ReportFragmentAdapter
import com.google.android.material.tabs.TabLayout

class ReportFragment : BaseFragment() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_report
    }

    override fun initView() {
        loadTabs()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // The title is uppercased with the locale from LocaleConfig before it is set on the
        // toolbar.
        var title = getString(R.string.report)
        title = title.uppercase(LocaleConfig.locale)
        setToolbarTitle(title)

        toolbar?.inflateMenu(R.menu.menu_report_fragment)
        // Menu clicks are routed to onMenuItemClick on this fragment.
        toolbar?.setOnMenuItemClickListener(this)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_set_report) {
            val intent = Intent(mActivity, ReportSettingActivity::class.java)
            // Request code 666 must match the check in onActivityResult, or the reload and
            // snackbar never happen.
            startActivityForResult(intent, 666)
        }
        // True is returned for every item, so any click counts as handled even when it is not the
        // settings action.
        return true
    }

    /**
     * Holds type ordinals of the visible pages in tab order: tab i shows the type whose ordinal is
     * reportOrder[i]. It is written on the IO dispatcher and read on Main to map types to tab
     * positions.
     */
    var reportOrder: MutableList<Int>? = null

    // The layout's views (fragment_my_report), looked up in the fragment's view.
    private val vp_reports: ViewPager? get() = view?.findViewById(R.id.vp_reports)
    private val tab_reports: TabLayout? get() = view?.findViewById(R.id.tab_reports)
    private val ly_root: View? get() = view?.findViewById(R.id.ly_root)
    /**
     * Replaced with a new adapter on each loadTabs call.
     */
    var pagerAdapter: ReportFragmentAdapter? = null

    private fun loadTabs() {
        run {
            lifecycleScope.launch(Dispatchers.IO) {
                val result = mutableListOf<Int>()
                // A non-empty saved string is parsed as JSON; otherwise every type is used in
                // getAllTypes order.
                val displayOrder = if (DisplayOrderPreferences.instance.getOrders2().isNotEmpty()) {
                    val orderStr = DisplayOrderPreferences.instance.getOrders2()
                    val dataList = mutableListOf<Int>()
                    val statusMap = mutableMapOf<Int, Boolean>()

                    try {
                        if (dataList.isNotEmpty()) {
                            dataList.clear()
                        }
                        if (statusMap.isNotEmpty()) {
                            statusMap.clear()
                        }

                        val jsonObj = JSONObject(orderStr)
                        val dataArray = jsonObj.optJSONArray("dataList")
                        val statusArray = jsonObj.optJSONArray("statusMap")

                        // Exactly 8 slots are filled: an array with fewer entries is padded with 0
                        // by optInt, and a missing "dataList" gives eight 0s.
                        for (index in 0 until 8) {
                            dataList.add(index, dataArray?.optInt(index) ?: 0)
                        }

                        for (index in 1..2) {
                            // Keys 1 and 2 take the booleans at those indices; with no "statusMap"
                            // array both default to true.
                            statusMap[index] = statusArray?.optBoolean(index) ?: true
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    dataList
                } else {
                    getAllTypes().map { IntEnums.ordinal(it) }
                }

                displayOrder.forEach {
                    // Each ordinal indexes getAllTypes() directly, so every stored value must lie
                    // within that list's range; only visible types are kept.
                    if (isVisibleType(getAllTypes()[it])) {
                        result.add(it)
                    }
                }

                reportOrder = result
                // The adapter is built from the fragment's childFragmentManager, so its pages are
                // child fragments of this one.
                pagerAdapter = reportOrder?.let {
                    ReportFragmentAdapter(
                        it,
                        childFragmentManager
                    )
                }
                withContext(Dispatchers.Main) {
                    // The fragment may have been detached while the IO work ran; returning here
                    // avoids touching views and resources.
                    if (!isAdded) return@withContext

                    vp_reports?.let {
                        it.adapter = pagerAdapter
                    }
                    // Keeps two pages on each side of the current one alive.
                    vp_reports?.offscreenPageLimit = 2
                    // setOnPageChangeListener holds a single listener, so repeated loads replace
                    // it instead of adding more.
                    vp_reports?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) { }

                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) { }

                        override fun onPageSelected(position: Int) {
                            InterstitialCache.getInstance().show(activity) { }
                        }
                    })


                    // setupWithViewPager creates one tab per adapter page; the loop below then
                    // overwrites their titles.
                    tab_reports?.setupWithViewPager(vp_reports)
                    getAllTypes().forEach {
                        if (isVisibleType(it)) {
                            // The tab position is the type's index in reportOrder, e.g.
                            // reportOrder [2, 0] puts the type with ordinal 0 on tab 1; indexOf
                            // gives -1 for a missing type, getTabAt returns null and the title is
                            // skipped.
                            tab_reports?.getTabAt(reportOrder!!.indexOf(IntEnums.ordinal(it)))
                                ?.setText(getString(titleResOf(it)))
                        }
                    }

                    // This runs after the titles are set, with the pager's current page marked as
                    // selected.
                    // 64: isBold keeps its default.
                    TabLayoutUtil.configureTabsWithDefaults(
                        mActivity, tab_reports, vp_reports!!.currentItem,
                        resources.getDimension(R.dimen.sp_18), null, true, false, 64
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            // Tabs are rebuilt asynchronously, so the snackbar appears before the new order is on
            // screen.
            loadTabs()

            SnackbarHelper.show(
                context,
                ly_root,
                R.string.change_saved_successfully
            )
        }
    }

    override fun getEventNames(): Array<String> {
        // Subscribes to the event handled in onEvent, which rebuilds the tabs.
        return arrayOf("report_order_refresh")
    }

    override fun onEvent(event: String, vararg args: Any) {
        when(event) {
            "report_order_refresh" -> {
                loadTabs()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
