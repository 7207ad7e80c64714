package app.prefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * A receiver that hands each broadcast to its listener while the listener is still alive; the
 * weak reference keeps a registered receiver from holding its screen or service in memory.
 */
public class WeakBroadcastReceiver<T extends WeakBroadcastReceiver.Listener> extends BroadcastReceiver {

    public interface Listener {
        void onAction(Context context, String action, Intent intent);
    }

    public final WeakReference<T> listener;

    public WeakBroadcastReceiver(T listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        T target = listener.get();
        if (target != null && intent != null) {
            target.onAction(context, intent.getAction(), intent);
        }
    }
}
