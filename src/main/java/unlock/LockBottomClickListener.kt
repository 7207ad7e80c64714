package unlock

import android.app.Activity
import android.view.View
import app.fit.BillingHelper
import event.UnlockEvent
import org.greenrobot.eventbus.EventBus

/** The lock's purchase button: the workout unlocks for a subscriber. */
class LockBottomClickListener(val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(UnlockEvent(BillingHelper.isSubscribed()))
    }
}
