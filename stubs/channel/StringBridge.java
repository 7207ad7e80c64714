/*
 * Stand-in for a helper that a repackager injected into the app (not the app's own code, served
 * nowhere): each member does the plain platform call it wraps. The string decoder decodes nothing
 * and throws, so the app's hidden strings stay hidden; guardValue answers -1, which keeps the
 * signature check that calls these helpers in force.
 */
package channel;

public final class StringBridge {

    private StringBridge() {
    }

    public static String decode(short[] table, int start, int length, int key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int guardValue() {
        return -1;
    }
}
