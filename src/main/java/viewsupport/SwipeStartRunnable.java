package viewsupport;

import com.cylalor.workoutprocesslib.view.SwipeView;

/**
 * Posted once the swipe row is laid out: records where its content starts, the place drags move it
 * from and snap it back to.
 */
public final class SwipeStartRunnable implements Runnable {
    private final SwipeView swipeView;

    public SwipeStartRunnable(SwipeView swipeView) {
        this.swipeView = swipeView;
    }

    @Override
    public void run() {
        swipeView.startX = swipeView.container.getX();
    }
}
