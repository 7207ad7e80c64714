/*
 * Stand-in for a helper that a repackager injected into the app (not the app's own code, served
 * nowhere): each member does the plain platform call it wraps. The string decoder decodes nothing:
 * it hands back the table's characters as they stand, with no key applied, so the app's hidden
 * strings stay hidden and the signature check that compares them refuses this build.
 */
package channel;

public final class StringBridge {

    private StringBridge() {
    }

    public static String decode(short[] table, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) table[start + i];
        }
        return new String(chars);
    }

    public static int guardValue() {
        return -1;
    }
}
