/*
 * Player variant for ActionFrames of type 3. It uses the downloaded type-3 set when the given
 * frames are another type.
 */
package androidx.appcompat.widget.videoplayer

import android.content.Context
import com.cylalor.workouthelper.vo.ActionFrames
import java.io.File

open class LivePlayer(context: Context):BaseVideoPlayer(context) {

    //===================================
    //diff
    final override fun selectFrames(frames: ActionFrames): ActionFrames? {
        // Returns the frames themselves when of type 3. Otherwise it returns
        // downloadedActionFramesMap's type-3 entry, or null.
        return if(frames.type == 3) frames
        else frames.downloadedActionFramesMap.get(3)
    }

    final override fun isFrameAvailable(context: Context, frames: ActionFrames, isMan: Boolean): Boolean {
        // Always true unless downloaded. For downloaded frames, a null path, a missing file or a
        // zero-length file makes it false.
        if(frames.isFromDownload) {
            //whether file still exists or not
            val path = if(isMan) {
                frames.manPath
            } else {
                frames.womanPath
            }

            path?.let { filePath ->
                File(filePath).let { file ->
                    if(file.exists() && file.length() != 0L) {
                        return true
                    }
                }
            }
            return false
        }
        return true
    }
    //end diff
}
