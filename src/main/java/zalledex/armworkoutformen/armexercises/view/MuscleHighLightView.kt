/*
 * Shows an exercise's thumbnail and swaps it for an inline player when tapped. Callers set the
 * exercise with setData and then call startPlayback, which resets the overlay views, loads the
 * image through ThumbLoader and wires the reload, play and retry clicks. resetToThumb releases the
 * player and restores the play icon. loadRequested stops startPlayback from running twice until
 * setData or retry clears it. playState records the stage: 0 idle, 1 after the play tap, 2 after a
 * reset.
 */
package zalledex.armworkoutformen.armexercises.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.actionplayview.ActionPlayView
import androidx.appcompat.widget.videoplayer.GymPlayer
import androidx.cardview.widget.CardView
import zalledex.armworkoutformen.armexercises.R
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import unnamed.ActionImageUtils
import unnamed.ExerciseVo
import unnamed.LayoutMuscleHighLightBinding
import unnamed.ThumbLoader
import unnamed.VideoInfoUtils
import unnamed.ViewBindingUtils
import unnamed.setOnSingleClickListener

class MuscleHighLightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val STATE_IDLE = 0
    }

    var exercise: ExerciseVo? = null
    var playState: Int = STATE_IDLE
    var player: Job? = null
    val views: LayoutMuscleHighLightBinding
    val scope: CoroutineScope
    var loadRequested = false

    /**
     * Inflates the layout unattached, adds it as a child, then looks up each required view by ID;
     * any missing ID throws through missing, so a layout that drops one fails at construction.
     */
    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.layout_muscle_high_light, this, false)
        addView(root)
        val ivDownload = ViewBindingUtils.findChildViewById(R.id.ivDownload, root) as ImageView?
            ?: root.missing(R.id.ivDownload)
        val ivLoadingIv = ViewBindingUtils.findChildViewById(R.id.ivLoadingIv, root) as ImageView?
            ?: root.missing(R.id.ivLoadingIv)
        val ivPlay = ViewBindingUtils.findChildViewById(R.id.ivPlay, root) as ImageView?
            ?: root.missing(R.id.ivPlay)
        val ivRetry = ViewBindingUtils.findChildViewById(R.id.iv_retry, root) as ImageView?
            ?: root.missing(R.id.iv_retry)
        val ivThumb = ViewBindingUtils.findChildViewById(R.id.ivThumb, root) as LottieAnimationView?
            ?: root.missing(R.id.ivThumb)
        val loadShadow = ViewBindingUtils.findChildViewById(R.id.loadShadow, root)
            ?: root.missing(R.id.loadShadow)
        val pbLoading = ViewBindingUtils.findChildViewById(R.id.pbLoading, root) as ProgressBar?
            ?: root.missing(R.id.pbLoading)
        val playerMuscle = ViewBindingUtils.findChildViewById(R.id.player_muscle, root) as ActionPlayView?
            ?: root.missing(R.id.player_muscle)
        // rlExercise is looked up only to require that it exists; it is not kept in the binding.
        ViewBindingUtils.findChildViewById(R.id.rlExercise, root) as CardView?
            ?: root.missing(R.id.rlExercise)
        val roundProgressBar = ViewBindingUtils.findChildViewById(R.id.roundProgressBar, root) as ImageView?
            ?: root.missing(R.id.roundProgressBar)
        views = LayoutMuscleHighLightBinding(
            ivDownload, ivLoadingIv, ivPlay, ivRetry, ivThumb,
            loadShadow, pbLoading, playerMuscle, roundProgressBar
        )
        // A main-thread scope that onDetachedFromWindow cancels.
        scope = CoroutineScope(Dispatchers.Main)
    }

    fun setData(exerciseVo: ExerciseVo) {
        this.exercise = exerciseVo
        // Clearing the flag lets the next startPlayback run for the new exercise.
        loadRequested = false
        player?.cancel(null)
    }

    fun startPlayback() {
        // The flag is set before the exercise null check, so a call with no exercise still blocks
        // later calls until setData or retry clears it.
        if (loadRequested) return
        loadRequested = true
        val exercise = exercise ?: return
        val views = this.views
        val roundedView = views.roundProgressBar
        val thumb = views.ivThumb
        val videoContainer = views.ivPlay
        val retryView = views.ivRetry
        val loadingIv = views.ivLoadingIv
        val playView = views.ivDownload
        // An empty failure listener keeps a failed Lottie load away from Lottie's default handler,
        // which throws.
        thumb.setFailureListener { }
        // Puts the overlays into the loading state. The spinner, shadow and thumb are shown;
        // retry, reload, ivPlay and the progress ring are hidden. Any fade running on ivDownload
        // is stopped and its alpha is restored to 1.
        views.pbLoading.visibility = VISIBLE
        views.loadShadow.visibility = VISIBLE
        views.ivThumb.visibility = VISIBLE
        retryView.visibility = GONE
        loadingIv.visibility = GONE
        videoContainer.visibility = GONE
        playView.animate().cancel()
        playView.alpha = 1f
        roundedView.clearAnimation()
        roundedView.visibility = GONE
        val loadUrl = exercise.id
        // urlVer may be null; the play tap then does nothing until a reload click fetches the info
        // again.
        var urlVer = VideoInfoUtils.getVideoInfo(loadUrl)
        val actionPlayView = views.playerMuscle
        // A new GymPlayer is attached on every startPlayback run.
        actionPlayView.setPlayer(GymPlayer(context!!))
        val loadTs = System.currentTimeMillis()
        val ctx = context
        val finalUrl = ActionImageUtils.getImageUrl(loadUrl)
        // Skipped by the loader when the hosting activity is finishing.
        ThumbLoader.loadImage(ctx, finalUrl, playView) {
            // When the image has loaded, the spinner and shadow are hidden and ivPlay is shown as
            // the play button.
            views.pbLoading.visibility = GONE
            views.loadShadow.visibility = GONE
            videoContainer.visibility = VISIBLE
        }
        // Reload re-reads the video info and shows the spinner again; it does not restart the
        // image load.
        loadingIv.setOnSingleClickListener {
            urlVer = VideoInfoUtils.getVideoInfo(loadUrl)
            loadingIv.visibility = GONE
            views.pbLoading.visibility = VISIBLE
        }
        // The play tap hides ivPlay, shows the player view and sets playState to 1.
        videoContainer.setOnClickListener {
            if (urlVer == null) return@setOnClickListener
            videoContainer.visibility = GONE
            actionPlayView.visibility = VISIBLE
            playState = 1
        }
        // Retry clears the guard first, because startPlayback returns at once while loadRequested
        // is true.
        retryView.setOnClickListener {
            loadRequested = false
            startPlayback()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the scope's job stops any coroutine in it once the view leaves the window.
        scope.cancel(null)
    }

    /**
     * Releases the player and hides it as INVISIBLE, so it keeps its layout space. It restores the
     * play icon on ivPlay without changing that view's visibility, and sets playState to 2.
     */
    fun resetToThumb() {
        val views = this.views
        val icoPlayVw: ActionPlayView = views.playerMuscle
        val imgView: ImageView = views.ivPlay
        icoPlayVw.release()
        icoPlayVw.visibility = INVISIBLE
        imgView.setImageResource(R.drawable.icon_intro_play)
        playState = 2
    }

    /**
     * Throws with the full resource name from getResourceName, such as package:id/ivPlay; the
     * Nothing return type lets each elvis branch in init type-check.
     */
    private fun View.missing(resId: Int): Nothing {
        throw NullPointerException(
            "Missing required view with ID: " +
                    resources.getResourceName(resId)
        )
    }
}
