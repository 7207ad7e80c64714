package app.prefs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that hands each message to its callback while the callback is still
 * alive; the weak reference keeps queued messages from holding a service in memory.
 */
public class WeakHandler<T extends WeakHandler.MessageCallback> extends Handler {

    public interface MessageCallback {
        void onMessage(Message msg);
    }

    public final WeakReference<T> callback;

    public WeakHandler(T callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        T target = callback.get();
        if (target != null) {
            target.onMessage(msg);
        }
    }
}
