/*
 * Stand-in for the coroutine library's empty job state (shrunk name h0_2; the real class is private
 * to kotlinx.coroutines), kept as static fields of app.util.CacheDirs.
 */
package lj;

public final class h0_2 {
    public final boolean isActive;

    public h0_2(boolean active) {
        this.isActive = active;
    }
}
