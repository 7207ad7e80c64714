/*
 * Sets up the application process at startup. onCreate continues only in the main process and only
 * once AppContextHolder allows it. It then wires routers, SDKs, fonts, audio, downloads, debug
 * flags, the pedometer, user-state tracking, an analytics adapter, units, billing SKUs and login
 * settings in a fixed sequence inside one try block. The init helpers store their results in
 * shared singletons and static fields (VideoKeys, AppGlobals, ff_2, UserStatePrefs, DrinkSettings,
 * Analytics adapters) that other components read. onConfigurationChanged keeps SoundRegistry's
 * locale in step with the chosen or system locale.
 */
package zalledex.armworkoutformen.armexercises

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.widget.AccountHelper
import analytics.Analytics
import analytics.ReportConfig
import analytics.ReportPlugin
import zalledex.armworkoutformen.armexercises.router.AppRouter
import app.audio.player2.AccountLoginHandler
import app.audio.player2.SoundRegistry
import app.audio.player.BackupHelper
import app.startup.BaseApplication
import billing.IapConfig
import app.callbacks.AppAwareCallback
import app.callbacks.ForwardingCallback
import app.callbacks.ReportActivityLifecycleCallbacks
import com.zaldadex.workout.framework.utils.BackupMergeHelper
import com.google.android.gms.internal.ads.appDataPassThrough
import com.google.android.gms.internal.ads.ff_2
import com.google.android.gms.internal.ads.WorkoutScreenHelper
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.liulishuo.okdownload.OkDownload
import config.RemoteConfig
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection
import core.FontPreloader
import app.core.SdkInitializer
import datafetch.WorkoutDataFetcher as DataFetcher
import debug.DebugFlags
import app.defaults.AppDefaults
import app.util.Logger2
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import download.FileDownloader
import errors.ErrorReporter
import analytics.Analytics as EventLogger
import app.fit2.WorkoutStore as TextFormatter
import app.core.AppGlobals
import health.HealthPrefs
import locale.LocaleConfig
import app.downloadcallbacks.DownloadEventReporter
import app.filedownload.FacebookWebLogin
import app.pedometer.util.PedometerHelper
import app.preferences.DrinkConfig
import app.preferences.UserStatePrefs
import app.settings.AppPreferences
import app.backup.AppContextHolder
import tracking.ActivityTracker
import app.tts.ContextHolder
import app.imagetarget.TimeUtils
import app.video.VideoKeys
import water.DrinkCallbacks
import app.lanredor.DrinkSettings

class App : BaseApplication() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Returns an anonymous DataFetcher whose format delegates to WorkoutScreenHelper.getDayName,
     * passing the application context together with the given value and mode.
     */
    override fun createDataFetcher(): TextFormatter {
        return object : DataFetcher() {
            override fun format(value: Long, mode: Int): String = WorkoutScreenHelper.INSTANCE.getDayName(applicationContext, value, mode)
        }
    }

    override val mainProcessName: String
        get() = "zalledex.armworkoutformen.armexercises"

    /**
     * Builds one flag per key: flag i is true when id contains keys[i] as a substring, and a null
     * id gives all false. For example, keys ["a","b"] with id "xa" gives [true, false].
     */
    fun matchFlags(keys: Array<String>, id: String?) =
        BooleanArray(keys.size) { id?.contains(keys[it]) ?: false }

    /**
     * Copies four debug config strings from AppPreferences into ff_2, then derives each matching
     * flag array from those strings. The flags therefore always reflect the strings assigned just
     * before them.
     */
    fun loadConfig() {
        ff_2.y = AppPreferences.INSTANCE.cardDebugConfig
        ff_2.C = AppPreferences.INSTANCE.bannerDebugConfig
        ff_2.G = AppPreferences.INSTANCE.fullDebugConfig
        ff_2.K = AppPreferences.INSTANCE.videoDebugConfig
        ff_2.B = matchFlags(ff_2.A, ff_2.y)
        ff_2.F = matchFlags(ff_2.E, ff_2.C)
        ff_2.J = matchFlags(ff_2.I, ff_2.G)
        ff_2.N = matchFlags(ff_2.M, ff_2.K)
    }

    /**
     * Registers a ReportPlugin with debug mode off, mode 0, level 7, an empty tag and a
     * ForwardingCallback listener. It is appended to the Analytics printer's adapter list, so each
     * call adds one more plugin.
     */
    fun initNetwork() {
        val builder = ReportConfig.Builder(null)
        builder.debugMode = false
        builder.mode = 0
        builder.level = 7
        builder.tag = ""
        builder.listener = ForwardingCallback(this)
        val config = ReportConfig(builder, null)
        val plugin = ReportPlugin(config)
        (Analytics.printer.adapters as MutableList<Any>).add(plugin)
    }

    /**
     * Configures the OkDownload singleton with a URL-connection factory using a connect timeout of
     * 10000 and a read timeout of 30000. Any exception while building or installing it is only
     * printed, so startup continues.
     */
    fun initDownloader() {
        try {
            val builder = OkDownload.Builder(this)
            val configBuilder = DownloadUrlConnection.Configuration()
            configBuilder.connectTimeout(10000)
            configBuilder.readTimeout(30000)
            builder.connectionFactory(DownloadUrlConnection.Factory(configBuilder))
            val download = builder.build()
            // Keep an already installed instance: setSingletonInstance refuses a second one
            OkDownload.setSingletonInstance(download)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This line sits outside the try, so the cap of 10 parallel downloads is applied even if
        // building the singleton failed.
        DownloadDispatcher.setMaxParallelRunningCount(10)
        val defaultValue = AppDefaults.defaultValue
    }

    fun initDeviceSettings() {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        am.getMemoryInfo(memInfo)
        // totalMem is in bytes, so two divisions by 1024 give MiB, compared below against 2 * 1024
        // = 2048 MiB.
        val memSize = memInfo.totalMem / 1024
        val memSize2 = memSize / 1024
        val screenSize = Math.min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        // Enabled when either memory or screen is small. A 3 GiB device (3072 MiB) with a
        // 1080x2340 screen has a shorter side of 1080, so it is still enabled; 3072 MiB with
        // 1440x3120 is not.
        VideoKeys.enabled = memSize2 <= 2 * 1024 || screenSize <= 1080
        VideoKeys.videoTag = getString(R.string.resource_server_url)
        AppGlobals.debugLogging = false
        // Routes download events to the analytics event logger and download errors to
        // ErrorReporter, both with this App as context.
        AppGlobals.eventReporter = object : DownloadEventReporter {
            override fun reportEvent(name: String, data: String?) {
                EventLogger.logEvent(this@App, name, data)
            }

            override fun reportError(t: Throwable) {
                ErrorReporter.report(this@App, t)
            }
        }
    }

    /**
     * Registers the activity tracker, then classifies the launch by comparing the current version
     * code with the stored one. In the main process it also configures and starts the water
     * tracker.
     */
    fun initUserTracking() {
        registerActivityLifecycleCallbacks(ActivityTracker.instance)

        val cfgPkgName = packageName
        val version = AccountHelper.getVersionCode(this, cfgPkgName, 0, 2)
        val appVersion = UserStatePrefs.INSTANCE.appVersion
        // The same version means a normal launch. Otherwise the stored version is updated first,
        // so the next launch of this version counts as normal.
        if (version == appVersion) {
            Analytics.tag("UserState")
                .log(3, null, "Normal user")
        } else {
            // It's an upgrade or before
            UserStatePrefs.INSTANCE.appVersion = version

            if (appVersion == -1) {  // Empty
                // Install time and install version are written between begin and commit. If either
                // write throws, the changes are rolled back and the exception propagates.
                UserStatePrefs.begin()
                try {
                    UserStatePrefs.INSTANCE.installTime = System.currentTimeMillis()
                    UserStatePrefs.INSTANCE.installVersion = version
                } catch (e: Exception) {
                    UserStatePrefs.rollback()
                    throw e
                }
                UserStatePrefs.commit()

                // It's a new user
                Analytics.tag("UserState")
                    .print("New user:" + System.currentTimeMillis())
            } else {
                Analytics.tag("UserState")
                    .log(3, null, "Upgrade user")
            }
        }

        var processName: String? = ""

        // Finds this process's name by matching its pid in the running-process list. If no entry
        // matches, processName stays empty and the tracker is not set up.
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = am.runningAppProcesses
        if (processes != null && processes.isNotEmpty()) {
            val myPid = android.os.Process.myPid()
            for (rapi in processes) {
                if (null != rapi && rapi.pid == myPid) {
                    processName = rapi.processName
                    break
                }
            }
        }
        // The water tracker is set up only in the main process
        if (processName == packageName) {
            val settings = DrinkSettings.get(this)

            // The water tracker gets StubCallbacks, so its requests are refused at once.
            settings.callbacks = StubCallbacks()

            // The remote value is JSON for DrinkConfig, and an empty string skips parsing. When it
            // parses to a non-null object, its six factor and target fields overwrite the local
            // config.
            val drinkConfig = RemoteConfig.getString(this, null, "drink_config", "")
            if (!TextUtils.isEmpty(drinkConfig)) {
                val intervalFactorsFromServer = GsonBuilder().create().fromJson<DrinkConfig>(drinkConfig, object : TypeToken<DrinkConfig>() {

                }.type)
                val p = settings.drinkConfig
                if (intervalFactorsFromServer != null) {
                    p!!.drinkAlertMaxFactor = intervalFactorsFromServer.drinkAlertMaxFactor
                    p.drinkAfterFactor = intervalFactorsFromServer.drinkAfterFactor
                    p.drinkBeforeFactor = intervalFactorsFromServer.drinkBeforeFactor
                    p.drinkProtectFactor = intervalFactorsFromServer.drinkProtectFactor
                    p.drinkTarget = intervalFactorsFromServer.drinkTarget
                    p.isDrinkKeeperEnable = intervalFactorsFromServer.isDrinkKeeperEnable
                }
            }
            // Starts the controller whether or not a remote config was applied.
            settings.controller().start()
        }
    }

    /**
     * request always answers false at once, and every other callback does nothing.
     */
    class StubCallbacks : DrinkCallbacks {
        override fun preload(context: Context) {
            val isActivity = context is Activity
        }

        override fun initialize(context: Context) {
        }

        override fun request(context: Context, callback: (ok: Boolean) -> Unit) {
            callback(false)
        }

        override fun release(context: Context) {
        }

        override fun attach(context: Context, layout: FrameLayout) {
        }

        override fun show(context: Context, callback: (ok: Boolean) -> Unit, flag: Boolean) {
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Uses the user-chosen locale when LocaleConfig has one, otherwise the system locale.
        SoundRegistry.locale = if (LocaleConfig.hasCustomLocale) LocaleConfig.currentLocale else TimeUtils.getSysLocale()
    }

    override fun onCreate() {
        try {
            // A failure in the base onCreate is only printed, so the checks and setup below still
            // run.
            super.onCreate()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // Other processes and a refused AppContextHolder.canInit both stop setup here with nothing
        // initialised.
        if (!isMainProcess) {
            return
        }
        if (!AppContextHolder.canInit(this)) {
            return
        }
        // One try covers all the steps, so an exception in any step skips every step after it and
        // is only printed.
        try {
            // Routers
            AppRouter.INSTANCE.init()

            // SDKs
            SdkInitializer.init(this)

            DebugFlags.enabled = false

            BackupHelper.backend = FileDownloader()
            BackupMergeHelper.appDataSerializer = appDataPassThrough()

            // Font preloading
            if (LocaleConfig.currentLocale.language == "en") {
                FontPreloader.preload(this, "DEFAULT")
                FontPreloader.preload(this, "MONOSPACE")
                FontPreloader.preload(this, "SERIF")
                FontPreloader.preload(this, "SANS_SERIF")
            }

            AccountLoginHandler.enabled = false

            SoundRegistry.loader = AppAwareCallback(this)

            // Initialize config
            initDeviceSettings()
            // Initialize download
            initDownloader()
            // Load configuration
            loadConfig()

            PedometerHelper.start(this)

            // Resumes step counting only if the user enabled it, has not paused it, and the
            // pedometer is not already running.
            if (AppPreferences.INSTANCE.hasOpenStep && !AppPreferences.INSTANCE.hasStepPaused2) {
                if (!PedometerHelper.isRunning(this)) {
                    PedometerHelper.resume(this, null)
                }
            }

            // Start user tracking
            initUserTracking()
            // Register the log adapter
            initNetwork()

            // Initialises units from the last weight and height the user entered.
            TimeUtils.initUnits(
                this,
                HealthPrefs.lastInputWeightValue2, HealthPrefs.lastInputHeightValue2
            )

            ContextHolder.appContext = this
            registerActivityLifecycleCallbacks(ReportActivityLifecycleCallbacks())

            // Each product id is added to the shared subscription SKU list only when missing, so
            // repeated runs do not create duplicates.
            val productIds = arrayOf("zalledex.armworkoutformen.armexercises.premiumyearly")
            for (productId in productIds) {
                val registered = IapConfig.subsSkus as ArrayList<String>
                if (!registered.contains(productId)) {
                    registered.add(productId)
                }
            }

            FacebookWebLogin.webLoginEnabled = true
            FacebookWebLogin.pendingMessage = "arm-fblogin"
            FacebookWebLogin.resultMode = 1
            // The chosen login result mode is logged only when Logger2 debug logging is on.
            val message = "set modetype: " + FacebookWebLogin.resultMode
            if (Logger2.debugLogging) {
                Log.i("--login-log--", message)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

    }
}
