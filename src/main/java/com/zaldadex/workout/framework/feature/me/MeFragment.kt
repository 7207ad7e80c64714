/*
 * Builds and drives the settings screen. initView assembles a list of GroupDescriptor sections and
 * hands them to the ContainerView: account, an optional remove-ad section, general settings with
 * an optional Google Fit row, support, and version. The container renders the rows and reports
 * clicks back through onRowClick to the presenter. After that, event-bus callbacks in onEvent,
 * LiveData observers for feedback, sharing and Google Fit status, and ad purchase checks keep the
 * rows current. Every update finds a row descriptor by resource id and pushes it back with
 * updateRow, so initView must have built the container before any update runs. One ProgressDialog,
 * stored in progressDialog and reached through pd, covers Google Fit connect and disconnect.
 */
package com.zaldadex.workout.framework.feature.me

import android.app.ProgressDialog
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import zalledex.armworkoutformen.armexercises.R

import com.analytics.tracker.EventLogger
import com.zaldadex.utils.getVersionName
import com.zaldadex.workout.base.BaseMainFragment
import com.zaldadex.workout.common.language.AppLocale
import com.zaldadex.workout.framework.ToastUtils
import com.zaldadex.workout.framework.helper.AdCallback
import com.zaldadex.workout.framework.helper.AdUtils
import com.zaldadex.workout.framework.helper.DataSyncHelper
import com.zaldadex.workout.framework.utils.EmailUtils
import com.zaldadex.workout.framework.utils.FeedbackUtils
import com.zaldadex.workout.login.LoginUtils
import com.zaldadex.workout.sync.WeightSyncUtils
import com.fitlib.googlefit.GoogleFitHelper
import com.fitlib.googlefit.GoogleFitUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zj.lib.setting.descriptor.EventReceiver
import com.zj.lib.setting.descriptor.GroupDescriptor
import com.zj.lib.setting.descriptor.IconItemDescriptor
import com.zj.lib.setting.descriptor.TextItemDescriptor
import com.zj.lib.setting.view.ContainerView

import kotlinx.android.synthetic.main.fragment_me.*

import java.util.ArrayList

open class MeFragment : BaseMainFragment(), EventReceiver {

    private var progressDialog: ProgressDialog? = null

    /**
     * The presenter is created on first use through the overridable getPresenter, so a subclass
     * override is consulted then rather than while the fragment is being constructed.
     */
    private val mePresenterLazy = lazy { getPresenter() }
    /**
     * The helper is built on first access, so mActivity is read at that point, not when the
     * fragment object is created.
     */
    private val googleFitHelperLazy = lazy { GoogleFitHelper(mActivity) }

    var pd: ProgressDialog?
        get() = progressDialog
        set(value) {
            progressDialog = value
        }

    val googleFitHelper: GoogleFitHelper
        get() = googleFitHelperLazy.value

    /**
     * Open so subclasses can supply their own container. onEvent and handleSyncEvent read rows
     * through this property, while initView and the other helpers use container_view directly.
     */
    open val containerView: ContainerView
        get() {
            return container_view
        }

    open fun getPresenter(): MePresenter = MePresenter()

    val mePresenter: MePresenter
        get() = mePresenterLazy.value

    /**
     * Events this fragment subscribes to
     */
    override fun listEvents() =
        arrayOf(
            "account_login",
            "account_logout",
            "sync_data_event",
            "google_fit_event"
        )

    override fun getLayout(): Int = R.layout.fragment_me

    override fun setToolbar() {
        super.setToolbar()
        // The title is upper-cased with AppLocale.locale, so case mapping follows the app's chosen
        // language rather than the device default.
        setToolbarTitle(mActivity.getString(R.string.mine).toUpperCase(AppLocale.locale))
    }

    override fun initView() {
        super.initView()
        val groupDescriptors: MutableList<GroupDescriptor> = ArrayList()
        // Account info
        val syncDescriptor = SyncDescriptor(R.id.setting_account)
            .apply {
                icon = LoginUtils.getAvatarFile()
                subtitle = LoginUtils.getUserName(mActivity.getString(R.string.set_backup))
                updateSyncState(LoginUtils.getLastSyncTime())
            }
        val accountGroup = GroupDescriptor().apply {
            addItem(syncDescriptor)
            showDivider = false
            isCollapsible = false
            // Clicks on the account section go to AccountClickListener, which is given this
            // fragment.
            clickListener = AccountClickListener(this@MeFragment)
            padding = 12
            backgroundColor = R.color.gray_bgs
        }

        groupDescriptors.add(accountGroup)

        // Remove ad
        if (!AdUtils.hasRemovedAds()) {
            val removeAdGroup = GroupDescriptor().apply {
                showDivider = false
                isCollapsible = true
                addItem(
                    RemoveAdDescriptor(R.id.me_remove_ad)
                )
                clickListener = RemoveAdClickListener(this@MeFragment)
                padding = 12
                backgroundColor = R.color.no_color
            }

            groupDescriptors.add(removeAdGroup)
        }

        // Settings
        val generalGroup = GroupDescriptor().apply {
            titleRes = R.string.main_setting
            isCollapsible = true
            sortOrder = 5
            showDivider = true
            padding = 12
            headerColor = R.color.white
            addItem(
                IconItemDescriptor(R.id.me_workout_settings).apply {
                    iconRes = R.drawable.icon_setting_wset
                    titleRes = R.string.workout_settings
                }
            )
            addItem(
                IconItemDescriptor(R.id.me_general_settings).apply {
                    iconRes = R.drawable.icon_setting_gset
                    titleRes = R.string.setting_general
                }
            )
            addItem(
                IconItemDescriptor(R.id.me_voice_options).apply {
                    iconRes = R.drawable.icon_setting_voice
                    titleRes = R.string.tts_option
                }
            )
            addItem(
                IconItemDescriptor(R.id.me_language).apply {
                    iconRes = R.drawable.icon_setting_language
                    titleRes = R.string.change_language_title
                }
            )
            addItem(
                IconItemDescriptor(R.id.me_health_data).apply {
                    iconRes = R.drawable.icon_setting_health
                    titleRes = R.string.setting_fit_health_data
                }
            )
            // Google Fit
            val checkPlayService = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(mActivity)
            if (checkPlayService == ConnectionResult.SUCCESS) {
                addItem(
                    FitDescriptor(R.id.me_fit).apply {
                        // needPermission uses the same c.j.b.e.a.e check that toggleSyncGoogleFit
                        // uses to choose between the permission tip and connecting.
                        needPermission = c.j.b.e.a.e(mActivity)
                        toggleListener = FitToggleListener(this@MeFragment)
                        iconRes = R.drawable.icon_setting_google_fit
                        titleRes = R.string.connect_with_google_fit
                        connected = GoogleFitUtils.isConnected(mActivity)
                        clickListener = FitActionListener(this@MeFragment)
                    }
                )
            }

            clickListener = FitGroupClickListener(this@MeFragment)
            dividerColor = R.color.white
            backgroundColor = R.color.gray_bgs
        }

        groupDescriptors.add(generalGroup)

        // Others
        val othersGroup = GroupDescriptor().apply {
            titleRes = R.string.set_support_us
            isCollapsible = true
            sortOrder = 5
            showDivider = true
            padding = 12
            headerColor = R.color.white
            addItem(
                IconItemDescriptor(R.id.me_rate_us).apply {
                    iconRes = R.drawable.icon_setting_rateus
                    titleRes = R.string.rate_us
                }
            )
            addItem(
                IconItemDescriptor(R.id.me_share).apply {
                    iconRes = R.drawable.icon_setting_share
                    titleRes = R.string.share_with_friend
                    // The share and privacy rows each carry their own listener, which passes the
                    // clicked view to startAfterClick.
                    clickListener = object : RecyclerClickListener {
                        override fun onClick(view: View) {
                            startAfterClick(view)
                        }
                    }
                }
            )
            addItem(
                IconItemDescriptor(R.id.me_feedback).apply {
                    iconRes = R.drawable.icon_setting_feedback
                    titleRes = R.string.feedback
                }
            )
            addItem(
                IconItemDescriptor(R.id.me_privacy).apply {
                    iconRes = R.drawable.icon_setting_privacy
                    titleRes = R.string.privacy_policy
                    isEnabled = false
                    clickListener = object : RecyclerClickListener {
                        override fun onClick(view: View) {
                            startAfterClick(view)
                        }
                    }
                }
            )
            dividerColor = R.color.white
            backgroundColor = R.color.gray_bgs
        }

        groupDescriptors.add(othersGroup)

        // Version
        val aboutGoup = GroupDescriptor().apply {
            isCollapsible = false
            backgroundColor = R.color.activity_bg_color
            addItem(
                TextItemDescriptor(R.id.me_version).apply {
                    // The version row shows the version name read from mActivity at build time.
                    text = "Version ${mActivity.getVersionName()}"
                }
            )
        }
        groupDescriptors.add(aboutGoup)

        val containerView = container_view
        containerView.groupDescriptors = groupDescriptors
        // Setting this fragment as rowClickListener routes row clicks into onRowClick and from
        // there to the presenter.
        containerView.rowClickListener = this
        container_view.setItemHeight(60)
        container_view.setItemPadding(15)
        container_view.setDividerMarginLeft(65)
        container_view.setDividerMarginRight(10)
        container_view.setHeaderSize(18)
        container_view.setHeaderColor(R.color.me_group_header_text_color)
        container_view.setDividerColor(R.color.common_divider_color)
        container_view.setHeaderStyle(ResourcesCompat.getFont(mActivity,R.font.barlow_semi_condensed_bold))
        container_view.setTitleStyle(ResourcesCompat.getFont(mActivity,R.font.barlow_semi_condensed_medium))
        container_view.setTitleSize(16)
        // build is called last, after the descriptors and all styling values have been set on the
        // container.
        container_view.build()

        // If the purchase check reports a purchase, the remove-ad row is pruned straight away
        // instead of waiting for the next onSupportVisible.
        AdUtils.checkPurchase(mActivity, callback = object : AdCallback() {
            override fun onPurchased() {
                // Remove the ad entry if it exists
                hideRemoveAdEntry()
            }
        })

        // The first argument picks which success toast ResultToastObserver shows: 0 gives the
        // feedback reply message and 1 gives the sharing thanks message.
        FeedbackUtils.getFeedBackLiveData().observe(this, ResultToastObserver(0, this))
        EmailUtils.getShareLiveData().observe(this, ResultToastObserver(1, this))

        // Google fit
        GoogleFitHelper.statusLiveData
            .observe(this, fun(statusResult: Int?) {
                dismissLoadingDialog()
                updateGoogleFit()
                if(statusResult == 0) {
                    WeightSyncUtils.sync(mActivity)
                }
            })
    }

    override fun onRowClick(rowId: Int) {
        mePresenter.onRowClick(mActivity, rowId)
    }

    override fun onRowClick(rowId: Int, checked: Boolean) {

    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        // Runs each time the fragment becomes visible again, so a purchase finished elsewhere
        // removes the remove-ad row.
        hideRemoveAdEntry()
    }

    override fun onEvent(event: String, vararg args: Any) {
        // Events can arrive while the fragment is detached, and getString, the root view and the
        // container all need it attached.
        if (!isAdded) {
            return
        }
        when (event) {
            "account_login" -> {
                // args[0] must be the Boolean success flag. A missing or non-Boolean first
                // argument throws here.
                val isSuccess = args[0] as Boolean
                if (isSuccess) {
                    ToastUtils.show(
                        mActivity,
                        getRootView() as ViewGroup,
                        getString(R.string.toast_log_in_account),
                        R.drawable.icon_toast_success
                    )

                    // The cast relies on the account row that initView always adds under
                    // R.id.setting_account.
                    val syncDescriptor: SyncDescriptor =
                        containerView.findRowDescriptor(R.id.setting_account) as SyncDescriptor
                    syncDescriptor.icon = LoginUtils.getAvatarFile()
                    syncDescriptor.iconRes = R.drawable.icon_user_default
                    syncDescriptor.subtitle = LoginUtils.getUserName("")
                    syncDescriptor.updateSyncState(LoginUtils.getLastSyncTime())
                    notifyAccountView(syncDescriptor)

                    // A data sync starts only after the account row has been refreshed with the
                    // new user details.
                    DataSyncHelper.sync(mActivity)
                } else {
                    ToastUtils.show(
                        mActivity,
                        getRootView() as ViewGroup,
                        getString(
                            R.string.toast_network_error,
                            ""
                        ),
                        R.drawable.icon_toast_alert
                    )

                    val e = args[1] as? Exception
                }
            }
            "account_logout" -> {
                // update account info
                val syncDescriptor: SyncDescriptor =
                    containerView.findRowDescriptor(R.id.setting_account) as SyncDescriptor
                syncDescriptor.icon = null
                syncDescriptor.subtitle = mActivity.getString(R.string.set_backup)
                syncDescriptor.updateSyncState(LoginUtils.getLastSyncTime())
                notifyAccountView(syncDescriptor)
                // Logout the google account
                val isLogoutGoogle = GoogleFitUtils.isConnected(mActivity)
                googleFitHelper.logout()
                // Toast
                if (isLogoutGoogle) {
                    ToastUtils.show(
                        mActivity,
                        mActivity.window.decorView as ViewGroup,
                        mActivity.getString(R.string.log_out_google_account),
                        R.drawable.icon_toast_success
                    )
                }
            }
            "sync_data_event" -> {
                handleSyncEvent()
            }

            // Fit
            "google_fit_event" -> {
                googleFitHelper.disconnect()
            }
        }
    }

    override fun onDestroyView() {
        // The dialog is dismissed and pd is cleared before teardown, so no dialog reference
        // outlives the view.
        dismissLoadingDialog()
        pd = null
        super.onDestroyView()

    }

    open fun clickPurchaseView() {

    }

    /**
     * Refreshes the account row's sync state from the last sync time. A task status of 2 shows the
     * success toast, 3 shows the failure toast, and any other status shows none. The row is pushed
     * to the container in every case.
     */
    fun handleSyncEvent() {
        if (!isAdded) return
        val syncDescriptor: SyncDescriptor =
            containerView.findRowDescriptor(R.id.setting_account) as SyncDescriptor
        syncDescriptor.updateSyncState(LoginUtils.getLastSyncTime())
        if (syncDescriptor.syncTask.getStatus() == 2) {
            ToastUtils.show(
                mActivity,
                getRootView() as ViewGroup,
                getString(R.string.sync_successfully),
                R.drawable.icon_toast_success
            )
        } else if (syncDescriptor.syncTask.getStatus() == 3) {
            ToastUtils.show(
                mActivity,
                getRootView() as ViewGroup,
                getString(R.string.sync_failed),
                R.drawable.icon_toast_alert
            )
        }
        notifyAccountView(syncDescriptor)
    }

    fun notifyAccountView(descriptor: SyncDescriptor) {
        container_view.updateRow(R.id.setting_account, descriptor)
    }

    /**
     * Acts only when ads are removed and the row is still present. The descriptor is removed from
     * the items of every group, then the container is rebuilt. Safe calls on container_view cover
     * the times when the view does not exist.
     */
    fun hideRemoveAdEntry() {
        if (AdUtils.hasRemovedAds()) {
            if (container_view?.findRowDescriptor(R.id.me_remove_ad) != null) {
                container_view?.let { containerView ->
                    containerView.findRowDescriptor(R.id.me_remove_ad)
                        ?.let { removeAdDescriptor ->
                            for (groupDescriptor in containerView.groupDescriptors) {
                                groupDescriptor.items.remove(
                                    removeAdDescriptor
                                )
                            }
                        }
                    containerView.build()
                }
            }
        }
    }

    fun showPermissionTip() {
        // PermissionCallback receives this fragment, so the callback can act on the screen
        // afterwards.
        c.j.b.e.a.f(mActivity, PermissionCallback(this))
    }

    /**
     * When c.j.b.e.a.e is true, only the permission tip is shown. Otherwise the loading dialog
     * opens and Fit is connected or disconnected depending on current state. Exceptions and Errors
     * from connect() are caught and printed instead of crashing the screen. In that case the
     * dialog stays up until a status arrives or the user cancels it.
     */
    fun toggleSyncGoogleFit() {
        EventLogger.logEvent(mActivity, "click", "Setting-\u70b9\u51fbGoogleFit")
        if (c.j.b.e.a.e(mActivity)) {
            showPermissionTip()
        } else {
            showLoadingDialog()
            if (!GoogleFitUtils.isConnected(mActivity)) {
                try {
                    googleFitHelper.connect()
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: Error) {
                    e.printStackTrace()
                }
            } else {
                googleFitHelper.disconnect()
            }
        }
    }

    fun updateGoogleFit() {
        // Returns null when the Fit row was skipped because Play services were unavailable, so the
        // refresh becomes a no-op.
        val descriptor = container_view.findRowDescriptor(R.id.me_fit)
        if (descriptor != null) {
            val fitDescriptor = descriptor as FitDescriptor
            fitDescriptor.connected = GoogleFitUtils.isConnected(mActivity)
            fitDescriptor.needPermission = c.j.b.e.a.e(mActivity)
            container_view.updateRow(R.id.me_fit, descriptor)
        }
    }


    /**
     * Dismisses only while the fragment is attached and the dialog is showing. Any exception
     * thrown by dismiss is caught and printed.
     */
    fun dismissLoadingDialog() {
        try {
            if (isAdded && pd != null) {
                if (pd!!.isShowing) {
                    pd?.dismiss()
                    pd = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLoadingDialog() {
        // Any earlier dialog is closed first, so only one loading dialog is tracked in pd at a
        // time. The new one is cancelable, so the user can back out of a long Fit request.
        dismissLoadingDialog()
        pd = ProgressDialog.show(mActivity, null, getString(R.string.loading))
        pd?.setCancelable(true)
    }

    /**
     * An overridable entry point that maps true to showLoadingDialog and false to
     * dismissLoadingDialog.
     */
    open fun showLoading(isShow: Boolean) {
        if (isShow) {
            showLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
    }
}
