/*
 * Shows one workout day's exercise list, with a header and a bottom button, and runs the
 * action-media downloads that the list needs. setupData loads the WorkoutVo on an IO coroutine,
 * then returns to the main thread, where the adapter and header are built; updateProgress does the
 * same for the day's percent. buttonState holds the button's mode and is written only by
 * updateButtonState, while the click, download-listener and activity-result paths read it to
 * choose what to do next. Which files count as present depends on getSelectIntroCoach2, and the
 * companion workoutIds list, together with billing, decides whether the unlock state appears.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises

import actionpreview.ActionDownloadManager
import actionpreview.ActionPreviewHelper
import app.ads.AdManager
import app.ads.RewardedCache
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig as AppConfigHolder
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.model.WorkoutOpenCountData
import zalledex.armworkoutformen.armexercises.ui.adapter.instruction.MyInstructionAdapter
import zalledex.armworkoutformen.armexercises.utils.`WorkoutOpenCountUtil$WorkoutOpenCountSp` as WorkoutOpenCountSp
import audio.AudioDownloadHelper
import app.ui.base.BaseWorkoutActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.internal.ads.DateTimeUtils
import com.google.android.gms.internal.ads.SingleClickHelper
import com.google.android.gms.internal.ads.WorkoutPlanUtils
import com.google.android.gms.internal.ads.WorkoutDuration
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.cytevex.widget.CustomAlertDialog
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import com.cylalor.workouthelper.vo.WorkoutVo
import app.dialog.ExerciseInfoDialog
import app.dialog.UnlockWorkoutDialogFragment
import app.listener.DownloadListener
import app.style.AudioFiles as AudioFileUtils
import flags.DownloadFlags
import app.permission.guide.GuideConfigProvider
import app.fit.BillingHelper
import app.fit.VoiceConfig
import java.math.BigDecimal
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ActionVideoDownloadListener
import app.listener.ActivityCallbackAdapter
import app.listener.AppBarOffsetListener
import app.listener.ToastRunnable as AudioDownloadErrorTask
import app.listener.ProgressToastRunnable as AudioDownloadProgressTask
import listener.CoachTypeClickListener
import listener.ResetPlanClickListener
import listener.SpecialActionDownloadListener
import app.listener.WorkoutTimeChangeListener
import app.permission.guide.GuideConfigProvider as NetworkUtil
import zalledex.armworkoutformen.armexercises.router.AppRouter
import app.settings.AppPreferences
import speech.SpeechManager
import task.AudioDownloadDoneTask
import app.toast.ToastHelper as ToastUtil
import tts.TtsChecker
import app.tts.AppUtils
import app.selviren.VideoDownloadHelper
import permission.guide.UnitConverter

/**
 * 锻炼详情
 */
open class MyWorkoutInstructionActivity :
    BaseWorkoutActivity(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Null until the load in setupData or onActivityResult finishes; both post-load steps finish
     * the activity if it is still null, and the readers here check it first.
     */
    @JvmField
    var workoutVo: WorkoutVo? = null
    /**
     * Replaced on every setupAdapter call; the old adapter is removed as a lifecycle observer
     * before the new one is created and observed.
     */
    @JvmField
    var adapter: MyInstructionAdapter? = null
    /**
     * Inflated anew in setupAdapter; until then updateHeaderViews finds no views and changes
     * nothing.
     */
    var headerView: View? = null
    /**
     * Percent of the day completed, read from WorkoutProgressSp on an IO thread. In the ready
     * state of a special workout, 0 and 100 show the single button and any value between them
     * shows ly_continue.
     */
    var workoutProgress: Int = 0
    /**
     * Last percent reported by the action download listener, reset to 0 on failure or when
     * offline; onDownloadClicked passes it back so the progress bar resumes from that value.
     */
    var downloadPercent: Int = 0

    /**
     * When true, onResume calls startExercise once and then clears it.
     */
    var pendingStart: Boolean = false
    /**
     * Set only by onDownloadClicked. The download listeners switch the button to downloading or
     * retry, or open the save dialog, only after the user has asked for a download, so the
     * background download started after loading leaves the button alone.
     */
    var isDownloadStarted: Boolean = false
    /**
     * Set in onItemClick and cleared by trackEvent; while true, back closes the exercise dialog
     * instead of the screen.
     */
    var isExerciseDialogShown: Boolean = false
    /**
     * Set in showUnlockDialog and cleared by unlockCallback; while true, back removes the unlock
     * dialog.
     */
    var isUnlockDialogShown: Boolean = false
    /**
     * Blocks a second launch while the exercise screen is starting; every onActivityResult call
     * clears it, whatever the request code.
     */
    var isStartingExercise = false

    /**
     * Values for buttonState; the ready state (start, restart or continue) is 0 and has no
     * constant, as the doc comment on updateButtonState lists.
     */
    val BUTTON_STATE_DOWNLOADING = 1
    val BUTTON_STATE_RETRY = 2
    val BUTTON_STATE_UNLOCK = 3

    /**
     * Written only by updateButtonState.
     */
    var buttonState: Int = 0

    companion object {
        /**
         * Shared by every instance for the life of the process. unlockCallback adds the current id
         * on success, and several checks treat a listed id as unlocked; only contains is read, so
         * adding an id twice changes nothing.
         */
        val workoutIds = mutableListOf<Long>()
    }

    override fun getLayoutResId(): Int = R.layout.activity_workout_instruction

    /**
     * Names the single event that trackEvent handles below.
     */
    override fun getTrackedEvents(): Array<String> = arrayOf("close_dialog_exercise_info")

    /**
     * Loads the workout and its progress on an IO coroutine tied to the lifecycle, then runs
     * InitDataPostLoadCoroutine on the main thread. Any exception in either part is printed and
     * finishes the activity.
     */
    override fun setupData() {
        intent?.getStringExtra("from_type")
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val config = AppConfigHolder.getInstance()
                workoutVo = WorkoutPlanUtils.loadWorkoutDay(
                    config,
                    workoutId, workoutDay
                )
                // Read in the same block so that the adapter built next receives the loaded
                // progress.
                workoutProgress = WorkoutProgressSp.getDayPercent(workoutDay, workoutId)
                withContext(Dispatchers.Main) { InitDataPostLoadCoroutine(this@MyWorkoutInstructionActivity).invoke() }
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        }
    }

    override fun initViews() {
        // Called here to start the voice audio download as soon as the views are set up.
        needsAudioDownload()

        // The bottom button goes through onDownloadClicked, which handles unlock, retry, download
        // and start. Restart and continue both go straight to startExercise, and updateButtonState
        // decides which of them is visible.
        findViewById<View>(R.id.bottom_btn_ly)?.let { SingleClickHelper.setOnSingleClickListener(it, 0L, { onDownloadClicked() }, 1) }
        findViewById<AppCompatTextView>(R.id.tv_restart)?.let { SingleClickHelper.setOnSingleClickListener(it, 0L, { startExercise() }, 1) }
        findViewById<AppCompatTextView>(R.id.tv_continue)?.let { SingleClickHelper.setOnSingleClickListener(it, 0L, { startExercise() }, 1) }

        // Picks the unlock or ready state; if the workout has not loaded yet, setupAdapter returns
        // early and InitDataPostLoadCoroutine builds the list later.
        refreshState()
    }

    override fun setupToolbar(toolbar: Toolbar?) {
        // The dark toolbar layout must be set before inflate, and super receives the toolbar
        // looked up after inflation, because the toolbar is not in the hierarchy before that.
        findViewById<ViewStub>(R.id.toolbar_stub)?.setLayoutResource(R.layout.layout_dark_toolbar)
        findViewById<ViewStub>(R.id.toolbar_stub)?.inflate()
        super.setupToolbar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)?.setContentScrimColor(resources.getColor(R.color.colorPrimary))
        // Banner picked by workout id; any id not listed falls back to the bodyweight beginner
        // image.
        findViewById<ImageView>(R.id.header_cover_iv)?.let { iv ->
            val resId = when (workoutId) {
                100001L -> R.drawable.img_banner_bodyweght_beginner
                100002L -> R.drawable.img_banner_bodyweght_intermediate
                100003L -> R.drawable.img_banner_bodyweght_advanced
                100004L -> R.drawable.img_banner_dumbbells_beginner
                100005L -> R.drawable.img_banner_dumbbells_intermediate
                100006L -> R.drawable.img_banner_dumbbells_advanced
                else -> R.drawable.img_banner_bodyweght_beginner
            }
            iv.setImageResource(resId)
        }
        // Offset changes go to AppBarOffsetListener, which is given this activity.
        findViewById<AppBarLayout>(R.id.app_bar_layout)?.addOnOffsetChangedListener(
            AppBarOffsetListener(this)
        )
    }

    /**
     * Fills the header from workoutVo and the coach choice. Called from setupAdapter after
     * inflation and from onResume, so the coach selection and the new badge stay current.
     */
    fun updateHeaderViews() {
        val tvTimeCount = headerView?.findViewById<TextView>(R.id.tv_time)
        val tvCalCount = headerView?.findViewById<TextView>(R.id.tv_cal)
        val tvDuration = headerView?.findViewById<TextView>(R.id.tv_duration)
        val vNew = headerView?.findViewById<TextView>(R.id.v_new)
        val iv2d = headerView?.findViewById<ImageView>(R.id.iv_2d)
        val iv2dCheck = headerView?.findViewById<ImageView>(R.id.iv_2d_check)
        val iv3d = headerView?.findViewById<ImageView>(R.id.iv_coach)
        val iv3dCheck = headerView?.findViewById<ImageView>(R.id.iv_coach_check)

        // Counts the list entries as they are, null entries included.
        tvTimeCount?.text = (workoutVo?.dataList?.size ?: 0).toString()
        var calorie = 0.0
        if (workoutVo != null) {
            for (item in workoutVo!!.dataList) {
                if (item == null) continue
                val exerciseVo = workoutVo!!.exerciseVoMap[item.actionId] ?: continue
                // Timed items (unit "s") use kaluli per unit and all others use manKaluli,
                // multiplied by item.time; items whose actionId has no ExerciseVo add nothing. For
                // example, 30 s at 0.2 plus 12 reps at 0.5 gives 6.0 + 6.0 = 12.0.
                val caloriePerUnit = if (item.unit == "s")
                    exerciseVo.kaluli else exerciseVo.manKaluli
                calorie += caloriePerUnit * item.time
            }
            val calorieBigDecimal = BigDecimal(calorie)
            // Rounded half-even to one decimal, then toInt drops the fraction, so the rounding can
            // carry over: 12.96 becomes 13.0 and shows 13, while 12.94 becomes 12.9 and shows 12.
            calorie = calorieBigDecimal.setScale(1, BigDecimal.ROUND_HALF_EVEN).toDouble()
        }
        tvCalCount?.text = "≈ ${calorie.toInt()} cal"

        tvDuration?.text = DateTimeUtils.formatMinutesSeconds(WorkoutDuration.estimateSeconds(workoutVo))

        // The badge stays until getHasCheckedIntroGuideType is true.
        vNew?.visibility = if (AppPreferences.instance.getHasCheckedIntroGuideType())
            View.GONE else View.VISIBLE

        // With getSelectIntroCoach2 set, the coach image is shown normal and checked and the 2D
        // image is dimmed; otherwise the reverse.
        if (AppPreferences.instance.getSelectIntroCoach2()) {
            iv2d?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_coach_2d_translucence))
            iv2dCheck?.visibility = View.GONE
            iv3d?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_coach_male_normal))
            iv3dCheck?.visibility = View.VISIBLE
        } else {
            iv2d?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_coach_2d_mormal))
            iv2dCheck?.visibility = View.VISIBLE
            iv3d?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_coach_male_translucence))
            iv3dCheck?.visibility = View.GONE
        }
    }

    // 检查语音文件是否还需要下载
    fun needsAudioDownload(): Boolean {
        // Returns false without downloading when audio downloads are off, the network is down, or
        // voice is disabled or all sound muted. Otherwise it starts AudioDownloadHelper.download
        // and returns true only when the helper returned a file list and either TTS is not ready
        // or a name or tip file is missing or empty.
        if (!AudioDownloadHelper.isEnabled(this)) {
            return false
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            return false
        }
        if (!(VoiceConfig.isVoiceEnabled(this) && !app.tts.TtsInitializer.isAllSoundMuted())) {
            return false
        }
        SpeechManager.prepare(force = false)
        // Each callback acts only when DownloadFlags.notifyUi is set and hands its task to
        // runOnUiThread, so the tasks touch views on the main thread.
        val audioFiles = AudioDownloadHelper.download(this, workoutId, workoutDay, object : DownloadListener {
            override fun onFailed(downId: Long, url: String) {
                if (DownloadFlags.notifyUi) {
                    runOnUiThread(AudioDownloadErrorTask(this@MyWorkoutInstructionActivity, downId, url))
                }
            }

            override fun onProgress(
                downId: Long,
                fbUrl: String,
                fileName: String,
                progress: Int,
                total: Int
            ) {
                if (DownloadFlags.notifyUi) {
                    runOnUiThread(
                        AudioDownloadProgressTask(
                            this@MyWorkoutInstructionActivity, downId, fbUrl, fileName, progress, total
                        )
                    )
                }
            }

            override fun onCompleted(downId: Long) {
                if (DownloadFlags.notifyUi) {
                    runOnUiThread(AudioDownloadDoneTask(this@MyWorkoutInstructionActivity, 2))
                }
            }
        })
        // A null result from the helper means nothing is reported as needed.
        var needsDownload = false
        if (audioFiles != null) {
            // all on an empty list is true, so with TTS ready and no names or tips the answer is
            // false; a zero-length file counts as missing.
            val allDownloaded = TtsChecker.isReady(this, false) &&
                    audioFiles.names.all { name ->
                        val file = AudioFileUtils.getAudioFile(this, name, false)
                        file.exists() && file.length() != 0L
                    } &&
                    audioFiles.tips.all { tip ->
                        val file = AudioFileUtils.getAudioFile(this, tip, false)
                        file.exists() && file.length() != 0L
                    }
            if (!allDownloaded) {
                needsDownload = true
            }
        }
        return needsDownload
    }

    fun onDownloadClicked() {
        // In the unlock state the button opens the unlock dialog and downloads nothing.
        if (buttonState == BUTTON_STATE_UNLOCK) {
            showUnlockDialog()
        } else {
            // Marks the download as user-started so that the listeners begin driving the button;
            // the download icon is cleared at once.
            isDownloadStarted = true
            findViewById<TextView>(R.id.tv_bottom_btn)?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

            // 获取需要下载的动作id
            val downloadIds = getActionIds()
            // getActionIds builds a new list on each call, so removing special ids from it here
            // changes no other caller's list. specialIds are matched as strings through "$i";
            // matches move to cacheIds and the rest stay in downloadIds.
            val cacheIds = ArrayList<String>()
            // 把特殊动作id单独分出来
            ActionPreviewHelper.specialIds.forEach { i ->
                if (downloadIds.contains("$i")) {
                    cacheIds.add("$i")
                    downloadIds.remove("$i")
                }
            }
            // Skips the download only when the label is not Download and everything needed is
            // present. With getSelectIntroCoach2, that means the non-special ids through
            // AppUtils.areAllFilesCached and the special ids through ActionDownloadManager;
            // otherwise all ids through ActionDownloadManager. While the label reads Download, a
            // new download always starts.
            if (findViewById<TextView>(R.id.tv_bottom_btn)?.text.toString()
                    .trim() != getString(R.string.download) &&
                ((AppPreferences.instance.getSelectIntroCoach2() && AppUtils.areAllFilesCached(
                    this, downloadIds, true
                ) && ActionDownloadManager.allDownloaded(this, cacheIds, true)) ||
                        (!AppPreferences.instance.getSelectIntroCoach2() && ActionDownloadManager.allDownloaded(
                            this,
                            getActionIds(),
                            true
                        )))
            ) {
                // In the retry state the flow runs again even with files present; otherwise
                // showSaveDialog shows an ad through AdManager.
                if (buttonState == BUTTON_STATE_RETRY) {
                    startDownloadFlow()
                } else {
                    showSaveDialog()
                }
            } else {
                // Shows the bar at the last known percent before the flow starts.
                updateButtonState(BUTTON_STATE_DOWNLOADING, downloadPercent)
                startDownloadFlow()
            }
        }
    }

    fun downloadAndRefresh() {
        // Runs when getSelectIntroCoach2 is off, and after loading. If every action id is present,
        // only an unlocked or billed workout moves to the ready state. Offline, an unlocked or
        // billed workout gets a network toast and the retry state; every other case starts
        // ActionDownloadManager.downloadList under buildDownloadId().
        if (!ActionDownloadManager.allDownloaded(this, getActionIds(), true)) {
            if (!GuideConfigProvider.isNetworkAvailable(this) && (workoutIds.contains(workoutId) || BillingHelper.isBillingEnabled())) {
                ToastUtil.show(
                    this,
                    findViewById<ConstraintLayout>(R.id.ly_root),
                    getString(R.string.fb_network_error_toast),
                    R.drawable.icon_toast_alert
                )
                updateButtonState(BUTTON_STATE_RETRY, 0)
                downloadPercent = 0
            } else {
                ActionDownloadManager.downloadList(
                    this,
                    buildDownloadId(),
                    getActionIds(),
                    true,
                    object : DownloadListener {
                        override fun onFailed(downId: Long, url: String) {
                            // Each callback returns early after finish or destroy, so no views of
                            // a dead activity are changed.
                            if (isFinishing || isDestroyed) {
                                return
                            }
                            // Retry is shown only for an unlocked or billed workout after the user
                            // started the download; the percent resets either way.
                            if (workoutIds.contains(workoutId) || BillingHelper.isBillingEnabled()) {
                                if (isDownloadStarted) {
                                    updateButtonState(BUTTON_STATE_RETRY, 0)
                                }
                            }
                            downloadPercent = 0
                        }

                        override fun onProgress(
                            downId: Long,
                            fbUrl: String,
                            fileName: String,
                            progress: Int,
                            total: Int
                        ) {
                            if (isFinishing || isDestroyed) {
                                return
                            }
                            // Integer percent: 3 of 8 files gives 37. With a total of 0 the
                            // division throws ArithmeticException.
                            val percent = (progress * 100 / total)
                            downloadPercent = percent
                            // A user-started download drives the button and returns; otherwise the
                            // list is redrawn, for an unlocked or billed workout only.
                            if (workoutIds.contains(workoutId) || BillingHelper.isBillingEnabled()) {
                                if (isDownloadStarted) {
                                    updateButtonState(BUTTON_STATE_DOWNLOADING, percent)
                                    return
                                }
                            }
                            if (workoutIds.contains(workoutId) || BillingHelper.isBillingEnabled()) {
                                adapter?.notifyDataSetChanged()
                            }
                        }

                        override fun onCompleted(downId: Long) {
                            if (isFinishing || isDestroyed) {
                                return
                            }
                            // Unlike the other callbacks, completion also resets special workouts
                            // to the ready state. The save dialog follows only for a user-started
                            // download, and only once every action id is present.
                            if (workoutIds.contains(workoutId) || BillingHelper.isBillingEnabled() || UnitConverter.isSpecialWorkout(
                                    workoutId
                                )
                            ) {
                                updateButtonState(0, 0)
                                if (isDownloadStarted) {
                                    if (ActionDownloadManager.allDownloaded(
                                            this@MyWorkoutInstructionActivity, getActionIds(), true
                                        )
                                    ) {
                                        showSaveDialog()
                                    }
                                }
                            }
                        }
                    })
            }
        } else {
            // Nothing is left to download; a locked workout keeps its current button.
            if (workoutIds.contains(workoutId) || BillingHelper.isBillingEnabled())
                updateButtonState(0, 0)
        }
    }

    fun startDownloadFlow() {
        // With getSelectIntroCoach2 set, ActionDownloadManager.startDownloads runs first for all
        // ids, then the ids are split. If everything is present, the button goes to the ready
        // state; offline gives a toast and retry; missing special ids alone go to downloadList
        // under buildDownloadId(2); missing other ids go to VideoDownloadHelper. Without the
        // option, live-action downloads are cancelled and downloadAndRefresh takes over.
        if (AppPreferences.instance.getSelectIntroCoach2()) {
            ActionDownloadManager.startDownloads(this, getActionIds(), true)
            // 获取需要下载的动作id
            val downloadIds = getActionIds()
            // Same split into special and other ids as in onDownloadClicked.
            val cacheIds = ArrayList<String>()
            // 把特殊动作id单独分出来
            ActionPreviewHelper.specialIds.forEach { i ->
                if (downloadIds.contains("$i")) {
                    cacheIds.add("$i")
                    downloadIds.remove("$i")
                }
            }
            if (AppUtils.areAllFilesCached(
                    this, downloadIds, true
                ) && ActionDownloadManager.allDownloaded(this, cacheIds, true)
            ) {
                updateButtonState(0, 0)
            } else if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil.show(
                    this,
                    findViewById<ConstraintLayout>(R.id.ly_root),
                    getString(R.string.fb_network_error_toast),
                    R.drawable.icon_toast_alert
                )
                updateButtonState(BUTTON_STATE_RETRY, 0)
                downloadPercent = 0
            } else {
                // Reached only with the network up and something missing, so if the non-special
                // ids are cached, the special ids are what remain.
                if (AppUtils.areAllFilesCached(
                        this, downloadIds, true
                    )
                ) {
                    if (!ActionDownloadManager.allDownloaded(this, cacheIds, true)) {
                        // Type 2 gives this batch an id apart from the main download of the same
                        // day.
                        ActionDownloadManager.downloadList(
                            this,
                            buildDownloadId(2),
                            cacheIds,
                            true,
                            SpecialActionDownloadListener(this, cacheIds)
                        )
                    } else {
                        updateButtonState(0, 0)
                        if (isDownloadStarted) {
                            if (AppUtils.areAllFilesCached(this, downloadIds, true) &&
                                ActionDownloadManager.allDownloaded(this, cacheIds, true)
                            ) {
                                showSaveDialog()
                            }
                        }
                    }
                } else {
                    // ActionVideoDownloadListener receives both the special and the other ids.
                    VideoDownloadHelper.enqueueVideoDownloads(
                        buildDownloadId(),
                        downloadIds,
                        true,
                        ActionVideoDownloadListener(this, cacheIds, downloadIds), false, 16
                    )
                }
                // Set after either download is queued; the listeners' later updates replace this
                // 0.
                updateButtonState(BUTTON_STATE_DOWNLOADING, 0)
            }
        } else {
            VideoDownloadHelper.cancelLiveactionDownloads()
            downloadAndRefresh()
        }
    }

    /**
     * Packs the ids as workoutId * 1000 + workoutDay * 10 + type, with type 1 under
     * getSelectIntroCoach2 and 0 otherwise; workoutId 7, day 3, type 1 gives 7031. A day above 99
     * or a type above 9 would run into the next field's digits.
     */
    fun buildDownloadId(type: Int = if (AppPreferences.instance.getSelectIntroCoach2()) 1 else 0): Long =
        workoutId * 1000 + workoutDay * 10 + type

    // 获取动作ID
    fun getActionIds(): ArrayList<String> {
        // Returns the distinct action ids of dataList as strings, in first-seen order, skipping
        // null items; the list is empty when nothing is loaded. A new list is built on each call,
        // so callers may change it.
        val ids = ArrayList<String>()
        if (workoutVo?.dataList.isNullOrEmpty()) return ids
        for (item in workoutVo!!.dataList) {
            if (item != null && !ids.contains(item.actionId.toString())) {
                ids.add(item.actionId.toString())
            }
        }
        return ids
    }

    fun startExercise() {
        // A second call while a start is pending does nothing beyond keeping the flag set.
        if (!isStartingExercise) {
            isStartingExercise = true
            // The event value is workoutId % 1000, with "_day" added for special workouts:
            // workoutId 7042 on day 3 gives "42", or "42_3" if special.
            AppUtils.logAnalyticsEvent(
                this,
                "exercise_start",
                if (UnitConverter.isSpecialWorkout(workoutId)) (workoutId % 1000).toString() + "_" + workoutDay else (workoutId % 1000).toString()
            )

            val id = workoutId
            val day = workoutDay
            val openCountSp = WorkoutOpenCountSp.INSTANCE
            // With nothing stored, a new empty map is used; a null countMap skips the count, but
            // the exercise still starts.
            val openCountData = openCountSp.openCountData ?: WorkoutOpenCountData(LinkedHashMap())
            val countData = openCountData.countMap
            if (countData != null) {
                // Special workouts count per day (key "id_day") and others per workout (key "id");
                // a key seen twice before goes from 2 to 3.
                val countKey = if (UnitConverter.isSpecialWorkout(id)) "$id" + "_" + day else "$id"
                val count = countData[countKey] ?: 0
                var currentCount = count.plus(1)
                countData[countKey] = currentCount
                val key = if (UnitConverter.isSpecialWorkout(id)) "$id" + "_" + day else "$id"
                openCountData.countMap?.put(key, currentCount)
                // Assigning the object back to openCountData is what hands the new count to
                // WorkoutOpenCountSp.
                openCountSp.openCountData = openCountData
            }

            // Request code 21 brings the result to onActivityResult, which rereads progress.
            startActivityForResult(
                AppRouter.INSTANCE
                    .getExerciseIntent(this, workoutId, workoutDay),
                21
            )
        } else {
            isStartingExercise = true
        }
    }

    /**
     * The default flag is evaluated on each call and is true when workoutIds contains this
     * workout. Returns early while workoutVo is null. Each call builds a fresh adapter and header,
     * so refreshState can use it to redraw the whole list; it ends by rereading progress through
     * updateProgress.
     */
    fun setupAdapter(isSingleItemDownloading: Boolean = workoutIds.contains(workoutId)) {
        val vo = workoutVo ?: return
        // Removes the old adapter as a lifecycle observer so that a replaced adapter gets no more
        // lifecycle events.
        adapter?.let { lifecycle.removeObserver(it) }

        adapter = MyInstructionAdapter(vo, workoutProgress, isSingleItemDownloading)
        findViewById<RecyclerView>(R.id.coordinator_recycler_view)?.adapter =
            adapter

        adapter!!.onItemClickListener = this
        try {
            lifecycle.addObserver(adapter!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val mInflater = layoutInflater
        // The recycler's parent is given only for layout params; attach is false because the
        // header is added to the adapter below.
        headerView = mInflater.inflate(
            R.layout.instruction_recycler_header,
            findViewById<RecyclerView>(R.id.coordinator_recycler_view)?.parent as ViewGroup?,
            false
        )
        val headerDesTv = headerView?.findViewById<TextView>(R.id.tv_head_detail)
        val headerInstructionLy =
            headerView?.findViewById<ConstraintLayout>(R.id.ly_instruction)
        val headerArrowIv = headerView?.findViewById<View>(R.id.v_down_btn)
        val headerCoachTypeLy =
            headerView?.findViewById<ConstraintLayout>(R.id.ly_coach_type)
        val vNew = headerView?.findViewById<TextView>(R.id.v_new)

        // Special workouts start with the description collapsed, and others start expanded, except
        // the listed ids, which hide both the description and its toggle row.
        if (UnitConverter.isSpecialWorkout(workoutId)) {
            headerArrowIv?.setBackgroundResource(R.drawable.icon_course_chevron_down)
            headerDesTv?.visibility = View.GONE
        } else {
            headerArrowIv?.setBackgroundResource(R.drawable.icon_course_chevron_up)

            // 锻炼部位
            if (workoutId in setOf(
                    100114L, 100115L, 100116L,
                    100123L, 100124L, 100125L,
                    100117L, 100118L, 100119L,
                    100111L, 100112L, 100113L,
                    100382L, 100383L, 100384L
                )
            ) {
                headerInstructionLy?.visibility = View.GONE
                headerDesTv?.visibility = View.GONE
            } else {
                headerInstructionLy?.visibility = View.VISIBLE
                headerDesTv?.visibility = View.VISIBLE
            }
        }
        // Text is chosen by workout id, each id mapped to a fixed index in its group's string
        // array, so each array must hold more entries than its highest index used here; any other
        // id gets empty text.
        headerDesTv?.text = when (workoutId) {
            100001L -> {
                getString(R.string.beginner_plan_bodyweight_des)
            }
            100002L -> {
                getString(R.string.intermediate_plan_bodyweight_des)
            }
            100003L -> {
                getString(R.string.advanced_plan_bodyweight_des)
            }
            100004L -> {
                getString(R.string.beginner_plan_with_dumbbell_des)
            }
            100005L -> {
                getString(R.string.intermediate_plan_with_dumbbell_des)
            }
            100006L -> {
                getString(R.string.advanced_plan_with_dumbbell_des)
            }
            // 全身
            100375L -> {
                resources.getStringArray(R.array.dis_full_body_description_array)[0]
            }
            1100254L -> {
                resources.getStringArray(R.array.dis_full_body_description_array)[1]
            }
            1100253L -> {
                resources.getStringArray(R.array.dis_full_body_description_array)[2]
            }
            100256L -> {
                resources.getStringArray(R.array.dis_full_body_description_array)[3]
            }
            100376L -> {
                resources.getStringArray(R.array.dis_full_body_description_array)[4]
            }
            1100266L -> {
                resources.getStringArray(R.array.dis_full_body_description_array)[5]
            }
            1100250L -> {
                resources.getStringArray(R.array.dis_full_body_description_array)[6]
            }
            100271L -> {
                resources.getStringArray(R.array.dis_full_body_description_array)[7]
            }

            // 腹部
            100114L -> {
                resources.getStringArray(R.array.dis_abs_description_array)[0]
            }
            100247L -> {
                resources.getStringArray(R.array.dis_abs_description_array)[1]
            }
            100242L -> {
                resources.getStringArray(R.array.dis_abs_description_array)[2]
            }
            100115L -> {
                resources.getStringArray(R.array.dis_abs_description_array)[3]
            }
            100244L -> {
                resources.getStringArray(R.array.dis_abs_description_array)[4]
            }
            100116L -> {
                resources.getStringArray(R.array.dis_abs_description_array)[5]
            }
            100252L -> {
                resources.getStringArray(R.array.dis_abs_description_array)[6]
            }
            100245L -> {
                resources.getStringArray(R.array.dis_abs_description_array)[7]
            }

            // 手臂
            100123L -> {
                resources.getStringArray(R.array.dis_arm_description_array)[0]
            }
            100869L -> {
                resources.getStringArray(R.array.dis_arm_description_array)[1]
            }
            100124L -> {
                resources.getStringArray(R.array.dis_arm_description_array)[2]
            }
            100870L -> {
                resources.getStringArray(R.array.dis_arm_description_array)[3]
            }
            100248L -> {
                resources.getStringArray(R.array.dis_arm_description_array)[6]
            }
            100125L -> {
                resources.getStringArray(R.array.dis_arm_description_array)[4]
            }
            100871L -> {
                resources.getStringArray(R.array.dis_arm_description_array)[5]
            }
            100306L -> {
                resources.getStringArray(R.array.dis_arm_description_array)[7]
            }
            // 肩部
            100117L -> {
                resources.getStringArray(R.array.dis_shoulder_description_array)[0]
            }
            100078L -> {
                resources.getStringArray(R.array.dis_shoulder_description_array)[1]
            }
            100118L -> {
                resources.getStringArray(R.array.dis_shoulder_description_array)[2]
            }
            100079L -> {
                resources.getStringArray(R.array.dis_shoulder_description_array)[3]
            }
            100119L -> {
                resources.getStringArray(R.array.dis_shoulder_description_array)[4]
            }
            100080L -> {
                resources.getStringArray(R.array.dis_shoulder_description_array)[5]
            }
            100284L -> {
                resources.getStringArray(R.array.dis_shoulder_description_array)[6]
            }
            // 背部
            100111L -> {
                resources.getStringArray(R.array.dis_back_description_array)[0]
            }
            100084L -> {
                resources.getStringArray(R.array.dis_back_description_array)[1]
            }

            100112L -> {
                resources.getStringArray(R.array.dis_back_description_array)[2]
            }
            100085L -> {
                resources.getStringArray(R.array.dis_back_description_array)[3]
            }
            100113L -> {
                resources.getStringArray(R.array.dis_back_description_array)[4]
            }
            100304L -> {
                resources.getStringArray(R.array.dis_back_description_array)[5]
            }
            100086L -> {
                resources.getStringArray(R.array.dis_back_description_array)[6]
            }
            100068L -> {
                resources.getStringArray(R.array.dis_back_description_array)[7]
            }
            // 腿部
            100382L -> {
                resources.getStringArray(R.array.dis_leg_description_array)[0]
            }
            100268L -> {
                resources.getStringArray(R.array.dis_leg_description_array)[1]
            }
            100303L -> {
                resources.getStringArray(R.array.dis_leg_description_array)[2]
            }
            100383L -> {
                resources.getStringArray(R.array.dis_leg_description_array)[3]
            }
            100384L -> {
                resources.getStringArray(R.array.dis_leg_description_array)[4]
            }
            100282L -> {
                resources.getStringArray(R.array.dis_leg_description_array)[5]
            }
            100285L -> {
                resources.getStringArray(R.array.dis_leg_description_array)[6]
            }

            // 减脂肪
            100250L -> {
                resources.getStringArray(R.array.dis_lose_description_array)[0]
            }
            100254L -> {
                resources.getStringArray(R.array.dis_lose_description_array)[1]
            }
            100257L -> {
                resources.getStringArray(R.array.dis_lose_description_array)[2]
            }
            100266L -> {
                resources.getStringArray(R.array.dis_lose_description_array)[3]
            }
            100253L -> {
                resources.getStringArray(R.array.dis_lose_description_array)[4]
            }

            // 热身肌肉
            100279L -> {
                resources.getStringArray(R.array.dis_warm_description_array)[0]
            }
            100277L -> {
                resources.getStringArray(R.array.dis_warm_description_array)[1]
            }
            100272L -> {
                resources.getStringArray(R.array.dis_warm_description_array)[2]
            }
            100278L -> {
                resources.getStringArray(R.array.dis_warm_description_array)[3]
            }
            100281L -> {
                resources.getStringArray(R.array.dis_warm_description_array)[4]
            }

            else -> ""
        }.let {
            // HTML collapses plain newlines, so they are turned into <br/> before parsing.
            HtmlCompat.fromHtml(it.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        // 展开/收起描述
        headerInstructionLy?.setOnClickListener {
            // Tapping the row toggles the description and swaps the chevron; down means collapsed.
            if (headerDesTv?.visibility == View.VISIBLE) {
                headerDesTv.visibility = View.GONE
                headerArrowIv?.setBackgroundResource(R.drawable.icon_course_chevron_down)
            } else {
                headerDesTv?.visibility = View.VISIBLE
                headerArrowIv?.setBackgroundResource(R.drawable.icon_course_chevron_up)
            }
        }
        // CoachTypeClickListener receives the new badge and this activity.
        headerCoachTypeLy?.setOnClickListener(CoachTypeClickListener(vNew, this))
        updateHeaderViews()
        // Added only after updateHeaderViews has filled it.
        headerView?.let {
            adapter?.addHeaderView(it)
        }
        // The reread progress reaches the new adapter through UpdateProgressPostLoadCoroutine.
        updateProgress()
    }

    /**
     * 根据 buttonState 显示底部按钮
     * 0 开始/重新开始/继续，1 下载中，2 重试，3 解锁
     */
    fun updateButtonState(state: Int, downloadPercent: Int) {
        // Every layout and the icon are cleared first, so each state shows only its own views; a
        // state not listed leaves the bar empty.
        buttonState = state
        findViewById<View>(R.id.bottom_btn_ly)?.visibility = View.GONE
        findViewById<View>(R.id.ly_continue)?.visibility = View.GONE
        findViewById<View>(R.id.ly_progress)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_bottom_btn)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )

        val dp16 = resources.getDimensionPixelSize(R.dimen.dp_16)

        when (state) {
            // Ready state: special workouts show Start at 0, the restart label at 100 and
            // ly_continue in between; other workouts always show Start.
            0 -> {
                // 准备开始
                if (UnitConverter.isSpecialWorkout(workoutId)) {
                    // 进度 0 100
                    if (workoutProgress == 0 || workoutProgress == 100) {
                        findViewById<View>(R.id.bottom_btn_ly)?.visibility = View.VISIBLE
                        if (workoutProgress == 100) {
                            findViewById<TextView>(R.id.tv_bottom_btn)?.text =
                                getString(R.string.rp_end_restart_1)
                        } else if (workoutProgress == 0) {
                            findViewById<TextView>(R.id.tv_bottom_btn)?.text =
                                getString(R.string.start)
                        }
                    } else {
                        // 进度 0< p <100
                        findViewById<View>(R.id.ly_continue)?.visibility = View.VISIBLE
                    }
                } else {
                    findViewById<View>(R.id.bottom_btn_ly)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_bottom_btn)?.text =
                        getString(R.string.start)
                }
                // 获取需要下载的动作id
                val downloadIds = getActionIds()
                // The same split again, used to decide whether the ready label must become
                // Download.
                val cacheIds = ArrayList<String>()
                // 把特殊动作id单独分出来
                ActionPreviewHelper.specialIds.forEach { i ->
                    if (downloadIds.contains("$i")) {
                        cacheIds.add("$i")
                        downloadIds.remove("$i")
                    }
                }

                // If the files for the selected mode are not all present, the label becomes
                // Download with an icon, which onDownloadClicked reads to force a download.
                if (AppPreferences.instance.getSelectIntroCoach2() && (!AppUtils.areAllFilesCached(
                        this@MyWorkoutInstructionActivity, downloadIds, true
                    ) ||
                            !ActionDownloadManager.allDownloaded(this, cacheIds, true))
                    || (!AppPreferences.instance.getSelectIntroCoach2() && !ActionDownloadManager.allDownloaded(
                        this,
                        getActionIds(), true
                    ))
                ) {
                    findViewById<TextView>(R.id.tv_bottom_btn)?.text =
                        getString(R.string.download)
                    val downloadDrawableIcon = findViewById<TextView>(R.id.tv_bottom_btn)
                    downloadDrawableIcon?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, R.drawable.icon_download_down)?.apply {
                            setBounds(0, 0, dp16, dp16)
                        },
                        null,
                        null,
                        null
                    )
                }

            }
            // Values over 100 return with the bar hidden; otherwise the bar and its label show the
            // percent.
            BUTTON_STATE_DOWNLOADING -> {
                // 下载中
                if (downloadPercent > 100) return
                findViewById<View>(R.id.ly_progress)?.visibility = View.VISIBLE
                val downloadText =
                    findViewById<TextView>(R.id.tv_progress)
                val downloadProgress =
                    findViewById<ProgressBar>(R.id.progress_bar)
                downloadText?.text =
                    getString(R.string.downloading_x_complete, "${downloadPercent}%")
                downloadProgress?.progress = downloadPercent
            }
            // Retry label with icon; a tap here makes onDownloadClicked run the flow again.
            BUTTON_STATE_RETRY -> {
                // 重试
                findViewById<View>(R.id.bottom_btn_ly)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_bottom_btn)?.text =
                    getString(R.string.retry)
                val downloadDrawableIcon = findViewById<TextView>(R.id.tv_bottom_btn)
                downloadDrawableIcon?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.icon_course_retry)?.apply {
                        setBounds(0, 0, dp16, dp16)
                    },
                    null,
                    null,
                    null
                )
            }
            // Unlock label; in this state onDownloadClicked and onItemClick open the unlock
            // dialog.
            BUTTON_STATE_UNLOCK -> {
                // 解锁
                findViewById<View>(R.id.bottom_btn_ly)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_bottom_btn)?.text =
                    getString(R.string.unlock)
                val downloadDrawableIcon = findViewById<TextView>(R.id.tv_bottom_btn)
                downloadDrawableIcon?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.icon_daily_unlock)?.apply {
                        setBounds(0, 0, dp16, dp16)
                    },
                    null,
                    null,
                    null
                )
            }
        }
    }

    fun refreshState() {
        // Unlocked, billed or special workouts get a fresh list and the ready state; coming out of
        // the unlock state, the adapter flag also counts billing. Locked workouts get the unlock
        // button and keep the list as it is.
        if (BillingHelper.isBillingEnabled() || workoutIds.contains(
                workoutId
            ) || UnitConverter
                .isSpecialWorkout(workoutId)
        ) {
            if (buttonState == BUTTON_STATE_UNLOCK) {
                setupAdapter(workoutIds.contains(workoutId) || BillingHelper.isBillingEnabled())
                updateButtonState(0, 0)
            } else {
                setupAdapter()
                updateButtonState(0, 0)
            }
        } else {
            updateButtonState(BUTTON_STATE_UNLOCK, 0)
        }
    }

    fun showUnlockDialog() {
        // Hosted in ly_fragment_container with the tag "UnlockWorkoutDialog". It is removed
        // through UnlockWorkoutDialogFragment.removeUnlockDialog, from the back press or from
        // request code 888, both passing unlockCallback.
        isUnlockDialogShown = true

        val fm = supportFragmentManager
        val dialogFragment = UnlockWorkoutDialogFragment()
        val bundle = Bundle()
        dialogFragment.arguments = bundle
        val ft = fm.beginTransaction()
        ft.replace(
            R.id.ly_fragment_container,
            dialogFragment,
            "UnlockWorkoutDialog"
        )
        ft.commit()
    }

    open fun showSaveDialog() {
        // Clears the AdManager listener before showing an ad with ActivityCallbackAdapter; the
        // method is open so that subclasses can replace it.
        AdManager.getInstance().listener = null
        AdManager.getInstance().showAd(this, ActivityCallbackAdapter(this))
    }

    fun updateProgress() {
        // Rereads the day's percent on an IO coroutine and applies it on the main thread through
        // UpdateProgressPostLoadCoroutine.
        lifecycleScope.launch(Dispatchers.IO) {
            workoutProgress = WorkoutProgressSp.getDayPercent(workoutDay, workoutId)
            withContext(Dispatchers.Main) { UpdateProgressPostLoadCoroutine(this@MyWorkoutInstructionActivity).invoke() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cleared for every result, so startExercise works again after any return.
        isStartingExercise = false
        // Request 20, the edit screen opened from the menu, returning OK reloads the workout on IO
        // and applies it through ActivityResultPostLoadCoroutine.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch(Dispatchers.IO) {
                val config = AppConfigHolder.getInstance()
                workoutVo = WorkoutPlanUtils.loadWorkoutDay(
                    config,
                    workoutId, workoutDay
                )
                withContext(Dispatchers.Main) { ActivityResultPostLoadCoroutine(this@MyWorkoutInstructionActivity).invoke() }
            }
        }

        // Request 21 is the exercise screen: result 101 shows a feedback toast, then RewardedCache
        // is shown and progress is reread.
        if (requestCode == 21) {
            if (resultCode == 101) {
                ToastUtil.show(
                    this, findViewById<ConstraintLayout>(R.id.ly_root),
                    getString(R.string.feedback_success_reply), R.drawable.icon_toast_success
                )
            }
            RewardedCache.getInstance().show(this) { }
            updateProgress()
        }
        // Request 233 redraws the state, restarts downloads when getSelectIntroCoach2 is off, and
        // on OK acts as a tap on the bottom button.
        if (requestCode == 233) {
            refreshState()
            if (!AppPreferences.instance.getSelectIntroCoach2()) {
                VideoDownloadHelper.cancelLiveactionDownloads()
                downloadAndRefresh()
            }
            if (resultCode == Activity.RESULT_OK) onDownloadClicked()
        }

        // Request 888 closes the unlock dialog, passing whether billing is now enabled.
        if (requestCode == 888) { // 解锁弹窗
            UnlockWorkoutDialogFragment.removeUnlockDialog(
                supportFragmentManager,
                BillingHelper.isBillingEnabled(), unlockCallback
            )
        }
    }

    /**
     * On success the id joins workoutIds, so refreshState and the download callbacks treat it as
     * unlocked; either way the button is redrawn.
     */
    val unlockCallback: (Boolean) -> Unit = { booleanValue ->
        isUnlockDialogShown = false
        if (booleanValue) {
            workoutIds.add(workoutId)
        }
        refreshState()
    }

    override fun onBackPressed() {
        // Back closes the exercise dialog first, then the unlock dialog, and only then finishes
        // the activity.
        if (isExerciseDialogShown) {
            val dialog =
                supportFragmentManager.findFragmentByTag("DialogExerciseInfo")
            if (dialog != null && dialog is ExerciseInfoDialog) {
                dialog.dismissWithAnimation()
            }
        } else if (isUnlockDialogShown) {
            UnlockWorkoutDialogFragment.removeUnlockDialog(
                supportFragmentManager,
                false, unlockCallback
            )
        } else {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val menuInflater = menuInflater
        // Only special workouts get the menu; items are taken by position, 0 as edit and 1 as
        // reset, so the menu order must match.
        if (UnitConverter.isSpecialWorkout(workoutId)) {
            menuInflater.inflate(R.menu.menu_instruction, menu)
            val iconSize = resources.getDimensionPixelSize(R.dimen.dp_18)
            val editMenu: MenuItem? = menu?.getItem(0)
            // The icon span replaces the first of the two leading spaces (range 0 to 1), and the
            // second space keeps a gap before the text.
            val editMenuText = SpannableString(
                "  " + getString(R.string.edit_plan)
            )
            val editMenuIcon = resources.getDrawable(R.drawable.icon_course_edit, null)
            editMenuIcon?.apply {
                setBounds(0, 0, iconSize, iconSize)
                editMenuText.setSpan(ImageSpan(this, ImageSpan.ALIGN_BASELINE), 0, 1, 17)
                editMenu?.title = editMenuText
            }
            val resetMenu: MenuItem? = menu?.getItem(1)
            val resetMenuText = SpannableString(
                "  " + getString(R.string.reset_plan)
            )
            val resetMenuIcon = resources.getDrawable(R.drawable.icon_course_reset, null)
            resetMenuIcon?.apply {
                setBounds(0, 0, iconSize, iconSize)
                resetMenuText.setSpan(ImageSpan(this, ImageSpan.ALIGN_BASELINE), 0, 1, 17)
                resetMenu?.title = resetMenuText
            }
        }
        return super.onCreateOptionsMenu(menu)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Rows cannot be opened while locked; the unlock dialog opens instead.
        if (buttonState == BUTTON_STATE_UNLOCK) {
            showUnlockDialog()
            return
        }

        val fm = supportFragmentManager
        // The dialog gets the tapped position and reports time changes through
        // WorkoutTimeChangeListener; its tag "DialogExerciseInfo" is what onBackPressed and
        // trackEvent look up.
        val dialogFragment = ExerciseInfoDialog
            .newInstance(workoutVo, workoutDay, position, 0)
        dialogFragment.actionListener = WorkoutTimeChangeListener(this)
        val ft = fm.beginTransaction()
        ft.add(
            R.id.ly_fragment_container,
            dialogFragment,
            "DialogExerciseInfo"
        )
        ft.replace(
            R.id.ly_fragment_container,
            dialogFragment,
            "DialogExerciseInfo"
        )
        ft.commit()
        isExerciseDialogShown = true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu handling applies only to special workouts; for others, every item, home included,
        // goes to super.
        if (UnitConverter.isSpecialWorkout(workoutId)) {
            when (item.itemId) {
                android.R.id.home -> {
                    onBackPressed()
                    return true
                }
                R.id.edit_plan -> {
                    // Request code 20 makes onActivityResult reload the edited workout.
                    startActivityForResult(
                        Intent(
                            this@MyWorkoutInstructionActivity,
                            MyWorkoutEditActivity::class.java
                        ).apply {
                            putExtra("workout_id", workoutId)
                            putExtra("workout_day", workoutDay)
                        }, 20
                    )
                    return true
                }
                R.id.reset_plan -> {
                    try {
                        // Confirmation dialog whose OK is handled by ResetPlanClickListener; if
                        // building it fails, the error is printed and the item still counts as
                        // handled.
                        val builder = CustomAlertDialog.Builder(this)
                        builder.setTitle(
                            getString(R.string.reset_plan_confirm_1)
                        )
                        builder.setMessage(getString(R.string.reset_plan_des))
                        builder.setPositiveButton(
                            getString(R.string.action_ok),
                            ResetPlanClickListener(this, 0)
                        )
                        builder.setNegativeButton(
                            getString(R.string.action_cancel), null
                        )
                        builder.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                else -> return super.onOptionsItemSelected(item)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Redrawn on every resume, so the coach choice and the badge match settings changed
        // elsewhere.
        updateHeaderViews()
        if (pendingStart) {
            startExercise()
            pendingStart = false
        }
    }

    override fun trackEvent(event: String, vararg params: Any?) {
        // Handles only the exercise dialog close: it removes the fragment, clears the flag and
        // redraws the button. The downloading state is skipped because redrawing it with 0 would
        // reset the shown percent.
        if (event == "close_dialog_exercise_info") {
            val dialog =
                supportFragmentManager.findFragmentByTag("DialogExerciseInfo")
            if (dialog != null) {
                supportFragmentManager.beginTransaction().apply {
                    remove(dialog)
                    commit()
                }
            }
            isExerciseDialogShown = false
            if (buttonState != BUTTON_STATE_DOWNLOADING) {
                updateButtonState(buttonState, 0)
            }
        }
    }

    /** The header and toolbar views that the scroll listener (AppBarOffsetListener) changes. */
    fun findCachedView(id: Int): View? = findViewById(id)

}
