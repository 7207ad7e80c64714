/*
 * Drives a 0–100 progress value on a handler bound to the parent's looper, in three bands: a timed
 * starting ramp up to 20, a timed 20-point processing ramp, and real progress passed to
 * updateProgress. A ramp continues only while isDone is false (message 0) or isRunning is true
 * (message 1), and each message schedules the next with arg1 one higher. Every change goes through
 * setProgress, which posts the value to the ProgressHolder's view on LocaleCache.handler.
 */
package app.workout;

import android.os.Handler;
import android.os.Message;

import app.locale.LocaleCache;
import app.progress.ProgressHolder;
import app.progress.ProgressUpdate;
import app.progress.ProgressView;

public class ProgressController {
    public ProgressListener listener;
    public Handler handler;
    public boolean offsetMode = false;
    public boolean isDone = true;
    public boolean isRunning = false;
    public int progress = 0;

    public interface ProgressListener {
    }

    public ProgressController(Handler parent, ProgressListener listener) {
        this.listener = listener;
        handler = new Handler(parent.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0: { // Starting
                        // Steps 0 to 3, one second apart: arg1 values 1, 2 and 3 give 6, 13 and
                        // 20. Once arg1 passes 3 or isDone is set, finish pins the value at 20 and
                        // drops pending steps. While isDone keeps its initial value of true, the
                        // first message finishes at once.
                        if (msg.arg1 <= 3 && !isDone) {
                            if (msg.arg1 <= 0) setProgress(0);
                            else setProgress((int)(20 * ((float)msg.arg1 / 3)));
                            Message nextMsg = new Message();
                            nextMsg.what = 0;
                            nextMsg.arg1 = msg.arg1 + 1;
                            if (handler != null)
                                handler.sendMessageDelayed(nextMsg, 1000);
                        } else {
                            finish();
                        }
                        break;
                    }
                    case 1: { // Processing
                        // Steps 0 to 6, half a second apart, then stops without finishing; arg1 3
                        // gives 20 + 10 = 30 in offset mode and 10 otherwise.
                        if (msg.arg1 <= 6 && isRunning) {
                            if (msg.arg1 <= 0) setProgress(offsetMode ? 20 : 0);
                            else setProgress((offsetMode ? 20 : 0)
                                    + (int)(20 * ((float)msg.arg1 / 6)));
                            Message nextMsg = new Message();
                            nextMsg.what = 1;
                            nextMsg.arg1 = msg.arg1 + 1;
                            if (handler != null)
                                handler.sendMessageDelayed(nextMsg, 500);
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        };
    }

    public void finish() {
        synchronized (this) {
            isDone = true;
            setProgress(20);
            if (handler != null) handler.removeMessages(0);
        }
    }

    public void updateProgress(float progress) {
        synchronized (this) {
            isDone = true;
            if (progress <= 0) return;
            if (isRunning) {
                isRunning = false;
                if (handler != null) handler.removeMessages(1);
            }
            // Maps a 0..1 fraction onto the remaining band. Offset mode gives 40p + 40, so 0.5
            // yields 60; otherwise it gives 60p + 20, so 0.5 yields 50. Both reach 80 at 1.
            setProgress((int)((offsetMode ? 40 : 60) * progress + (offsetMode ? 20 : 0) + 20));
        }
    }

    /**
     * Ignores negative values and anything below the current value, so progress never moves back,
     * and caps at 100; the listener must be a ProgressHolder because it is cast.
     */
    public final synchronized void setProgress(int progress) {
        if (progress < 0) return;
        if (progress > 100) progress = 100;
        if (progress < this.progress) return;
        this.progress = progress;
        if (listener != null) {
            ProgressHolder holder = (ProgressHolder) listener;
            ProgressView v = holder.view;
            int current = this.progress;
            LocaleCache.handler.post(new ProgressUpdate(v, current));

        }

    }
}
