/*
 * Provides one process-wide TaskExecutor that forwards every call to a replaceable delegate, which
 * starts as a DefaultTaskExecutor.
 */
package taskexecutor;

import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

public class ExecutorHolder extends TaskExecutor {


    public static volatile ExecutorHolder instance;


    public static ExecutorHolder getInstance() {

        if (instance != null) {
            return instance;
        }

        synchronized (ExecutorHolder.class) {

            // Rechecked under the class lock, so racing first callers end up sharing one holder.
            if (instance == null)
                instance = new ExecutorHolder();

            return instance;
        }
    }


    /**
     * Public and non-final, so other code may swap in another executor; each forwarding method
     * reads this field on every call.
     */
    public TaskExecutor delegate;


    public ExecutorHolder() {
        this.delegate = new DefaultTaskExecutor();
    }


    // Posts the runnable to the main thread.
    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    // Runs the runnable on the disk IO pool.
    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    // Whether the caller is on the main thread.
    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }


    public final static Executor diskIoExecutor = new Executor() {

        @Override
        public void execute(Runnable command) {
            // The delegate is looked up at each execute, so a swapped delegate also handles disk
            // work submitted here later.
            ExecutorHolder.getInstance().delegate.executeOnDiskIO(command);
        }
    };
}
