package com.zaldadex.workout.mytraining.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button that, held down, repeats its listener's step every REPEAT_DELAY ms until it is
 * let go. A plain tap is an ordinary click.
 */
public class LongPressButton extends AppCompatImageButton {
    public static final long REPEAT_DELAY = 100L;

    public interface LongClickRepeatListener {
        void onRepeat();
    }

    private LongClickRepeatListener repeatListener;
    private boolean repeating;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (repeating && repeatListener != null) {
                repeatListener.onRepeat();
                postDelayed(this, REPEAT_DELAY);
            }
        }
    };

    public LongPressButton(Context context) {
        super(context);
    }

    public LongPressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLongClickRepeatListener(LongClickRepeatListener listener) {
        this.repeatListener = listener;
        setOnLongClickListener(v -> {
            repeating = true;
            post(repeat);
            return true;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            repeating = false;
            removeCallbacks(repeat);
        }
        return super.onTouchEvent(event);
    }
}
