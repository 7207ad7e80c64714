package androidx.recyclerview.widget;

/**
 * The app's shrunk string-building helpers.
 */
public final class m_2 {

    private m_2() {
    }

    /** builder followed by first and second, as a string. */
    public static String a(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
