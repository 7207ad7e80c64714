package android.support.v4.media;

/**
 * String-building helpers shared by many classes: newBuilder starts a builder with a text, concat joins two texts.
 */
public final class StringHelpers {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Appends id modulo divisor and the separator to builder, and returns index + offset: the
     * "workout&position" head of an exercise event detail.
     */
    public static int appendRemainder(long id, long divisor, StringBuilder builder, char separator, int index, int offset) {
        builder.append(id % divisor);
        builder.append(separator);
        return index + offset;
    }
}
