/*
 * Sets up the workout download configuration at startup and starts background preloading. init
 * builds a DownloadConfig from asset paths and a fixed table of numeric ids to path names. It
 * requires an Application context on the main thread, then publishes the config as
 * AppConfig.config, which the later steps read. It then loads ExerciseRepository's language lists
 * from a properties asset, copies the id table into CacheMap.paths and starts PreloadTask
 * alongside LocaleCache.load.
 */
package app.core

import android.app.Application
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import app.config.AppConfig
import app.exercise.ExerciseRepository
import app.preload.CacheMap
import app.preload.LoadCallback
import app.preload.LocaleCache
import app.preload.PreloadTask
import app.workout.DownloadConfig
import com.google.android.gms.internal.ads.WorkoutDebugSwitch
import java.io.File
import java.util.Properties

object SdkInitializer {
    @JvmStatic
    fun init(context: Context) {
        val applicationContext = context.applicationContext
        WorkoutDebugSwitch.enabled = false
        val builder = DownloadConfig.DownloadConfigBuilder()
        builder.baseDir = "workout"
        builder.baseName = "file:///android_asset/" +
            (if (!TextUtils.isEmpty(builder.baseDir)) builder.baseDir + File.separator + "men/" else "men/")
        builder.localeStr =
            if (!TextUtils.isEmpty(builder.baseDir)) builder.baseDir + File.separator + "language" else "language"
        builder.isSilent = true
        // Each call maps a numeric id to an asset path name; some names, such as "250" and "254",
        // are registered under two different ids.
        builder.addPath(100001L, "a_1")
        builder.addPath(100002L, "a_2")
        builder.addPath(100003L, "a_3")
        builder.addPath(100004L, "d_1")
        builder.addPath(100005L, "d_2")
        builder.addPath(100006L, "d_3")
        builder.addPath(100375L, "375")
        builder.addPath(1100254L, "254")
        builder.addPath(1100253L, "253")
        builder.addPath(100256L, "256")
        builder.addPath(100376L, "376")
        builder.addPath(1100266L, "266")
        builder.addPath(1100250L, "250")
        builder.addPath(100271L, "271")
        builder.addPath(100114L, "114")
        builder.addPath(100247L, "247")
        builder.addPath(100242L, "242")
        builder.addPath(100115L, "115")
        builder.addPath(100244L, "244")
        builder.addPath(100116L, "116")
        builder.addPath(100252L, "252")
        builder.addPath(100245L, "245")
        builder.addPath(100123L, "123")
        builder.addPath(100869L, "869")
        builder.addPath(100124L, "124")
        builder.addPath(100870L, "870")
        builder.addPath(100248L, "248")
        builder.addPath(100125L, "125")
        builder.addPath(100871L, "871")
        builder.addPath(100306L, "306")
        builder.addPath(100117L, "117")
        builder.addPath(100078L, "78")
        builder.addPath(100118L, "118")
        builder.addPath(100079L, "79")
        builder.addPath(100119L, "119")
        builder.addPath(100080L, "80")
        builder.addPath(100284L, "284")
        builder.addPath(100111L, "111")
        builder.addPath(100084L, "84")
        builder.addPath(100112L, "112")
        builder.addPath(100085L, "85")
        builder.addPath(100113L, "113")
        builder.addPath(100304L, "304")
        builder.addPath(100086L, "86")
        builder.addPath(100068L, "68")
        builder.addPath(100382L, "382")
        builder.addPath(100268L, "268")
        builder.addPath(100303L, "303")
        builder.addPath(100383L, "383")
        builder.addPath(100384L, "384")
        builder.addPath(100282L, "282")
        builder.addPath(100285L, "285")
        builder.addPath(100250L, "250")
        builder.addPath(100254L, "254")
        builder.addPath(100257L, "257")
        builder.addPath(100266L, "266")
        builder.addPath(100253L, "253")
        builder.addPath(100279L, "279")
        builder.addPath(100277L, "277")
        builder.addPath(100272L, "272")
        builder.addPath(100278L, "278")
        builder.addPath(100281L, "281")
        builder.isEnabled = false
        // Reports itself disabled and drops every event; it is stored on the builder and also
        // passed straight to DownloadConfig.
        val listener = object : AppConfig.EventListener {
            override fun isEnabled(): Boolean {
                return false
            }

            override fun onEvent(event: String?, value: String) {
            }
        }
        builder.listener = listener
        val config = DownloadConfig(
            builder.baseDir,
            builder.baseName,
            "",
            builder.localeStr,
            builder.pathMap,
            listener,
            builder.isZip,
            builder.isSilent,
            builder.isEnabled
        )
        // Both checks run after the config is built but before it is published, so a failing call
        // throws without assigning AppConfig.config.
        if (applicationContext !is Application) {
            throw RuntimeException("Init must in Application")
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw RuntimeException("Must in UiThread")
        }
        AppConfig.config = config
        val rootDir = config.workoutId
        // Reads the asset only while supportedLanguages is empty, so repeated init calls skip it
        // and an earlier failed load is retried.
        if (ExerciseRepository.supportedLanguages.isEmpty()) {
            try {
                val properties = Properties()
                val fileName = if (!rootDir.isNullOrEmpty()) {
                    rootDir + File.separator + "support_languages.properties"
                } else {
                    "support_languages.properties"
                }
                // use closes the stream even if load throws; a missing file throws here, before
                // the lists are cleared, so they keep their contents.
                applicationContext.assets.open(fileName).use { properties.load(it) }
                val property = properties.getProperty("languages")
                var supported: Array<String>? = null
                // Example: "en@de@pt_BR@" splits into en, de, pt_BR and a trailing empty string
                // that dropLastWhile removes; en and de go to supportedLanguages and pt_BR to
                // localeCodes. A value without "@", even a single language, leaves both lists
                // empty.
                if (property != null && property.contains("@")) {
                    supported = property.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                }
                ExerciseRepository.supportedLanguages.clear()
                ExerciseRepository.localeCodes.clear()
                if (supported != null) {
                    for (language in supported) {
                        // Codes with a region part go to their own list
                        if (language.contains("_")) {
                            ExerciseRepository.localeCodes.add(language)
                        } else {
                            ExerciseRepository.supportedLanguages.add(language)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure is only printed, and init carries on with whatever the lists hold.
                e.printStackTrace()
            }
        }
        // putAll overwrites any id that is already present in CacheMap.paths.
        CacheMap.paths.putAll(AppConfig.config.pathMap)
        // PreloadTask runs on its own thread, so it may still be working while LocaleCache.load
        // runs and after init returns.
        Thread(PreloadTask(applicationContext)).start()
        LocaleCache.load(applicationContext, true, LoadCallback(applicationContext))
    }
}
