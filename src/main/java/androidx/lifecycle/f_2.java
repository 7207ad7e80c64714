package androidx.lifecycle;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds an atomic reference plus two enums: states c_2 and events b_2. Code compares c_2 values by
 * declaration order, and b_2.d maps states by ordinal, so reordering c_2 would change both.
 */
public abstract class f_2 {
    public AtomicReference<Object> a_5 = new AtomicReference<>();

    public enum c_2 {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED
    }

    public abstract void a(j_2 observer);

    public abstract void b(j_2 observer);

    public enum b_2 {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY;

        /**
         * Gives the event that moves one step up from the state passed in. For INITIALIZED
         * (ordinal 1) it gives ON_CREATE, for CREATED (2) ON_START, and for STARTED (3) ON_RESUME.
         * DESTROYED and RESUMED have no upward event and give null.
         */
        public static b_2 d(c_2 state) {
            int ordinal = state.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        return null;
                    }
                    return ON_RESUME;
                }
                return ON_START;
            }
            return ON_CREATE;
        }

        /**
         * Gives the state reached after this event. For example, ON_PAUSE leads back to STARTED.
         * ON_ANY has no target state and throws.
         */
        public c_2 b() {
            switch (this) {
                case ON_CREATE:
                case ON_STOP:
                    return c_2.CREATED;
                case ON_START:
                case ON_PAUSE:
                    return c_2.STARTED;
                case ON_RESUME:
                    return c_2.RESUMED;
                case ON_DESTROY:
                    return c_2.DESTROYED;
                default:
                    throw new IllegalArgumentException(this + " has no target state");
            }
        }
    }
}
