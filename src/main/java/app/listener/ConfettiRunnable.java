package app.listener;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseResultActivity;

import confetti.ConfettiBuilder;
import confettimodels.ConfettiConfig;
import confettimodels.Shape;
import confettimodels.Size;
import confettimodules.EmitArea;
import confettimodules.VelocityRange;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Adds a full-screen confetti stream over ly_root and posts a follow-up action on that view 3800
 * ms later.
 */
public final class ConfettiRunnable implements Runnable {
    public final ExerciseResultActivity activity;

    public ConfettiRunnable(ExerciseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ExerciseResultActivity activity = this.activity;
        // Failures are only printed, so the result screen stays up without confetti.
        try {
            KonfettiView konfettiView = new KonfettiView(activity);
            ConfettiBuilder builder = new ConfettiBuilder(konfettiView);
            Resources resources = activity.getResources();
            builder.colors = new int[]{resources.getColor(R.color.lt_yellow), resources.getColor(R.color.lt_orange), resources.getColor(R.color.lt_purple), resources.getColor(R.color.lt_pink)};
            // 0 to 359 degrees, in radians, lets pieces leave in every direction.
            builder.velocity.minAngle = Math.toRadians(0.0d);
            builder.velocity.maxAngle = Math.toRadians(359.0d);
            VelocityRange velocity = builder.velocity;
            float minValue = 0;
            // Speeds below minValue (0) clamp to 0. With 4 and 9, nothing is clamped.
            velocity.minSpeed = 4.0f < minValue ? 0.0f : 4.0f;
            Float maxSpeed = 9.0f;
            velocity.maxSpeed = maxSpeed.floatValue() < minValue ? Float.valueOf(0.0f) : maxSpeed;
            ConfettiConfig particleConfig = builder.config;
            particleConfig.fadeOut = true;
            particleConfig.timeToLive = 1800L;
            builder.addShapes(Shape.RECT, Shape.CIRCLE);
            builder.addSizes(new Size(12, 6.0f));
            // The emit area runs from 50 px left of the screen to 50 px past its right edge, on
            // the line y = -50, above the top edge. A 1080 px screen gives x from -50 to 1130.
            Float maxX = activity.getResources().getDisplayMetrics().widthPixels + 50.0f;
            Float maxY = -50.0f;
            EmitArea area = builder.area;
            area.minX = -50.0f;
            area.maxX = maxX;
            area.minY = -50.0f;
            area.maxY = maxY;
            // Screens wider than 720 px pass 200 instead of 100.
            builder.streamFor(activity.getResources().getDisplayMetrics().widthPixels > 720 ? 200 : 100, 2000L);
            ((FrameLayout) activity.findViewCached(R.id.ly_root)).addView(konfettiView);
            ViewGroup.LayoutParams layoutParams = konfettiView.getLayoutParams();
            // -1 is MATCH_PARENT. The params are read only after addView, which creates them.
            layoutParams.width = -1;
            layoutParams.height = -1;
            // 3800 equals 2000 + 1800, the emitting time passed above plus each piece's
            // timeToLive.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewActionRunnable(konfettiView, 0), 3800L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
