/*
 * Plays the video and shows the coach tips for one exercise sent by AllExerciseListActivity.
 * initParams unpacks the exercise and resolves its video URL into fields. initViews then uses
 * those fields to fill the title and tips list and to build a WebVideoPlayer inside the container.
 * onDestroy releases that player.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.setting

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.workout.base.BaseActivity
import app.debug.AllVideoActivityCallback
import app.exercise.ExerciseVo
import app.tts.AppUtils
import org.json.JSONException
import org.json.JSONObject
import app.workout.WebVideoPlayer

class AllVideoActivity : BaseActivity() {
    private var exercise: ExerciseVo? = null
    @JvmField
    var webViewHelper: WebVideoPlayer? = null
    private var videoURL: String? = ""

    override fun initParams() {
        //传递的数据
        val bundle = getIntent().getExtras()
        if (bundle != null) {
            // The extra must be present: if the bundle lacks it, casting the null result to
            // ExerciseVo throws.
            exercise = bundle.getSerializable("exerciseVo") as ExerciseVo
            val pos = bundle.getInt("pos")
        }

        videoURL = if (exercise?.videoUrl != null) {
            exercise?.videoUrl
        } else {
            ""
        }

        try {
            // A URL from the bundled localUrl asset, keyed by the exercise id as a string (id 5
            // looks up "5"), replaces the one from ExerciseVo; on a JSONException the earlier
            // value stays.
            val json = JSONObject(AppUtils.readAllJson(assets, "localUrl"))
            videoURL = json.getString("" + exercise?.id)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_all_video
    }

    override fun initViews() {
        // Nothing is shown when no exercise was unpacked.
        exercise?.let { exercise ->
            (findCachedView(R.id.tv_name) as TextView).text = "" + exercise.id + " " + exercise.name
            val tipsAdapter = TipsAdapter(exercise.coachTips)
            (findCachedView(R.id.tv_tips) as RecyclerView).setAdapter(tipsAdapter)
            (findCachedView(R.id.tv_tips) as RecyclerView).layoutManager = LinearLayoutManager(this)
            val finalVideoURL: String = videoURL.orEmpty()
            val webViewContainer = findCachedView(R.id.info_webview_container) as FrameLayout
            val dm = resources.displayMetrics
            // The screen's pixel width is converted by AppUtils.pxToDp, and 32 is subtracted
            // before it is passed as the player width.
            val width = AppUtils.pxToDp(this, dm.widthPixels)
            // When the exercise has no id, no player is created and the loadVideo call below does
            // nothing.
            webViewHelper = exercise.id?.let {
                WebVideoPlayer(
                    this,
                    it,
                    finalVideoURL,
                    "list",
                )
            }
            webViewHelper?.loadVideo(webViewContainer, width - 32, AllVideoActivityCallback(this))
        }
    }

    private val viewCache = HashMap<Int?, View?>()

    private fun findCachedView(id: Int): View? {
        var view = viewCache[id]

        if (view == null) {
            view = findViewById<View?>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the player together with the activity and clearing the field turns any later
        // ?. calls on it into no-ops.
        webViewHelper?.release()
        webViewHelper = null
    }
}
