package taskexecutor;

import androidx.fragment.app.s_2;

import java.util.concurrent.Executor;

/**
 * Process-wide singleton that forwards main-thread and disk-IO work to a replaceable delegate.
 * Each call reads the delegate at call time.
 */
public class ExecutorHolder extends s_2 {


    public static volatile ExecutorHolder instance;


    public static ExecutorHolder getInstance() {

        // Lock-free fast path. Because instance is volatile, a non-null read sees a fully
        // constructed holder.
        if (instance != null) {
            return instance;
        }

        synchronized (ExecutorHolder.class) {

            // Re-checked under the lock so that two racing first callers still create only one
            // holder.
            if (instance == null)
                instance = new ExecutorHolder();

            return instance;
        }
    }


    public s_2 delegate;


    public ExecutorHolder() {
        this.delegate = new DefaultTaskExecutor();
    }


    // Posts the runnable to the main thread.
    @Override
    public void G(Runnable runnable) {
        delegate.G(runnable);
    }

    // Runs the runnable on the disk IO pool.
    @Override
    public void o(Runnable runnable) {
        delegate.o(runnable);
    }

    // Whether the caller is on the main thread.
    @Override
    public boolean v() {
        return delegate.v();
    }


    public final static Executor diskIoExecutor = new Executor() {

        @Override
        public void execute(Runnable command) {
            // Goes through getInstance on every task, so a delegate swapped in later also receives
            // these tasks.
            ExecutorHolder.getInstance().delegate.o(command);
        }
    };
}
