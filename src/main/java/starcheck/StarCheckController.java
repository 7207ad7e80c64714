/*
 * Drives a row of StarCheckView items in two ways: setCheckedUpTo updates every view at once up to
 * an index, while playStep walks views one by one, calling setPosition and c on each and posting a
 * delayed handler message for the next index. Each what=1 message carries the next start in arg1,
 * the end in arg2 and the animation flag in obj. setCheckedUpTo removes pending messages to stop a
 * running walk, and when a walk runs out the last view gets an animation-end listener.
 */
package starcheck;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.widget.StarCheckView;

import java.util.List;

public class StarCheckController {

    private static final long DELAY_TIME = 160L;

    public List<StarCheckView> views;
    public Handler handler;

    /**
     * -1 means no index has been set yet, so a first setCheckedUpTo(-1) returns false.
     */
    public int checkedIndex = -1;

    public boolean animating = false;

    public ObjectAnimator animator;

    public StarCheckController(List<StarCheckView> views) {
        this.views = views;
        handler = new Handler(){
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                if (message.what == 1){
                    playStep(message.arg1, message.arg2,(Boolean)message.obj);
                }
            }
        };
    }


    public final void clearChecks() {
        if (views == null) {
            return;
        }
        for (StarCheckView item : views) {
            if (item == null) {
                continue;
            }
            item.setCheck(false);
        }
    }

    public final void attachEndListener(boolean showAnimation) {
        if (views == null || views.size() <= 0) {
            return;
        }
        // Only the last view in the list receives the listener.
        StarCheckView item = views.get(views.size() - 1);
        if (item == null) {
            return;
        }
        item.setOnAnimationEnd(new StarCheckView.a_2() {

        });
    }

    /**
     * @return 是否更新了数据
     */

    public boolean setCheckedUpTo(int checkedIndex) {

        if (this.checkedIndex == checkedIndex) {
            return false;
        }

        this.checkedIndex = checkedIndex;
        int toIndex = checkedIndex;
        // Cancels pending playStep messages first, so an earlier walk cannot overwrite the state
        // set below.
        handler.removeMessages(1);
        animating = true;
        if (animator != null) {
            animator.end();
        }
        for (int i = 0; i < views.size(); i++) {
            // With toIndex 2 and five views, indices 0 to 2 get true and indices 3 and 4 get
            // false.
            boolean check = i <= toIndex;
            views.get(i).c(check, false);
        }

        return true;

    }

    public final void playStep(int start, int end, boolean showAnimation) {
        // Example: playStep(0, 2, true) handles index 0 now, 1 after 160 ms and 2 after 320 ms; at
        // 480 ms start is 3, which exceeds end, so the chain ends here.
        if (end < start || views == null || views.size() <= start || start < 0) {
            attachEndListener(showAnimation);
            return;
        }

        StarCheckView item = views.get(start);
        if (item == null) {
            attachEndListener(showAnimation);
            return;
        }
        item.setPosition(start);
        item.c(true, showAnimation);

        Message message = new Message();
        message.what = 1;
        message.arg1 = start + 1;
        message.arg2 = end;
        message.obj = showAnimation;
        handler.sendMessageDelayed(message, DELAY_TIME);
    }

    /** What holds a controller, for the listeners that reach it. */
    public interface Owner {
        StarCheckController getController();
    }
}
