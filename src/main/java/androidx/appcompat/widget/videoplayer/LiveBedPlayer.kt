/*
 * Player variant for ActionFrames of type 6. Otherwise it falls back to a downloaded type-6 set.
 */
package androidx.appcompat.widget.videoplayer

import android.content.Context
import com.cylalor.workouthelper.vo.ActionFrames
import java.io.File

open class LiveBedPlayer(context: Context):BaseVideoPlayer(context) {

    //===================================
    //diff
    final override fun selectFrames(frames: ActionFrames): ActionFrames? {
        // Returns the frames themselves when of type 6. Otherwise it returns the downloaded type-6
        // entry, or null.
        return if(frames.type == 6) frames
        else frames.downloadedActionFramesMap.get(6)
    }

    final override fun isFrameAvailable(context: Context, frames: ActionFrames, isMan: Boolean): Boolean {
        // Non-downloaded frames are accepted as is. A downloaded file must exist with nonzero
        // length.
        if(frames.isFromDownload) {
            val path = if(isMan) {
                frames.manPath
            } else {
                frames.womanPath
            }

            File(path).let {file->
                if(!file.exists() || file.length()==0L) {
                    return false
                }
            }
        }
        return true
    }
    //end diff
}
