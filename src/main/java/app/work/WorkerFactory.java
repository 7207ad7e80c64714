/*
 * Creates a worker by reflection in two steps: it loads the named class, then calls its
 * constructor. A failure at either step is logged under TAG and leaves the result null instead of
 * throwing. A worker that reports it has already been used causes an IllegalStateException.
 */
package app.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

/**
 * Instantiates a {@link ListenableWorker} by its class name through its
 * ({@link Context}, {@link WorkerParameters}) constructor.
 */
public abstract class WorkerFactory {

    /**
     * createTag adds "WM-" in front of a tag shorter than 20 characters, so this gives
     * "WM-WorkerFactory".
     */
    public static final String TAG = Logger.createTag("WorkerFactory");



    public final @Nullable ListenableWorker createWorker2(
            @NonNull Context appContext,
            @NonNull String workerClassName,
            @NonNull WorkerParameters workerParameters) {


        ListenableWorker worker = null;
        Class<? extends ListenableWorker> clazz = null;

        try {
            // asSubclass throws when the class is not a ListenableWorker, and the catch below logs
            // this, so the method returns null.
            clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (Throwable throwable) {
            Logger.getInstance().error(TAG, "Invalid class: " + workerClassName, throwable);
        }

        if (clazz != null) {
            try {
                Constructor<? extends ListenableWorker> constructor =
                        clazz.getDeclaredConstructor(
                                Context.class,
                                WorkerParameters.class);
                // Exceptions from the worker's own constructor are caught as well and leave worker
                // null.
                worker = constructor.newInstance(appContext, workerParameters);
            } catch (Throwable throwable) {
                Logger.getInstance().error(TAG,
                        "Could not instantiate " + workerClassName,
                        throwable);
            }
        }

        // A worker that has already been used must not be handed out again.
        if (worker != null && worker.isUsed()) {

            String message = String.format(
                    "WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which "
                            + "has already been invoked. createWorker() must always return a new "
                            + "instance of a ListenableWorker.",
                    getClass().getName(),
                    workerClassName);
            // Unlike the failures above, this error is thrown to the caller, not logged.
            throw new IllegalStateException(message);
        }
        return worker;
    }
}
