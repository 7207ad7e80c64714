package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.actionplayview.ActionPlayView
import app.backup.AppContextHolder
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import zalledex.armworkoutformen.armexercises.R

/** The views of layout_muscle_high_light that the muscle page uses. */
class LayoutMuscleHighLightBinding(
    val ivDownload: ImageView,
    val ivLoadingIv: ImageView,
    val ivPlay: ImageView,
    val ivRetry: ImageView,
    val ivThumb: LottieAnimationView,
    val loadShadow: View,
    val pbLoading: ProgressBar,
    val playerMuscle: ActionPlayView,
    val roundProgressBar: ImageView
)

object ActionImageUtils {
    /** The exercise's cover image on the resource server (the setting resource_server_url). */
    @JvmStatic
    fun getImageUrl(actionId: Int): String =
        AppContextHolder.getContext().getString(R.string.resource_server_url) +
                "realpeople/man/images/white/" + actionId + "_cover"
}

object VideoInfoUtils {
    /** The exercise's video address; null when it has none. */
    @JvmStatic
    fun getVideoInfo(actionId: Int): String? =
        WorkoutUtils.getVideoUrl(AppContextHolder.getContext(), actionId).takeIf { it.isNotEmpty() }
}

object ThumbLoader {
    /**
     * Loads the image into the view; onDone runs once the load ends, loaded or failed. Nothing is
     * loaded for an activity that is finishing.
     */
    @JvmStatic
    fun loadImage(context: Context, url: String, view: ImageView, onDone: () -> Unit) {
        if ((context as? Activity)?.isFinishing == true) return
        Glide.with(context).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                onDone()
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                onDone()
                return false
            }
        }).into(view)
    }
}
