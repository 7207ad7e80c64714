/*
 * Shows a screen for choosing a replacement for one exercise in a workout plan. The exercise id
 * and flags are read lazily, and a load action goes to the view model only on a fresh start.
 * Numbered coroutine blocks started in lifecycleScope set up observers and views. The screen
 * previews the current exercise from WorkoutCache and fills a RecyclerView whose adapter maps
 * exercise items and section titles to their binders. A tap outside a focused EditText hides the
 * keyboard, and closing plays a slide-out animation.
 */
package zalledex.armworkoutformen.armexercises.ui.editplan

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.workout.framework.widget.FixedLinearLayoutManager
import kotlinx.coroutines.launch
import unnamed.ActivityCallback
import unnamed.ActivityFlags
import unnamed.ActivityWorkoutReplaceBinding
import unnamed.BaseActivity
import unnamed.ExercisePreviewHelper
import unnamed.ItemTypeAdapter
import unnamed.ListItemDecoration
import unnamed.LoadExerciseAction
import unnamed.NavigationBarHelper
import unnamed.PreviewConfig
import unnamed.ReplaceExerciseCallback
import unnamed.ReplaceExerciseInitBlock
import unnamed.ReplaceExerciseItem
import unnamed.ReplaceExerciseItemBinder
import unnamed.ReplaceExerciseLaunchBlock
import unnamed.ReplaceExerciseLazyInit
import unnamed.SectionTitleBinder
import unnamed.SectionTitleItem
import unnamed.StatusBarHelper
import unnamed.SystemUiHelper
import unnamed.ViewBindingDelegate
import unnamed.ViewBindingFactory
import unnamed.WorkoutCache

class ReplaceExerciseActivity : BaseActivity() {

    val vm: ReplaceExerciseVM by viewModels()
    val adapter: ItemTypeAdapter = ItemTypeAdapter()
    val headerAdapter: ItemTypeAdapter = ItemTypeAdapter()
    val binding = ViewBindingDelegate(0, ViewBindingFactory(1, 24))
    /**
     * Read on first access; initView finishes the activity when this is negative, before any
     * status bar or list setup runs.
     */
    val workoutId: Int by lazy { ReplaceExerciseLazyInit(this, 1).invoke() as Int }
    val flags: ActivityFlags by lazy { ReplaceExerciseLazyInit(this, 0).invoke() as ActivityFlags }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the lazy value as soon as the activity is created.
        flags
    }

    override fun initObservers() {
        // Each launch passes a different index to ReplaceExerciseLaunchBlock, which picks the work
        // to run. The seven coroutines run side by side and are cancelled with the activity's
        // lifecycle.
        lifecycleScope.launch(block = ReplaceExerciseLaunchBlock(this, null, 0))
        lifecycleScope.launch(block = ReplaceExerciseLaunchBlock(this, null, 1))
        lifecycleScope.launch(block = ReplaceExerciseLaunchBlock(this, null, 2))
        lifecycleScope.launch(block = ReplaceExerciseLaunchBlock(this, null, 3))
        lifecycleScope.launch(block = ReplaceExerciseLaunchBlock(this, null, 4))
        lifecycleScope.launch(block = ReplaceExerciseLaunchBlock(this, null, 5))
        lifecycleScope.launch(block = ReplaceExerciseLaunchBlock(this, null, 6))
    }

    override fun getLayoutId(): Int = R.layout.activity_workout_replace

    override fun initData(savedInstanceState: Bundle?) {
        // The view model from viewModels() survives configuration changes, so the load is sent
        // only when there is no saved state. This avoids reloading after a rotation.
        if (savedInstanceState == null) {
            this.vm.dispatch(LoadExerciseAction(this.workoutId))
        }
        val vm = this.vm
        // The last argument tells the block whether the activity was restored from saved state.
        vm.viewModelScope.launch(block = ReplaceExerciseInitBlock(0, null, vm, savedInstanceState != null))
    }

    override fun initView() {
        if (this.workoutId < 0) {
            finish()
            return
        }
        StatusBarHelper.setup(this)
        NavigationBarHelper.setup(this)
        SystemUiHelper.setLightStatusBar(this, false)
        // Index 7 continues view setup in a coroutine, after the system bars are configured.
        lifecycleScope.launch(block = ReplaceExerciseLaunchBlock(this, null, 7))
    }

    // Hides the keyboard when a touch lands outside the focused EditText.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Action 0 is MotionEvent.ACTION_DOWN, so the check runs once per gesture, not on every
        // move.
        if (ev.action == 0) {
            val view = currentFocus
            if (view != null && view is EditText) {
                val location = intArrayOf(0, 0)
                view.getLocationInWindow(location)
                val left = location[0]
                val top = location[1]
                val bottom = top + view.getHeight()
                val right = left + view.getWidth()
                // Window coordinates are compared with strict bounds, so a touch on the edge
                // counts as outside. For a field at (100, 200) sized 300x50, a touch at (150, 220)
                // keeps the keyboard, while (50, 220) or (150, 250) hides it.
                if (ev.x > left.toFloat() && ev.x < right.toFloat() && ev.y > top.toFloat() && ev.y < bottom.toFloat()) {
                } else {
                    val currentFocus = getCurrentFocus()
                    if (currentFocus != null) {
                        val inputManager = currentFocus.getContext().getSystemService("input_method") as InputMethodManager
                        inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0)
                        // Clearing focus stops the next ACTION_DOWN from testing this field again
                        // until the user taps it.
                        currentFocus.clearFocus()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so it applies to this exit. The enter animation is 0,
        // meaning none.
        overridePendingTransition(0, R.anim.anim_bottom_sheet_slide_out)
    }

    suspend fun showExerciseInfo() {
        // With no cached workout, the header is left as it is.
        val workout = WorkoutCache.getWorkout() ?: return
        val actionId = this.workoutId
        val action = workout.dataList.firstOrNull { it.actionId == actionId }
        val exercise = workout.exerciseVoMap[actionId]
        val frames = workout.actionFramesMap[actionId]
        // Both the list entry and the exercise data are needed to fill the header. Frames are
        // optional and only gate the animated preview.
        if (action != null && exercise != null) {
            val views = vb
            val imageView = views.ivAction
            val actionPlayView = views.actionPlayView
            val lottieView = views.lottieView
            // Wraps the title in directional isolate marks.
            val title = "\u2066${getString(2131951935, exercise.name)}\u2069"
            views.tvTitle.text = title
            // The play view is shown and the other two views are hidden before the helper decides
            // which one to use.
            lottieView.visibility = View.GONE
            actionPlayView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
            if (frames != null) {
                val previewItems = PreviewConfig.items
                ExercisePreviewHelper.showPreview(applicationContext, actionId, frames, lottieView, actionPlayView, imageView)
            }
        }
    }

    suspend fun initExerciseList() {
        val recyclerView = vb.recyclerView
        recyclerView.layoutManager = FixedLinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Index -1 appends the decoration after any that are already attached.
        recyclerView.addItemDecoration(ListItemDecoration(recyclerView, ReplaceExerciseCallback(this, 7)), -1)
        val workout = WorkoutCache.getWorkout()
        val itemBinder = ReplaceExerciseItemBinder(workout, ActivityCallback(this, 12), ReplaceExerciseCallback(this, 8))
        // Registering the binder as an observer lets it follow the activity's lifecycle events.
        lifecycle.addObserver(itemBinder)
        // The adapter picks the binder for each row by the item's class.
        adapter.register(ReplaceExerciseItem::class.java, itemBinder)
        adapter.register(SectionTitleItem::class.java, SectionTitleBinder())
    }

    /**
     * The binding is created on first access through the delegate declared above.
     */
    val vb: ActivityWorkoutReplaceBinding by binding

    companion object
}
