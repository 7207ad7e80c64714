package client;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Executor;

public abstract class ConnectionManager {
    public static final Object lock = new Object();
    /**
     * Built once under lock from the application context, not from the context passed in.
     */
    public static ConnectionManagerImpl instance;
    public static HandlerThread handlerThread;

    /**
     * Returns the shared instance, creating it from the application context on first use.
     */
    public static ConnectionManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ConnectionManagerImpl(context.getApplicationContext(), context.getMainLooper());
            }
        }
        return instance;
    }

    /**
     * Returns the shared handler thread, starting it on first use.
     */
    public static HandlerThread getHandlerThread() {
        synchronized (lock) {
            if (handlerThread != null) {
                return handlerThread;
            }
            // Created and started inside the lock, so concurrent callers all get the same started
            // thread.
            handlerThread = new HandlerThread("GoogleApiHandler", 9);
            handlerThread.start();
            return handlerThread;
        }
    }

    /**
     * Removes a connection bound for the given service config. Once no connection remains, unbinding is
     * scheduled after a delay. Throws if the config or the connection is not known.
     */
    public final void unbindService(String packageName, String className, int baseServiceId, ServiceConnection serviceConnection, String callbackId, boolean z) {
        // The status is looked up by a ServiceConfig built from these four arguments.
        ServiceConfig serviceConfig = new ServiceConfig(packageName, className, baseServiceId, z);
        ConnectionManagerImpl impl = (ConnectionManagerImpl) this;
        // The whole check-and-remove holds the connections lock, so another thread cannot change
        // the bindings in between.
        synchronized (impl.connections) {

            ConnectionStatus status = impl.connections.get(serviceConfig);
            String description;
            if (status == null) {
                description = serviceConfig.toString();
                throw new IllegalStateException("Nonexistent connection status for service config: ".concat(description));
            } else if (!status.bindings.containsKey(serviceConnection)) {
                description = serviceConfig.toString();
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=".concat(description));
            } else {
                status.bindings.remove(serviceConnection);
                // Only removing the last connection schedules an unbind: message 0 carries the
                // config and is handled after unbindDelay, not here.
                if (status.bindings.isEmpty()) {
                    Message message = impl.handler.obtainMessage(0, serviceConfig);
                    impl.handler.sendMessageDelayed(message, impl.unbindDelay);
                }
            }
        }
    }

    /**
     * Binds the connection to the service described by the config.
     */
    public abstract boolean bindService(ServiceConfig serviceConfig, ServiceConnection connection, String callbackId, Executor executor);
}
