/*
 * Slide-to-confirm bar: a centred row holding a label and an animated arrow follows a rightward
 * drag. On release, a drag longer than 7/15 of the width or a fast enough fling completes the
 * swipe. Completing slides the row off to the right and moves swipeState from 1 to 2, so further
 * touches change nothing. It also hands the result to the listener, which is cast to
 * ChallengeFragment: with under 10 seconds done it resumes, otherwise it calls finishWorkout(1).
 * Shorter drags and cancelled gestures return the row to startX.
 */
package com.cylalor.workoutprocesslib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import app.challenge.ChallengeFragment;
import app.challenge.ResumeRunnable;

import app.tts.AppUtils;

import viewsupport.SwipeStartRunnable;


public class SwipeView extends RelativeLayout {
    public Context context;
    public LinearLayout container;
    public TextView textView;

    public ImageView arrowImage;
    /**
     * 1 while the swipe can still be made; 2 once it has completed.
     */
    public int swipeState;
    public String swipeText;
    /**
     * Resting x of the row; every drag position is measured from here.
     */
    public float startX;
    public float touchDownX;
    public float dragOffset;
    public int viewWidth;
    public SwipeListener swipeListener;

    public VelocityTracker velocityTracker;


    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.swipeState = 1;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeView);
        a.getDimensionPixelSize(2, 15);
        a.getColor(1, Color.BLACK);
        // getText may return null, and concatenation turns that into the text "null". The check
        // below replaces that text, or an empty one, with the default slide-right string.
        swipeText = a.getText(0) + "";
        this.context = context;
        a.recycle();
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        if (swipeText.equals("null") || swipeText == null || swipeText.equals("")) {
            swipeText = context.getString(R.string.wp_slide_right);
        }
        textView.setText(swipeText);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(22);
        textView.setMaxLines(2);

        arrowImage = new ImageView(context);

        // Zero width with weight 1 lets the label take all the space the arrow leaves.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.weight = 1;
        textLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        textLayoutParams.setMargins(AppUtils.dpToPx(getContext(), 16), 0, 0, 0);
        textView.setLayoutParams(textLayoutParams);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(AppUtils.dpToPx(getContext(), 8.5f), 0, AppUtils.dpToPx(getContext(), 16), 0);
        arrowImage.setLayoutParams(layoutParams);
        container.addView(textView, 0, textLayoutParams);
        container.addView(arrowImage, 1);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is the value RelativeLayout uses for TRUE in rule verbs.
        containerParams.addRule(CENTER_IN_PARENT, -1);
        addView(container, containerParams);
        // The runnable is queued on the container, so it runs on the UI thread after this
        // constructor has returned.
        container.post(new SwipeStartRunnable(this));
        // The cast below relies on the resource being an animation list.
        arrowImage.setImageResource(R.drawable.wp_swipearrowlist);
        ((AnimationDrawable) arrowImage.getDrawable()).start();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The width is refreshed on every draw, and onTouchEvent uses it as the basis of the
        // release threshold.
        viewWidth = getWidth();
    }

    @Override
    public void onDetachedFromWindow() {
        // Returns the tracker to its pool; a new one is obtained on the next touch.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    private void setProgress(int swipeMoveDistance) {
        // Only rightward offsets move the row. A leftward drag leaves it where it last was until
        // release.
        if (startX + swipeMoveDistance > startX) {
            container.setX(startX + swipeMoveDistance);
            container.requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        // The tracker is created lazily and is kept across gestures until the view detaches.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);
        // Velocity is computed in pixels per millisecond and capped at 10. The release check
        // compares it against 4.
        velocityTracker.computeCurrentVelocity(1, 10f);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for the down event is what delivers the following move and up
                // events here.
                touchDownX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (swipeState == 1) {
                    // dragOffset is kept in a field because the up event reads its last value.
                    dragOffset = (event.getX() - touchDownX);

                    setProgress((int) dragOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // With viewWidth 900, the distance threshold is 900*7/15 = 420 px, computed in
                // integer arithmetic.
                if (swipeState == 1) {
                    // a long or fast enough swipe completes it, otherwise the content snaps back
                    if (dragOffset > viewWidth * 7 / 15 || velocityTracker.getXVelocity() > 4) {

                        // With fewer than 10 seconds done, the resume runs through a zero-delay
                        // Handler post, so it starts after this touch event finishes.
                        if (((ChallengeFragment) swipeListener).secondsDone < 10) {
                            new Handler().postDelayed(new ResumeRunnable((ChallengeFragment) swipeListener), 0);
                        } else {
                            ((ChallengeFragment) swipeListener).finishWorkout(1);
                        }
                        // Moves the row 10000 px to the right of its rest position, which draws it
                        // out of sight.
                        container.setX(startX+10000);
                        requestLayout();
                        // State 2 turns every later move, up and cancel event into a no-op that
                        // still consumes the event.
                        swipeState = 2;
                    } else {
                        container.setX(startX);
                        requestLayout();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (swipeState == 1) {
                    // The gesture was taken away, so the content snaps back to its start.
                    container.setX(startX);
                    requestLayout();
                }
                return true;

        }
        return super.onTouchEvent(event);
    }

    public void setSwipeListener(SwipeListener s) {
        this.swipeListener = s;
    }

    /**
     * Has no methods. onTouchEvent casts the listener to ChallengeFragment to act on a completed
     * swipe.
     */
    public interface SwipeListener {
    }
}
