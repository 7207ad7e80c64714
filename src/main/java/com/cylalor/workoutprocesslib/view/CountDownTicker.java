/*
 * Runs a countdown on a Handler toward stopTimeMillis. Each MSG message measures the time left,
 * reports it to the TickListener through onTick, and reschedules itself one interval later. Once
 * no time is left it calls finished() and stops. Setting cancelled makes the next message return
 * without doing anything.
 */
package com.cylalor.workoutprocesslib.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class CountDownTicker {
    public long millisInFuture;
    public long countDownInterval;
    public long millisRemaining;
    public TickListener tickListener;
    public boolean cancelled = false;

    public CountDownTicker(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public long stopTimeMillis;
    @SuppressLint("HandlerLeak")
    public Handler timerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The lock on the ticker guards cancelled and the remaining-time fields while a
            // message is handled.
            synchronized (CountDownTicker.this) {
                if (cancelled) {
                    return;
                }
                // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                // changes.
                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    millisRemaining = 0;
                    if (null != tickListener) {
                        tickListener.finished();
                    }
                } else if (millisLeft < countDownInterval) {
                    // With less than one interval left there is no further onTick. For example,
                    // 300 ms left with a 1000 ms interval schedules one last message 300 ms later,
                    // and that message calls finished().
                    millisRemaining = 0;
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    if (null != tickListener) {
                        tickListener.onTick(millisLeft);
                    }
                    millisRemaining = millisLeft;
                    // skip the intervals already used up by the tick callback
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    // If onTick ran past whole intervals, those intervals are skipped. A 2500 ms
                    // callback with a 1000 ms interval gives a delay of -1500, then -500, then
                    // 500.
                    while (delay < 0) {
                        delay += countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }

    };

    static final int MSG = 1;

    public interface TickListener {
        void onTick(long millisLeft);

        void finished();
    }
}
