/*
 * Shows the details of one exercise in a workout: it loads the workout, picks the action at the
 * index passed in the intent, and fills a header with name, value and position, a pager of
 * preview, muscle and video pages, focus areas and, for English, tips on mistakes and breathing.
 * initView inflates the page views and launches initContent; initContent runs loadExerciseData,
 * which uses loadWorkoutData and then showAction, before it wires up the pager. showAction runs
 * again whenever the action changes, for example after replaceAction, and it rebuilds its fields
 * from actionList and actionIndex. exitState makes sure the slide-out exit runs only once. A
 * configuration change or a restored instance ends the screen.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exerciseinfo

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.actionplayview.ActionPlayView
import androidx.appcompat.widget.actionplayview.BaseActionPlayer
import androidx.constraintlayout.widget.ConstraintLayout
import com.cylalor.workouthelper.vo.ActionListVo
import com.cylalor.workouthelper.vo.WorkoutVo
import androidx.lifecycle.lifecycleScope
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.view.MuscleHighLightView
import com.airbnb.lottie.LottieAnimationView
import com.zaldadex.workout.framework.widget.ArmLivePlayer
import com.zaldadex.workout.framework.widget.NestScrollViewWithListener
import com.zaldadex.workout.framework.widget.PowerfulDecoration
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONArray
import unnamed.ActionListUtils
import actionpreview.ActionPreviewHelper
import unnamed.ActionViewUtils
import unnamed.ActivityExerciseInfoBinding
import analytics.Analytics as AnalyticsTracker
import unnamed.AppPrefs
import unnamed.AssetUtils
import unnamed.BaseActivity
import unnamed.ClickUtils
import unnamed.DimenUtils
import unnamed.EventLogger
import unnamed.ExcludedMuscleIds
import unnamed.ExerciseDetailVo
import unnamed.ExerciseInfoAnimatorUpdateListener
import unnamed.ExerciseInfoClickAction
import unnamed.ExerciseInfoClickListener
import unnamed.ExerciseInfoLazyInit
import unnamed.ExerciseInfoPagerAdapter
import unnamed.ExerciseInfoTabListener
import unnamed.ExerciseInfoTask
import unnamed.ExerciseTips
import unnamed.ExitAnimatorListener
import unnamed.InfoVideoPlayer
import locale.LocaleConfig as LanguageManager
import unnamed.LiveActionIds
import unnamed.LocaleUtils
import unnamed.Logger
import unnamed.LottieGuideListener
import unnamed.PagerPageChangeListener
import unnamed.StatusBarHelper
import unnamed.TabIndicatorConfig
import unnamed.TipsAdapter
import unnamed.ViewBindingProperty
import unnamed.WindowUtils
import unnamed.WorkoutRepository

class ExerciseInfoActivity : BaseActivity() {

    /**
     * True when the current action's unit is "s". showAction sets it. It switches the value label
     * to seconds, shows the time with an "s" suffix and hides the each-side hint.
     */
    private var hasLoaded: Boolean = false
    private var actionNameText: String? = null
    private var introText: String? = null

    private var actionPlayView: ActionPlayView? = null
    private var loadingView: LottieAnimationView? = null
    private var placeholderView: ImageView? = null
    private var lottieView: LottieAnimationView? = null
    private var guideMaskView: View? = null
    private var scrollView: NestScrollViewWithListener? = null
    private var slideAnimator: ValueAnimator? = null
    private var replaceView: View? = null

    /**
     * loadExerciseData fills this from the copied workout. replaceAction fills it from the view
     * model.
     */
    private var actionList: List<ActionListVo> = mutableListOf()
    private var currentAction: ActionListVo? = null
    internal var currentExerciseVo: ExerciseDetailVo? = null

    /**
     * Set only in loadExerciseData, to the size of the list. It bounds actionIndex in showAction
     * and marks the last index, which dims the next button.
     */
    internal var actionCount: Int = 0
    /**
     * Starts from the "action_index" extra, with 0 as default. It is shown 1-based, so index 0 of
     * 5 reads "1" over "/5".
     */
    internal var actionIndex: Int = 0

    /**
     * Built in loadWorkoutData by calling originWorkoutVo.copy with the data list passed through
     * ActionListUtils.copy. showAction reads the exercise map from it.
     */
    private var workoutVo: WorkoutVo? = null

    lateinit var detailView: View

    lateinit var videoView: View

    lateinit var previewView: View

    private var webViewContainer: ViewGroup? = null

    private var backButton: View? = null
    private var actionNameView: TextView? = null
    private var introView: TextView? = null
    private var eachSideView: TextView? = null
    private var actionValueEditLayout: View? = null

    private var nativeAdLayout: ViewGroup? = null
    private var mainContainer: ConstraintLayout? = null

    /**
     * Holds 0 or 2. loadExerciseData sets 2 when checkStatusLazy yields true, and closeVideoPlayer
     * resets it to 0. When it is 2, showAction calls releasePlayerIfChanged. It is also returned
     * under "check_status" when the configuration changes.
     */
    private var checkStatus: Int = 0
    internal var actionPlayer: InfoVideoPlayer? = null

    /**
     * Read from the "from" extra, with 0 as default. Values 16, 17, 18 and 19 choose navigation,
     * logging and view-model publishing below.
     */
    val fromType by lazy {
        intent.getIntExtra("from", 0)
    }
    private var exerciseName: String? = null
    private val TAG = "ExerciseInfoActivity"

    /**
     * onBackPressed reads it: at 0 it starts the exit animation, at STATE_EXITING it does nothing,
     * and at STATE_ANIMATING_OUT it falls through to the default back handling.
     */
    private var exitState = 0
    private val STATE_EXITING = 1
    private val STATE_ANIMATING_OUT = 2

    val muscleView: MuscleHighLightView by lazy {
        MuscleHighLightView(this)
    }

    /**
     * Ordered pager pages: preview, then the optional muscleView, then videoView. It holds either
     * 2 or 3 entries, and updatePages relies on that size and order.
     */
    internal val pageViews = ArrayList<View>()
    private val pagerAdapter = ExerciseInfoPagerAdapter(this, 0)
    private val tabSelectedListener = ExerciseInfoTabListener(this, 0)

    private val originWorkoutVoLazy = lazy(ExerciseInfoLazyInit(this, 1))

    val originWorkoutVo: WorkoutVo?
        get() = originWorkoutVoLazy.value as WorkoutVo?

    private val checkStatusLazy = lazy(ExerciseInfoLazyInit(this, 3))

    init {
        // 这两个 lazy 只创建，不读取
        lazy(ExerciseInfoLazyInit(this, 4))
        lazy(ExerciseInfoLazyInit(this, 5))
    }

    companion object {
        var lastOpenTime = 0L

        const val EXTRA_WORKOUT = "workout_vo"
        const val EXTRA_IS_TIME = "is_time"

        /** Opens the exercise at actionIndex of the workout, for a result under requestCode. */
        fun start(activity: Activity, workoutVo: WorkoutVo, actionIndex: Int, requestCode: Int, from: Int = 0, isTime: Boolean = false) {
            // Passes the workout, the index, the from code and isTime as extras.
            // overridePendingTransition(0, 0) turns off the open transition.
            val intent = Intent(activity, ExerciseInfoActivity::class.java)
            intent.putExtra(EXTRA_WORKOUT, workoutVo)
            intent.putExtra("action_index", actionIndex)
            intent.putExtra("from", from)
            intent.putExtra(EXTRA_IS_TIME, isTime)
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Cancelled in onDestroy.
     */
    private val mScope = CoroutineScope(Dispatchers.Main)

    private val actionHelper by lazy {
        ActionPreviewHelper()
    }

    private val viewModel: ExerciseInfoViewModel by viewModels()

    val binding: ActivityExerciseInfoBinding by ViewBindingProperty(0) { view: View ->
        ActivityExerciseInfoBinding.bind(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exercise_info
    }

    override fun initView() {
        WindowUtils.setLandscapeMode(this, false)

        // 初始化 View
        videoView = LayoutInflater.from(this).inflate(R.layout.layout_info_video, null)
        previewView = LayoutInflater.from(this).inflate(R.layout.layout_info_preview, null)

        actionPlayView = previewView.findViewById(R.id.action_play_view)
        loadingView = previewView.findViewById(R.id.loading_view)
        placeholderView = previewView.findViewById(R.id.iv_place_holder)

        // 从 videoView 中查找 webView 容器
        webViewContainer = videoView.findViewById(R.id.info_webview_container)

        backButton = findViewById(R.id.info_btn_back)
        actionNameView = findViewById(R.id.info_tv_action_name)
        introView = findViewById(R.id.info_tv_introduce)
        nativeAdLayout = findViewById(R.id.info_native_ad_layout)
        mainContainer = findViewById(R.id.info_main_container)
        detailView = findViewById(R.id.info_main_detail_container)
        lottieView = findViewById(R.id.lottie_view)
        guideMaskView = findViewById(R.id.guideMask)
        scrollView = findViewById(R.id.scrollview)
        replaceView = findViewById(R.id.layoutReplace)
        eachSideView = findViewById(R.id.tvEachSide)
        actionValueEditLayout = findViewById(R.id.layoutActionValueEdit)

        binding.viewOutside.setOnClickListener { view: View ->
            exitWithAnimation()
        }
        backButton?.setOnClickListener(ExerciseInfoClickListener(this, 0))
        replaceView?.let { ClickUtils.setThrottleClick(it, ExerciseInfoClickAction(this, 0)) }

        // initContent suspends while the workout loads, so it runs in lifecycleScope, which is
        // tied to this activity's lifecycle.
        lifecycleScope.launch { this@ExerciseInfoActivity.initContent() }
    }

    private suspend fun initContent() {
        // If any data is missing, the screen closes without setting a result.
        if (!loadExerciseData()) {
            finish()
            return
        }
        // Posting to the main looper runs the task after the current message, so it comes after
        // the setup below.
        Handler(Looper.getMainLooper()).post(ExerciseInfoTask(this, 4))

        this.exitState = 0
        // With a limit of 2, every page within two of the current one stays alive. That covers all
        // three pages.
        binding.viewPager.setOffscreenPageLimit(2)
        binding.viewPager.setAdapter(this.pagerAdapter)
        binding.viewPager.addOnPageChangeListener(PagerPageChangeListener(this, 2))
        updatePages(true)
        updateFocusArea()
        // fromType 18 or 19 shows the previous and next navigation. The same set chooses "exelist"
        // over "inprocess" as the logged source.
        if (listOf(18, 19).contains(this.fromType)) {
            binding.layoutNavigation.setVisibility(View.VISIBLE)
        }
        ClickUtils.setThrottleClick(binding.ivPrevious, ExerciseInfoClickAction(this, 1))
        ClickUtils.setThrottleClick(binding.ivNext, ExerciseInfoClickAction(this, 2))
        this.updateFocusAreaView()
        EventLogger.log(
            "exe_description_show",
            arrayOf(if (listOf(18, 19).contains(this.fromType)) "exelist" else "inprocess"),
            "&",
            false
        )
        // The guide shows once, only for English. The flag is saved before the animation plays, so
        // closing the screen mid-animation still counts as shown.
        if (LocaleUtils.getLanguage(LanguageManager.currentLocale) == "en" && !AppPrefs.exerciseGuideShown) {
            AppPrefs.exerciseGuideShown = true
            this.lottieView?.setVisibility(View.VISIBLE)
            this.guideMaskView?.setVisibility(View.VISIBLE)
            this.lottieView?.playAnimation()
            this.lottieView?.addAnimatorListener(LottieGuideListener(this, 7))
        }
        // 仅取一次 ViewModel，结果不使用
        viewModel
    }

    /**
     * Swaps the action at the current index for the workout entry whose actionId equals replaceId,
     * then redraws. It takes the list and index from the view model, which showAction fills only
     * for fromType 16, 18 or 19. Any missing value makes it return without a change. The log
     * records the old id and the new id.
     */
    private suspend fun replaceAction(replaceId: Int) {
        actionList = viewModel.actionListData.value ?: return
        actionIndex = viewModel.actionIndexData.value
            ?: return
        val t = actionList.getOrNull(actionIndex)
            ?: return
        val prevId = t.actionId
        val wvo = WorkoutRepository.loadWorkout()
            ?: return
        val vo1 = wvo.getDataList().firstOrNull { it.actionId == replaceId } ?: return

        ActionListUtils.replace(t, vo1, false)
        showAction()
        // The muscle page is reset and the pager goes back to page 0 before updatePages decides
        // whether the muscle page stays.
        muscleView.resetToThumb()
        binding.viewPager.setCurrentItem(0)
        updatePages(false)
        EventLogger.log("replace_success", arrayOf(prevId, replaceId), "&", false)
    }

    /**
     * Copies the cached fields into the header. For a reps action with time 30 and eachSide true,
     * the value is "15". For unit "s" and time 30, it is "30s". With no currentAction, it is
     * empty. The previous and next buttons are dimmed to 0.5 at the first and last index.
     */
    internal fun updateFocusArea() {
        actionNameView?.setText(actionNameText)
        binding.tvValueLabel.setText(getString(if (hasLoaded) R.string.balance_leg_seconds else R.string.x_reps))
        val n = binding.tvValue
        n.setText(
            currentAction?.run {
                if (hasLoaded) "${time}s" else if (currentExerciseVo?.eachSide == true) (time / 2).toString() else time.toString()
            }.orEmpty()
        )
        introView?.setText(introText)
        binding.tvIndex.setText((actionIndex + 1).toString())
        binding.tvTotal.setText("/$actionCount")

        binding.ivPrevious.setAlpha(if (actionIndex == 0) 0.5f else 1.0f)
        binding.ivNext.setAlpha(if (actionIndex == actionCount - 1) 0.5f else 1.0f)
    }


    /**
     * Hides the focus-area title and view when the exercise has neither primary nor secondary
     * areas. If currentExerciseVo is null, both stay visible and null goes to setData.
     */
    private fun updateFocusAreaView() {
        val nScrollLayout = binding.tvFocusAreaTitle
        val focusAreaView = binding.focusAreaView


        if (currentExerciseVo != null &&
            currentExerciseVo?.focusArea?.primaryAreas.isNullOrEmpty() &&
            currentExerciseVo?.focusArea?.secondaryAreas.isNullOrEmpty()
        ) {
            nScrollLayout.setVisibility(View.GONE)
            focusAreaView.setVisibility(View.GONE)
            return
        }
        nScrollLayout.setVisibility(View.VISIBLE)
        focusAreaView.setVisibility(View.VISIBLE)
        focusAreaView.setData(currentExerciseVo)
    }

    /**
     * With rebuildAll, it builds the page list from scratch. Otherwise it inserts or removes only
     * the muscle page at index 1, based on the size of 2 or 3. The muscle page is kept unless the
     * exercise id is in both ExcludedMuscleIds.primary and ExcludedMuscleIds.secondary.
     * initViewPager follows every adapter change so the tabs match the new page count.
     */
    fun updatePages(rebuildAll: Boolean) {
        val o = pagerAdapter
        val l = pageViews

        if (rebuildAll) {
            l.clear()
            l.add(previewView)

            if (currentExerciseVo?.let { !ExcludedMuscleIds.primary.contains(it.id) || !ExcludedMuscleIds.secondary.contains(it.id) } == true) {
                l.add(this.muscleView)
                muscleView.setData(currentExerciseVo!!)
            }
            l.add(videoView)
            o.notifyDataSetChanged()
            initViewPager()
        } else {
            if (currentExerciseVo?.let { !ExcludedMuscleIds.primary.contains(it.id) || !ExcludedMuscleIds.secondary.contains(it.id) } == true) {
                // Only two pages means the muscle page is missing, so it goes in at index 1,
                // between preview and video.
                if (l.size == 2) {
                    l.add(1, this.muscleView)
                    o.notifyDataSetChanged()
                    initViewPager()
                } else {
                    // The muscle page is already present, so only the selection resets.
                    binding.viewPager.setCurrentItem(0)
                }
                muscleView.setData(currentExerciseVo!!)
                return
            }
            // A muscle page that is no longer wanted is removed. After the removal, index 1 should
            // be videoView, which the log checks.
            if (l.size == 3) {
                l.removeAt(1)
                if (l[1] == videoView) {
                    Logger.tag("videoView")
                    Logger.debug(",\"true\"")
                }
                o.notifyDataSetChanged()
                initViewPager()
                return
            }
            // Reached when the page list already has no muscle page.
            binding.viewPager.setCurrentItem(0)
        }
    }

    /**
     * Loads the workout from the repository and sets each frame entry's type: 0 for ids in
     * nonLiveIds, otherwise 3 when the live-action preference is on and 0 when it is off. The
     * frame and exercise maps are then merged into originWorkoutVo, and same keys are overwritten.
     * If loading returns null, workoutVo stays unset and loadExerciseData fails.
     */
    private suspend fun loadWorkoutData() {
        val vo1 = WorkoutRepository.loadWorkout()
            ?: return

        val originalDataList = vo1.getExerciseVoMap()
        val actionFramesMap = vo1.getActionFramesMap()
        val m = if (AppPrefs.useLiveAction()) 3 else 0
        for ((key, value) in vo1.getActionFramesMap()) {
            if (LiveActionIds.nonLiveIds.contains(key)) {
                value.setType(0)
            } else {
                value.setType(m)
            }
        }
        originWorkoutVo?.let {
            it.getActionFramesMap().putAll(actionFramesMap)
            it.getExerciseVoMap().putAll(originalDataList)
        }


        workoutVo = originWorkoutVo?.copy(originWorkoutVo?.getDataList()?.let { ActionListUtils.copy(it) })
    }

    /**
     * Returns false, which leads initContent to finish, when the origin workout, the copy or its
     * list is missing, or the index is out of range, or the action or its exercise is null. With 4
     * actions and index 4, it returns false.
     */
    private suspend fun loadExerciseData(): Boolean {
        if (originWorkoutVo == null) return false
        loadWorkoutData()
        val vo = workoutVo ?: return false
        val l2 = vo.getDataList() ?: return false
        actionList = l2
        actionIndex = this.intent.getIntExtra("action_index", 0)
        if (actionIndex in 0 until actionList.size) {
            currentAction = actionList.get(actionIndex)
            actionCount = actionList.size
            if (currentAction == null) return false

            currentExerciseVo = workoutVo?.getExerciseVoMap()?.get(currentAction?.actionId ?: 0)
            if (currentExerciseVo == null) return false

            // checkStatus is decided before showAction, because showAction reads it.
            checkStatus = if (checkStatusLazy.value as Boolean) 2 else 0

            showAction()
            return true
        }
        return false
    }

    /**
     * Does nothing once the activity is finishing or destroyed. Otherwise it stops and releases
     * the player, drops the reference and hides the native ad layout.
     */
    fun closeVideoPlayer() {
        if (!isFinishing && !isDestroyed) {
            checkStatus = 0
            if (actionPlayer != null) {
                actionPlayer?.stop()
                actionPlayer?.release()
                actionPlayer = null
            }
            nativeAdLayout?.setVisibility(View.GONE)
        }
    }

    /**
     * Rebuilds everything for actionList[actionIndex]. It sets the name, the unit mode and the
     * each-side hint, publishes to the view model, refreshes the header, drives the preview
     * player, and fills the focus areas, the muscle view and the tips. An index outside 0 until
     * actionCount, a null action or a missing exercise ends it early, and the screen keeps what it
     * showed before.
     */
    internal fun showAction() {
        val localActionCount = actionCount
        if (actionIndex in 0 until localActionCount) {
            currentAction = actionList.get(actionIndex)
            if (currentAction == null) return
            val exerciseVoMap = workoutVo!!.getExerciseVoMap() ?: return
            currentExerciseVo = exerciseVoMap.get(currentAction?.actionId ?: 0) ?: return
            exerciseName = currentExerciseVo?.name
            hasLoaded = TextUtils.equals(currentAction?.unit, "s")
            // The each-side hint shows only for non-timed exercises marked eachSide. The text is
            // wrapped in parentheses and lowercased with Locale.ROOT.
            if (currentExerciseVo?.eachSide != true || hasLoaded) {
                eachSideView?.setText("")
            } else {
                val lowercase = this.getString(R.string.x_each_side).lowercase(Locale.ROOT)
                eachSideView?.setText("($lowercase)")
            }

            // replaceAction reads these view-model values, so replacement works only for these
            // from codes.
            if (listOf(16, 18, 19).contains(this.fromType)) {
                viewModel.currentActionData.value = currentAction
                viewModel.actionIndexData.value = actionIndex
                eachSideView?.post(ExerciseInfoTask(this, 2))
            }
            actionNameText = currentExerciseVo?.name.toString()
            introText = currentExerciseVo?.description

            updateFocusArea()
            // When checkStatus is 2, a player left over from a different action is released before
            // the new one shows.
            if (checkStatus == 2) {
                releasePlayerIfChanged()
            }

            val actionId = currentAction?.actionId
            // 仅取一次 helper，结果不使用
            actionHelper
            val originVo = originWorkoutVo
            val playView = actionPlayView
            val loading = loadingView
            val placeholder = placeholderView
            if (actionId != null && originVo != null && playView != null) {
                val frames = originVo.getActionFramesMap().get(actionId)
                if (frames != null) {
                    // The live path runs when the preference is on and the id is not excluded.
                    // Every other case goes to ActionViewUtils.playAction with the loading and
                    // placeholder views.
                    if (AppPrefs.useLiveAction() && !LiveActionIds.nonLiveIds.contains(actionId)) {
                        if (placeholder != null) {
                            var player: BaseActionPlayer? = null
                            val currentPlayer = playView.getPlayer()
                            // A player of another type is released and cleared. An existing
                            // ArmLivePlayer is reused, so that frames for the new action replace
                            // the old ones in the same player.
                            if (currentPlayer != null && currentPlayer !is ArmLivePlayer) {
                                currentPlayer.release()
                                playView.removeAllViews()
                                playView.setPlayer(null)
                            } else {
                                player = currentPlayer
                            }
                            if (player == null) {
                                player = ArmLivePlayer(this)
                                playView.setPlayer(player)
                            }
                            (player as ArmLivePlayer).showFrames(frames)
                            loading?.setVisibility(View.GONE)
                        }
                    } else {
                        ActionViewUtils.playAction(this, actionId, frames, loading, playView, placeholder)
                    }
                }
            }

            updateFocusAreaView()
            muscleView.setData(currentExerciseVo!!)

            val tipsGroup = binding.groupTips
            val notesList = binding.rvNotes
            val mistakesList = binding.rvMistakes
            // Tips exist only for English. Each call reads the asset and parses the whole JSON
            // array into a map keyed by actId. A parse error is printed, and the entries read
            // before it are kept.
            if (LocaleUtils.getLanguage(LanguageManager.currentLocale) == "en") {
                val exerciseId = currentExerciseVo!!.id
                val map = LinkedHashMap<Int, ExerciseTips>()
                val s = AssetUtils.readText(assets, "files/exercise_ext_info_en")
                try {
                    val array = JSONArray(s)
                    val length = array.length()
                    for (i in 0 until length) {
                        val jsonObject = array.getJSONObject(i)
                        val actId = jsonObject.getInt("actId")
                        map.put(
                            actId,
                            ExerciseTips(actId, jsonObject.getString("mistakeTips"), jsonObject.getString("breathTips"))
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val tips = map.get(exerciseId)
                // An exercise with no matching tips entry hides the whole tips group.
                if (currentExerciseVo != null && tips != null) {
                    tipsGroup.setVisibility(View.VISIBLE)
                    // The decoration is added only when the list has none, so repeated showAction
                    // calls don't stack spacing.
                    if (mistakesList.getItemDecorationCount() == 0) {
                        val decoration = PowerfulDecoration(this)
                        val space = DimenUtils.toPixelInt(DimenUtils.dp(14))
                        decoration.edgeSpace = 0
                        decoration.itemSpace = space
                        mistakesList.addItemDecoration(decoration, -1)
                    }
                    val mistakesAdapter = TipsAdapter(R.layout.item_common_mistakes, 0)
                    // Tips are split on blank lines, so "A\n\nB" gives two items.
                    mistakesAdapter.setNewData(ArrayList(tips.mistakeTips.split("\n\n")))
                    mistakesList.setAdapter(mistakesAdapter)
                    if (notesList.getItemDecorationCount() == 0) {
                        val decoration = PowerfulDecoration(this)
                        val space = DimenUtils.toPixelInt(DimenUtils.dp(14))
                        decoration.edgeSpace = 0
                        decoration.itemSpace = space
                        notesList.addItemDecoration(decoration, -1)
                    }
                    val notesAdapter = TipsAdapter(R.layout.item_notes, 1)
                    notesAdapter.setNewData(ArrayList(tips.breathTips.split("\n\n")))
                    notesList.setAdapter(notesAdapter)
                } else {
                    tipsGroup.setVisibility(View.GONE)
                }
            } else {
                tipsGroup.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Sets STATE_EXITING so that more back presses are ignored. It fades a value from 127 to 0
     * over 300 ms and slides detailView down by the screen height over the same 300 ms.
     * ExitAnimatorListener handles the end.
     */
    private fun exitWithAnimation() {
        exitState = STATE_EXITING

        val alphaAnimator = ValueAnimator.ofInt(127, 0).apply {
            duration = 300
            addUpdateListener(ExerciseInfoAnimatorUpdateListener(this@ExerciseInfoActivity, 1))
        }
        alphaAnimator.start()

        detailView.animate()
            .translationY(resources.displayMetrics.heightPixels.toFloat())
            .setDuration(300)
            .setListener(ExitAnimatorListener(this, 1))
            .start()
    }

    /**
     * Turns off the closing transition, matching the open in start.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }


    /**
     * Clicks are not logged when fromType is 17.
     */
    fun logDetailClick(type: String) {
        if (listOf(17).contains(this.fromType)) {
            return
        }
        AnalyticsTracker.logEvent(this.getApplicationContext(), "exercise_details_click", type)
    }

    /**
     * Removes the listener before adding it, so that repeated calls from updatePages don't
     * register it twice. Then it selects the first tab and binds the tab layout to the pager.
     */
    fun initViewPager() {
        TabIndicatorConfig.size = DimenUtils.dpInt(14)
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        binding.tabLayout.getTabAt(0)?.select()
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        Handler(Looper.getMainLooper()).post(ExerciseInfoTask(this, 1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Handles a replacement result: request 301 with result 1000. A missing "action_id" is
        // read as -1 and ignored.
        if (requestCode == 301 && resultCode == 1000) {
            val intExtra = intent?.getIntExtra("action_id", -1) ?: -1
            if (intExtra != -1) {
                lifecycleScope.launch { replaceAction(intExtra) }
            }
        }
    }

    override fun onBackPressed() {
        when (exitState) {
            STATE_EXITING -> {
                // 正在执行退出动画，不做任何操作
            }

            STATE_ANIMATING_OUT -> {
                super.onBackPressed()
            }

            0 -> {
                // 正常状态，执行退出动画
                exitWithAnimation()
            }
        }
    }


    /**
     * Applies the new orientation and the app locale to the resources. It then returns result 101
     * with the check status and the from code, and closes the screen instead of relaying out.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        Logger.tag(TAG)
        Logger.info("onConfigurationChanged: orientation=" + configuration.orientation)
        val resources = this.getResources()
        resources.configuration.orientation = configuration.orientation
        resources.configuration.locale = LanguageManager.currentLocale
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        super.onConfigurationChanged(configuration)
        val intent = Intent()
        val bundle = Bundle()
        bundle.putInt("check_status", checkStatus)
        bundle.putInt("from", fromType)
        intent.putExtras(bundle)
        setResult(101, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance is finished at once rather than rebuilt. Status-bar setup runs only
        // on a fresh start.
        if (savedInstanceState != null) {
            finish()
        } else {
            StatusBarHelper.setLightMode(this, true)
            StatusBarHelper.setTranslucent(this)
        }
    }

    /**
     * Cancels the scope, releases the player and stops running animations. Reading detailView
     * throws if it was never assigned, and the catch logs that.
     */
    override fun onDestroy() {
        super.onDestroy()
        mScope.cancel()

        // 仅取一次 helper，结果不使用
        actionHelper

        actionPlayer?.let {
            it.release()
            this.actionPlayer = null
        }

        try {
            detailView.animate().cancel()
        } catch (th: Throwable) {
            Logger.error(th)
        }

        slideAnimator?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // 仅取一次 helper，结果不使用
        actionHelper
        // Only pauses the player. The player is released in onDestroy or closeVideoPlayer.
        actionPlayer?.let { it.pause() }
    }

    override fun onResume() {
        try {
            super.onResume()
            if (checkStatus == 0) {
                // 仅取一次 helper，结果不使用
                actionHelper
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Compares the current action id with the player's id, and a null player counts as null. When
     * they differ, it releases the player and posts a task on the web view container. When both
     * are null, nothing happens.
     */
    fun releasePlayerIfChanged() {
        val actionId = currentAction?.actionId
        if (actionId != actionPlayer?.actionId) {
            actionPlayer?.release()
            actionPlayer = null
            webViewContainer?.post(ExerciseInfoTask(this, 0))
        }
    }

    override fun onStop() {
        super.onStop()
        // 仅取一次 muscleView，结果不使用
        muscleView
    }
}
