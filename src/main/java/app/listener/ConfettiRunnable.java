/*
 * Runs a one-off confetti burst over the exercise result screen. It builds a KonfettiView, sets
 * colours, shapes, speed and lifetime on its particle system, and starts the stream before
 * attaching the view to the root FrameLayout. A delayed DelayedViewActionRunnable of kind 0 is
 * then posted for the view. Any exception is caught and printed, so a failure leaves the screen
 * without confetti and nothing more.
 */
package app.listener;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseResultActivity;

import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ConfettiRunnable implements Runnable {
    public final ExerciseResultActivity activity;

    public ConfettiRunnable(ExerciseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ExerciseResultActivity activity = this.activity;
        try {
            KonfettiView konfettiView = new KonfettiView(activity);
            ParticleSystem builder = new ParticleSystem(konfettiView);
            Resources resources = activity.getResources();
            builder.addColors(resources.getColor(R.color.lt_yellow), resources.getColor(R.color.lt_orange), resources.getColor(R.color.lt_purple), resources.getColor(R.color.lt_pink));
            // 0 to 359 degrees lets pieces leave in every direction.
            builder.setDirection(0.0d, 359.0d);
            // Speeds below 0 clamp to 0. With 4 and 9, nothing is clamped.
            builder.setSpeed(4.0f, 9.0f);
            builder.setFadeOutEnabled(true);
            // Each piece lives 1800 ms and fades, given the fade-out flag above.
            builder.setTimeToLive(1800L);
            builder.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
            builder.addSizes(new Size(12, 6.0f));
            // The emitter spans x from -50 to width + 50 and is pinned at y = -50, a strip just
            // above the top edge that is 100 px wider than the screen. For a 1080 px width x runs
            // from -50 to 1130.
            Float maxX = activity.getResources().getDisplayMetrics().widthPixels + 50.0f;
            Float maxY = -50.0f;
            builder.setPosition(-50.0f, maxX, -50.0f, maxY);
            // Screens wider than 720 px get 200 and others get 100, so exactly 720 gets 100.
            // Emission lasts 2000 ms.
            builder.streamFor(activity.getResources().getDisplayMetrics().widthPixels > 720 ? 200 : 100, 2000L);
            ((FrameLayout) activity.findViewCached(R.id.ly_root)).addView(konfettiView);
            ViewGroup.LayoutParams layoutParams = konfettiView.getLayoutParams();
            // Both -1 values are MATCH_PARENT, so the confetti covers the whole root layout.
            layoutParams.width = -1;
            layoutParams.height = -1;
            // The delay of 3800 ms is the 2000 ms emission plus the 1800 ms lifetime, so the
            // follow-up runs only once the last pieces have expired.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewActionRunnable(konfettiView, 0), 3800L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
