/*
 * Stand-in for the star of the rate-us dialog library (served nowhere here), which the shrinker
 * placed under androidx.appcompat.widget: a small working replacement written from the app's
 * callers (starcheck.StarCheckController). A star drawn filled when checked, hollow when not;
 * checking it with animation pops it and then tells the end listener.
 */
package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class StarCheckView extends View {

    /** Told when a star's check animation ends. */
    public interface a_2 {
        default void onAnimationEnd() {
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean checked;
    private int position;
    private a_2 onAnimationEnd;

    public StarCheckView(Context context) {
        this(context, null);
    }

    public StarCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public boolean isChecked() {
        return checked;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnAnimationEnd(a_2 listener) {
        this.onAnimationEnd = listener;
    }

    public void setCheck(boolean check) {
        c(check, false);
    }

    /** Checks or unchecks the star; with animate, it pops and the end listener is told after. */
    public void c(boolean check, boolean animate) {
        checked = check;
        invalidate();
        if (!animate) {
            return;
        }
        ObjectAnimator pop = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1.3f, 1f), PropertyValuesHolder.ofFloat(SCALE_Y, 1.3f, 1f));
        pop.setDuration(160L);
        pop.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onAnimationEnd != null) {
                    onAnimationEnd.onAnimationEnd();
                }
            }
        });
        pop.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        path.reset();
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float rr = i % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        paint.setColor(checked ? Color.parseColor("#FFB300") : Color.parseColor("#9E9E9E"));
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
