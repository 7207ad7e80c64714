/*
 * Forwards touches from the view it is attached to into the level pager, so gestures there move
 * the pager. performClick is called first so the view still registers a click. Any exception is
 * printed and the touch is then reported as not handled.
 */
package app.level;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import zalledex.armworkoutformen.armexercises.R;

public final class LevelPagerTouchListener implements View.OnTouchListener {
    public final IndexTypePagesFragment host;

    public LevelPagerTouchListener(IndexTypePagesFragment indexTypePagesFragment) {
        this.host = indexTypePagesFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = false;
        try {
            view.performClick();
            handled = ((ViewPager) this.host.findCachedView(R.id.vp_level)).dispatchTouchEvent(motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handled;
    }
}
