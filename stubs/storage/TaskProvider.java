/*
 * Stand-in for a task provider of the Google Play services library (not served here): a source
 * whose result reaches its success listener once it is registered.
 */
package storage;

public final class TaskProvider {

    /** What a provider hands to its success listener. */
    public static final class Result {
        public final Object value;

        public Result(Object value) {
            this.value = value;
        }
    }
}
