package unnamed;

/**
 * Text helpers of the screens that call them under this name.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * Drops the trailing whitespace, such as the blank lines Html.fromHtml leaves after a
     * paragraph; the spans of what stays are kept.
     */
    public static CharSequence trim(CharSequence text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }
}
