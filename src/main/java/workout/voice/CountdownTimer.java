/*
 * Lazily created singleton around a java.util.Timer. restart cancels any running timer and, only
 * when enabled is true, schedules a TimerTick. The tick runs every second after a one-second
 * delay, with a limit of 1,800,000 ticks.
 */
package workout.voice;

import java.util.Timer;

/**
 * 计时器，每秒计数一次
 *
 */
public class CountdownTimer {

    public static CountdownTimer instance;

    public static CountdownTimer getInstance() {
        if (instance == null) {
            synchronized (CountdownTimer.class) {
                if (instance == null) {
                    instance = new CountdownTimer();
                }
            }
        }
        return instance;
    }

    public boolean enabled = false;
    public Timer timer;
    public boolean running = false;

    public int elapsed;
    public int remaining;

    public void restart() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // elapsed is not reset here, so a restart continues counting from the previous value.
        if (enabled && (timer == null)) {
            timer = new Timer();
            running = true;
            TimerTick timerTask = new TimerTick(this, 1800_000);
            timer.schedule(timerTask, 1_000L, 1_000L);
        }
    }
}
