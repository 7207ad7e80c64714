/*
 * Per-second task for CountdownTimer. Each run increments the owner's elapsed count. While that
 * count stays within limit, it posts elapsed and remaining in a ValueHolder on the default
 * EventBus. Past the limit, it marks the owner stopped and cancels and clears the owner's timer.
 */
package workout.voice;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import app.model.ValueHolder;

/**
 * 计时器的 TimerTask
 *
 */
public class TimerTick extends TimerTask {

    public final int limit;
    public final CountdownTimer owner;

    public TimerTick(CountdownTimer countdownTimer, int i) {
        owner = countdownTimer;
        limit = i;
    }

    @Override
    public void run() {
        owner.elapsed ++;
        // With limit 1800000, the last post carries remaining 0, and the following run stops the
        // timer.
        if (owner.elapsed <= limit) {
            owner.remaining = limit - owner.elapsed;
            EventBus.getDefault().post(new ValueHolder(owner.elapsed, owner.remaining));
        } else {
            owner.running = false;
            if (owner.timer != null) {
                owner.timer.cancel();
                owner.timer.purge();
                owner.timer = null;
            }
        }
    }
}
