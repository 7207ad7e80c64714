/*
 * Builds and runs the Me settings screen. buildSettings puts an account group, an optional
 * remove-ad group, main settings, support rows and a version line into the container view, styles
 * them and subscribes to billing and Google Fit results. Account, sync and Google Fit events
 * arrive by name through onEvent. It edits the matching row descriptor in place and calls
 * rebindRow to redraw just that row. The container_view getter looks the view up on each access
 * and throws when no view exists, so the settings are built from initView. Row clicks go on to
 * onMenuItemClick.
 */
package app.me

import android.app.ProgressDialog
import android.view.ViewGroup
import androidx.appcompat.widget.AccountHelper
import androidx.fragment.app.FragmentActivity
import zalledex.armworkoutformen.armexercises.R
import app.base.BaseFragment
import app.device.DeviceUtils
import app.dialog.ActionCallbacks
import app.dialog.DialogClickListener
import app.fit.BillingHelper
import com.zaldadex.workout.framework.utils.`EmailUtils$getShareLiveData$1` as GoogleFitAuthLiveData
import app.fit.GoogleFitManager as GoogleFitHelper
import com.zaldadex.workout.framework.utils.`FeedbackUtils$getFeedBackLiveData$1` as SecondAuthLiveData
import app.fit2.GoogleFitManager
import androidx.core.content.res.ResourcesCompat as FontHelper
import app.listener.WorkoutListenerHub
import app.locale.LocaleConfig as LocaleManager
import app.toast.ToastHelper
import app.workout.callbacks.BackupMergeCallback
import app.workout.callbacks.CrashReportCallback
import app.workout.callbacks.SettingsRowCallback
import app.workout.callbacks.VoiceRowCallback
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight as GoogleApiAvailability
import com.google.android.gms.internal.ads.AccountSyncHelper
import com.zj.lib.setting.view.ContainerView
import rows.RowListener as EventReceiver
import com.zj.lib.setting.view.GroupConfig
import com.zj.lib.setting.view.NormalRowDescriptor
import com.zj.lib.setting.view.TextRowDescriptor
import app.me.AccountRowItem as SyncDescriptor
import app.me.ClickableItem
import app.me.ClickableItem as ClickableItem2
import app.me.MeHost as ProfileViewModel
import app.me.FeedbackSuccessObserver as PremiumChecker
import app.text.style.StyleListener
import app.text.style.TextStyle
import android.view.View
import android.app.Activity

open class MeFragment : BaseFragment(), EventReceiver {
    /**
     * Never assigned in this class; it is public for other code. dismissProgressDialog nulls it
     * only after dismissing a showing dialog.
     */
    @JvmField
    var progressDialog: ProgressDialog? = null
    // Built on first access rather than at construction, so mActivity is read only at that point.
    // The lazy's own getter gets another JVM name, so it does not clash with getSyncViewModel().
    @get:JvmName("syncViewModelLazy")
    private val syncViewModel by lazy { GoogleFitManager(mActivity) }
    private val helperLazy: ProfileViewModel by lazy {
        ProfileViewModel()
    }
    // The screen's helper as the app's Me screen (app.main.MeFragment) reads it.
    @JvmField
    val meHost: Lazy<ProfileViewModel> = lazy { ProfileViewModel() }


    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Each name here has a branch in onEvent. A new event needs both an entry here and a branch
     * there.
     */
    override fun getEventNames(): Array<out String>? {
        return arrayOf("account_login", "account_logout", "sync_data_event", "google_fit_event")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_me
    }

    /**
     * Upper-cases with the app's chosen locale rather than the device default, so case rules
     * follow the selected language; under a Turkish locale, 'i' becomes 'İ'.
     */
    override fun updateTitle() {
        super.updateTitle()
        setTitleText(mActivity.getString(R.string.mine).uppercase(LocaleManager.locale))
    }

    /**
     * Assembles groups in display order: account, remove-ad, main settings, support, version. Each
     * call builds a fresh list and registers the observers at the end once more.
     */
    override fun buildSettings() {
        val groupConfigs: MutableList<GroupConfig> = ArrayList<GroupConfig>()

        // The account row's title holds the photo URL and its subtitle the display name.
        // syncStatus is read again by onEvent when sync events arrive.
        val itemData = SyncDescriptor(R.id.setting_account)
        itemData.title = AccountHelper.getPhotoUrl()

        val config = GroupConfig().apply {
            addRow(itemData)
            showDividers = false
            topSpacing = false
            factory = BackupMergeCallback(this@MeFragment)
            cornerRadius = 12
            backgroundRes = R.color.gray_bgs
        }
        groupConfigs.add(config)
        // These are set after the group is added. The group holds the same row object, so the
        // values are in place before rebuildGroups runs.
        itemData.subtitle = AccountHelper.getDisplayName(mActivity.getString(R.string.set_backup))
        itemData.syncStatus = AccountHelper.getSyncStatus()

        // The remove-ad group is added only while BillingHelper.isBillingEnabled() is false.
        // removeRemoveAdItem takes the row out again when called after that check turns true.
        if (!BillingHelper.isBillingEnabled()) {
            val groupAd = GroupConfig().apply {
                showDividers = false
                topSpacing = true
                addRow(ClickableItem(R.id.me_remove_ad))
                factory = WorkoutListenerHub(this@MeFragment)
                cornerRadius = 12
                backgroundRes = R.color.no_color
            }
            groupConfigs.add(groupAd)
        }

        val groupWorkout = GroupConfig().apply {

            headerText = R.string.main_setting
            topSpacing = true
            headerBottomPadding = 5
            showDividers = true
            cornerRadius = 12
            headerTextColor = R.color.white
            val itemWorkoutSetting = NormalRowDescriptor(R.id.me_workout_settings).apply {
                backgroundRes = R.drawable.icon_setting_wset
                title = R.string.workout_settings
            }
            addRow(itemWorkoutSetting)

            val itemGeneralSetting = NormalRowDescriptor(R.id.me_general_settings).apply {
                backgroundRes = R.drawable.icon_setting_gset
                title = R.string.setting_general
            }
            addRow(itemGeneralSetting)

            val itemVoiceSetting = NormalRowDescriptor(R.id.me_voice_options).apply {
                backgroundRes = R.drawable.icon_setting_voice
                title = R.string.tts_option
            }
            addRow(itemVoiceSetting)

            val itemLanguage = NormalRowDescriptor(R.id.me_language).apply {
                backgroundRes = R.drawable.icon_setting_language
                title = R.string.change_language_title
            }
            addRow(itemLanguage)

            val itemHealthData = NormalRowDescriptor(R.id.me_health_data).apply {
                backgroundRes = R.drawable.icon_setting_health
                title = R.string.setting_fit_health_data
            }
            addRow(itemHealthData)

            // The Google Fit row exists only when Play Services reports SUCCESS, so every later
            // lookup of me_fit must allow for its absence.
            if (GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(mActivity) == ConnectionResult.SUCCESS
            ) {
                val itemFit = ClickableItem2(R.id.me_fit).apply {
                    // Both the subtitle flag and enabled are read again by refreshGoogleFitItem,
                    // so changes to how they are computed belong in both places.
                    subtitle = DeviceUtils.getFitSubtitle(mActivity)
                    clickListener = DialogClickListener(this@MeFragment, 2)
                    backgroundRes = R.drawable.icon_setting_google_fit
                    title = R.string.connect_with_google_fit
                    enabled = GoogleFitHelper.isGoogleFitEnabled(mActivity)
                    rowCallback = VoiceRowCallback(this@MeFragment)
                }
                addRow(itemFit)
            }

            factory = SettingsRowCallback(this@MeFragment)
            titleColor = R.color.white
            backgroundRes = R.color.gray_bgs
        }

        groupConfigs.add(groupWorkout)

        val groupSupport = GroupConfig().apply {
            headerText = R.string.set_support_us
            topSpacing = true
            headerBottomPadding = 5
            showDividers = true
            cornerRadius = 12
            headerTextColor = R.color.white
            val itemRateUs = NormalRowDescriptor(R.id.me_rate_us).apply {
                backgroundRes = R.drawable.icon_setting_rateus
                title = R.string.rate_us
            }
            addRow(itemRateUs)

            val itemShare = NormalRowDescriptor(R.id.me_share).apply {
                backgroundRes = R.drawable.icon_setting_share
                title = R.string.share_with_friend
                rowCallback = ActionCallbacks(this@MeFragment)
            }
            addRow(itemShare)

            val itemFeedback = NormalRowDescriptor(R.id.me_feedback).apply {
                backgroundRes = R.drawable.icon_setting_feedback
                title = R.string.feedback
            }
            addRow(itemFeedback)

            val itemPrivacy = NormalRowDescriptor(R.id.me_privacy).apply {
                backgroundRes = R.drawable.icon_setting_privacy
                title = R.string.privacy_policy
                enabled = false
                rowCallback = CrashReportCallback(this@MeFragment)
            }
            addRow(itemPrivacy)

            titleColor = R.color.white
            backgroundRes = R.color.gray_bgs
        }

        groupConfigs.add(groupSupport)

        val groupDebug = GroupConfig().apply {
            topSpacing = false
            backgroundRes = R.color.activity_bg_color
            // If getPackageInfo returns null, the template prints the literal text null in place
            // of the version name.
            val itemVersion = TextRowDescriptor(R.id.me_version).apply {
                text = "Version ${AccountHelper.getPackageInfo(mActivity, mActivity.packageName, 0, 2)?.versionName} ${mActivity.getString(R.string.debug_version)}"
            }
            addRow(itemVersion)
        }
        groupConfigs.add(groupDebug)


        // Groups and listener are set first, and rebuildGroups runs last, after every size, colour
        // and font setter, so the rebuild sees both the rows and the styling.
        container_view.apply {
            groups = groupConfigs
            listener = this@MeFragment
        }
        container_view.apply {
            setItemHeight(60)
            setItemPadding(15)
            setDividerMarginLeft(65)
            setDividerMarginRight(10)

            setHeaderSize(18)
            setHeaderColor(R.color.me_group_header_text_color)
            setDividerColor(R.color.common_divider_color)
            setHeaderStyle(
                FontHelper.getFont(
                    mActivity,
                    R.font.barlow_semi_condensed_bold
                )
            )
            setTitleStyle(
                FontHelper.getFont(
                    mActivity,
                    R.font.barlow_semi_condensed_medium
                )
            )
            setTitleSize(16)
            rebuildGroups()
        }
        // The cast fails if the host is not a FragmentActivity. When the billing query answers,
        // the callback runs removeRemoveAdItem, which re-checks billing itself.
        BillingHelper.queryBillingInfo(mActivity as FragmentActivity) {
            removeRemoveAdItem()
        }
        // Each observer is registered with this fragment as owner. resultEvent is a single object
        // on GoogleFitManager, so every buildSettings call subscribes one more IntegerObserver to
        // it.
        SecondAuthLiveData().observe(this, PremiumChecker(this))

        GoogleFitAuthLiveData().observe(this, ThanksToastObserver(this))

        GoogleFitManager.resultEvent.observe(this, IntegerObserver(this)
        )
    }

    /**
     * Two guards apply. Nothing happens unless billing is enabled, and nothing happens unless the
     * me_remove_ad row is present, for example after an earlier removal or when the group was
     * never added. The safe cast and null check mean a missing view returns early instead of
     * throwing.
     */
    fun removeRemoveAdItem() {
        if (!BillingHelper.isBillingEnabled()) {
            return
        }

        val view = findViewById(R.id.container_view) as? ContainerView
        if (view?.findDescriptor(R.id.me_remove_ad)==null) {
            return
        }

        container_view?.apply {
            val descriptor = findDescriptor(R.id.me_remove_ad)
            descriptor?.let {
                // The descriptor is removed from every group's rows, wherever it sits. Its group
                // stays in the list with no rows, and rebuildGroups then redraws.
                groups.forEach { groupConfig: GroupConfig ->
                    groupConfig.rows.remove(descriptor)
                }
            }
            rebuildGroups()
        }
    }


    /**
     * Open for subclasses. The default is the fresh container_view lookup, so it throws when no
     * view exists.
     */
    open fun getContainerView(): ContainerView = container_view

    /**
     * The first call creates the GoogleFitManager from mActivity; later calls return the same
     * instance.
     */
    fun getSyncViewModel() = syncViewModel

    /**
     * Does nothing unless the fragment is added and a dialog is showing. Only then is the dialog
     * dismissed and the field cleared, so a dialog that is not showing stays referenced. Any
     * exception is printed and swallowed.
     */
    fun dismissProgressDialog() {
        try {
            if(isAdded){
                progressDialog?.apply {
                    if (isShowing) {
                        dismiss()
                        progressDialog = null
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Every event is dropped while the fragment is not added, since each branch touches the
     * container or requireView().
     */
    override fun onEvent(event: String, vararg args: Any) {
        if (!isAdded){
            return
        }
        when (event) {
            "account_login" -> {
                // account_login needs a Boolean in args[0]. On false it also reads args[1], so a
                // sender reporting failure must pass two arguments or this throws.
                val isOK = args[0] as Boolean
                if (isOK) {
                    ToastHelper.show(mActivity, requireView() as ViewGroup, getString(R.string.toast_log_in_account), R.drawable.icon_toast_success)
                    // The descriptor is edited in place and rebindRow redraws that one row. The
                    // other branches repeat this pattern.
                    val itemAccount = getContainerView().findDescriptor(R.id.setting_account) as SyncDescriptor
                    itemAccount.title = AccountHelper.getPhotoUrl()
                    itemAccount.count = R.drawable.icon_user_default
                    itemAccount.subtitle = AccountHelper.getDisplayName("")
                    itemAccount.syncStatus = AccountHelper.getSyncStatus()
                    container_view.rebindRow(R.id.setting_account, itemAccount)
                    AccountSyncHelper.syncDefault(AccountSyncHelper.INSTANCE, mActivity, null, 2)
                } else {
                    ToastHelper.show(mActivity, requireView() as ViewGroup, getString(R.string.toast_network_error, ""), R.drawable.icon_toast_alert)
                    val e = args[1]
                    if (e is Exception) {

                    }
                }
            }
            "account_logout" -> {
                // On logout the row's title, which holds the photo, is cleared and the subtitle
                // goes back to the set_backup text.
                val itemAccount = getContainerView().findDescriptor(R.id.setting_account) as SyncDescriptor
                itemAccount.title = null
                itemAccount.subtitle = mActivity.getString(R.string.set_backup)
                itemAccount.syncStatus = AccountHelper.getSyncStatus()

                container_view.rebindRow(R.id.setting_account, itemAccount)

                // The Google Fit state is read before disconnect(), so it reflects the state from
                // before logout. The toast shows only if that state was enabled.
                val isCancel = GoogleFitHelper.isGoogleFitEnabled(mActivity)
                getSyncViewModel().disconnect()
                if (isCancel) {
                    ToastHelper.show(mActivity, mActivity.window.decorView as ViewGroup, mActivity.getString(R.string.log_out_google_account), R.drawable.icon_toast_success)
                }
            }
            "sync_data_event" -> {
                if (!isAdded) return
                val itemAccount = getContainerView().findDescriptor(R.id.setting_account) as SyncDescriptor
                itemAccount.syncStatus = AccountHelper.getSyncStatus()
                // Status 2 shows the sync_successfully toast and status 3 the sync_failed one. Any
                // other value only rebinds the row without a toast.
                if (itemAccount.syncStatus.status == 2) {
                    ToastHelper.show(mActivity, requireView() as ViewGroup, getString(R.string.sync_successfully), R.drawable.icon_toast_success)
                } else if (itemAccount.syncStatus.status == 3) {
                    ToastHelper.show(mActivity, requireView() as ViewGroup, getString(R.string.sync_failed), R.drawable.icon_toast_alert)
                }
                container_view.rebindRow(R.id.setting_account, itemAccount)
            }
            "google_fit_event" -> {
                // Only asks the sync view model to refresh; no row is rebound here.
                getSyncViewModel().refreshStatus()
            }
        }
    }

    override fun onToggleChanged(itemId: Int, isChecked: Boolean) {}
    /**
     * Does nothing when the me_fit row is absent. Otherwise it re-reads enabled and the
     * permission-tip flag and redraws that row.
     */
    fun refreshGoogleFitItem() {
        container_view.findDescriptor(R.id.me_fit)?.let { row ->
            (row as ClickableItem2).apply {
                enabled = GoogleFitHelper.isGoogleFitEnabled(mActivity)
                subtitle = DeviceUtils.getFitSubtitle(mActivity)
            }
            container_view.rebindRow(R.id.me_fit, row)
        }
    }

    /**
     * Billing's route into the same removal, with the same two guards.
     */
    override fun onAdRemoved() {
        removeRemoveAdItem()
    }


    // The view ids and the joined names below stand in for the layout's synthetic properties and
    // for the row fields under their settings-library names.
    private val container_view: ContainerView
        get() = findViewById(R.id.container_view) as ContainerView

    /**
     * Returns null before the fragment's view exists or after it is torn down, since view is then
     * null.
     */
    open fun findViewById(viewId: Int): View? = view?.findViewById(viewId)

    fun findCachedViewById(viewId: Int): View? = findViewById(viewId)

    fun b1(): Activity = mActivity

    /** A row click opens the screen of that row; the app's Me screen supplies the targets. */
    override fun onRowClick(type: Int) {
        onMenuItemClick(type)
    }

    open fun onMenuItemClick(menuId: Int) {}

    /**
     * super.initView runs first, then the title, then buildSettings, which needs the container
     * view to exist already.
     */
    override fun initView() {
        super.initView()
        updateTitle()
        buildSettings()
    }
}

/**
 * The extension properties below rename library fields for buildSettings: headerText writes
 * headerTextRes, backgroundRes writes iconRes, title writes titleRes and rowCallback writes
 * listener.
 */
private var GroupConfig.headerText: Int
    get() = headerTextRes
    set(value) {
        headerTextRes = value
    }

private var NormalRowDescriptor.backgroundRes: Int
    get() = iconRes
    set(value) {
        iconRes = value
    }

private var ClickableItem2.backgroundRes: Int
    get() = iconRes
    set(value) {
        iconRes = value
    }

private var ClickableItem2.title: Int
    get() = titleRes
    set(value) {
        titleRes = value
    }

/**
 * On the Google Fit row, subtitle is a Boolean that sets showPermissionTip. It does not hold text.
 */
private var ClickableItem2.subtitle: Boolean
    get() = showPermissionTip
    set(value) {
        showPermissionTip = value
    }

private var TextStyle.rowCallback: StyleListener?
    get() = listener
    set(value) {
        listener = value
    }
