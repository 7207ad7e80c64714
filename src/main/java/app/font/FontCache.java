package app.font;

/**
 * Typefaces that TextStyle loads once from the system fonts, shared by every style.
 */
public final class FontCache {

    public static FontCache instance;

    public Object condensedBold;
    public Object condensedRegular;
}
