package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on a list's rows, with the row's holder and the touch point in the
 * row's own coordinates.
 */
public abstract class TouchListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    public TouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = TouchListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemTap(TouchListener.this.recyclerView.getChildViewHolder(child), e.getX() - child.getLeft(), e.getY() - child.getTop());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = TouchListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemLongPress(TouchListener.this.recyclerView.getChildViewHolder(child), e.getX() - child.getLeft(), e.getY() - child.getTop());
                }
            }
        });
    }

    public abstract void onItemTap(RecyclerView.ViewHolder vh, float x, float y);

    public abstract void onItemLongPress(RecyclerView.ViewHolder vh, float x, float y);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
