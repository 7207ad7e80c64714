package unlock

import android.app.Activity
import android.view.View
import event.UnlockEvent
import org.greenrobot.eventbus.EventBus

/**
 * The lock's "watch a video" button. The rewarded video comes from the ads SDK, which is not
 * rebuilt (its stand-in never fills), so the attempt reports no unlock.
 */
class LockTopClickListener(val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(UnlockEvent(false))
    }
}
