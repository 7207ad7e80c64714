/*
 * Runs work either on the main thread or on a fixed pool of four disk threads. The main-thread
 * Handler is created lazily on the first post. It is asynchronous where possible, so its messages
 * are not held back by sync barriers on the main looper.
 */
package taskexecutor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultTaskExecutor extends TaskExecutor {


    public final Object handlerLock = new Object();


    public volatile Handler mainHandler;

    public final ExecutorService diskIoPool;


    public DefaultTaskExecutor() {

        this.diskIoPool = Executors.newFixedThreadPool(4, new ThreadFactory() {

            // A counter per factory, so threads are named arch_disk_io_0, arch_disk_io_1 and so on
            // in creation order.
            private final AtomicInteger counter = new AtomicInteger(0);


            @Override
            public Thread newThread(Runnable r) {

                Thread newThread = new Thread(r);

                newThread.setName(String.format("arch_disk_io_%d", counter.getAndIncrement()));

                return newThread;
            }
        });
    }


    public static Handler createAsync(Looper looper) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler.createAsync(looper);
        }

        try {

            // Below API 28, reflection looks up Handler's constructor taking a Looper, a Callback
            // and an async flag.
            Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);

            return constructor.newInstance(looper, null, true);
        }
        catch (IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {
        }

        catch (InvocationTargetException e) {
            return new Handler(looper);
        }

        // Any reflection failure falls back to an ordinary synchronous Handler on the same looper.
        return new Handler(looper);
    }


    // Posts the runnable to the main thread.
    @Override
    public void postToMainThread(Runnable runnable) {

        if (mainHandler == null) {

            synchronized (handlerLock) {

                // The second check inside the lock stops two threads that both saw null from each
                // creating a Handler. Because the field is volatile, the assigned Handler is
                // visible to later readers.
                if (mainHandler == null) {

                    mainHandler = createAsync(Looper.getMainLooper());
                }
            }
        }

        mainHandler.post(runnable);
    }


    // Runs the runnable on the disk IO pool.
    @Override
    public void executeOnDiskIO(Runnable runnable) {
        diskIoPool.execute(runnable);
    }


    // Whether the caller is on the main thread.
    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
