package app.work;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import workmodel.WorkSpec;

/**
 * A class that represents an individual request for an atomic unit of work.
 */
public abstract class WorkRequest {

    public UUID workId;
    public WorkSpec workSpec;
    public Set<String> tags;

    /**
     * @param id       The ID of the {@link WorkRequest}
     * @param workSpec The {@link WorkSpec} for the {@link WorkRequest}
     * @param tags     The set of tags used to identify the {@link WorkRequest}
     */
    public WorkRequest(@NonNull UUID id,
                          @NonNull WorkSpec workSpec,
                          @NonNull Set<String> tags) {
        workId = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    /**
     * Gets the identifier for this {@link WorkRequest}.
     *
     * @return The ID of this {@link WorkRequest} as a string
     */
    public String getStringId() {
        return workId.toString();
    }


    /**
     * Builder for {@link WorkRequest}s.
     *
     * @param <B> The type of the {@link Builder} concrete subclass
     * @param <W> The type of the {@link WorkRequest} subclass to be returned by
     *            {@link WorkRequest.Builder#build()}
     */
    @SuppressWarnings("unchecked")
    public static abstract class Builder<B extends WorkRequest.Builder<?, ?>, W extends WorkRequest> {

        /**
         * Field initializers run before the constructor body, so id already exists when workSpec
         * is built from it.
         */
        public Set<String> tags = new HashSet<>();
        public UUID id = UUID.randomUUID();
        public WorkSpec workSpec;

        /**
         * @param workerClass The {@link ListenableWorker} class to use for the {@link WorkRequest}
         */
        public Builder(@NonNull Class<? extends ListenableWorker> workerClass) {
            // The worker class name serves both as the spec's worker and as a default tag.
            workSpec = new WorkSpec(id.toString(), workerClass.getName());
            String name = workerClass.getName();
            tags.add(name);
        }

        /**
         * Builds a {@link WorkRequest} based on the current state of this {@link WorkRequest.Builder}.
         *
         * @return A new {@link WorkRequest}
         */
        public final W build() {
            // This builder must be a OneTimeWorkRequest.Builder; any other subclass throws
            // ClassCastException. The request is always a OneTimeWorkRequest, whatever W is.
            OneTimeWorkRequest.Builder builder = (OneTimeWorkRequest.Builder) this;
            // The request is created from the builder's current state before the id and spec are
            // replaced below.
            OneTimeWorkRequest returnValue = new OneTimeWorkRequest(builder);

            // Expedited work may only carry network and storage constraints and no delay.
            Constraints constraints = workSpec.constraints;
            int sdkInt = Build.VERSION.SDK_INT;
            // && binds tighter than ||, so battery-not-low and charging count on every SDK,
            // content URI triggers only from API 24, and device idle only from API 23.
            boolean hasUnsupportedConstraints = sdkInt >= 24 && constraints.hasContentUriTriggers()
                    || constraints.requiresBatteryNotLow
                    || constraints.requiresCharging
                    || sdkInt >= 23 && constraints.requiresDeviceIdle;
            WorkSpec spec = workSpec;
            if (spec.expedited) {
                if (hasUnsupportedConstraints) {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                }
                // Only a positive delay is rejected; a delay of 0 passes.
                if (spec.initialDelay > 0L) {
                    throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                }
            }

            // Create a new id and WorkSpec so this WorkRequest can be safely reused
            // to modify a different WorkSpec.
            id = UUID.randomUUID();

            // The new id is written into the new spec so that workSpec.id matches id again, as the
            // constructor first set it.
            workSpec = new WorkSpec(workSpec);
            workSpec.id = id.toString();
            return (W) returnValue;
        }
    }
}
