/*
 * Stand-in for the SQLite event store of the Firebase data transport library (not served here),
 * which the shrinker merged into app.ads.CallbackAdapter: the function type its transactions run
 * (b_2) and its wall clock (wallClock).
 */
package z8;

public class u_2 {

    /** A step run inside a database transaction. */
    public interface b_2 {
        Object apply(Object obj);
    }

    /** Time source of the store, in milliseconds. */
    public interface Clock {
        long getTime();
    }

    public final Clock wallClock;

    public u_2(Clock wallClock) {
        this.wallClock = wallClock;
    }
}
