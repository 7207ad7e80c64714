package text;

/**
 * Starts a text with one character, e.g. builderOf('(') before a unit name.
 */
public final class TextSymbols {

    private TextSymbols() {
    }

    public static StringBuilder builderOf(char first) {
        return new StringBuilder().append(first);
    }
}
