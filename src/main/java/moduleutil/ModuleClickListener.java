package moduleutil;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.ExploreLogger;

/**
 * Reports each tap on an item of a module's list, with the module id and the item's position.
 */
public class ModuleClickListener implements RecyclerView.OnItemTouchListener {

    private final int moduleId;
    private final GestureDetector gestureDetector;

    public ModuleClickListener(Activity activity, int moduleId) {
        this.moduleId = moduleId;
        this.gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector.onTouchEvent(e)) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                ExploreLogger.reportClick(moduleId, rv.getChildAdapterPosition(child), -1L, -1L);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
