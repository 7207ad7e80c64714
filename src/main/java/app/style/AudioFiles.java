package app.style;

/**
 * Layout settings shared by the explore modules, in dp.
 */
public class AudioFiles {

    private static AudioFiles instance;

    /** side margin of a module's content */
    public int margin = 16;
    /** side margin of a card list, each card adds its own margin inside it */
    public int screenWidth = 16;
    /** margin before the first item of a list */
    public int startMargin = 16;
    /** side margin of a paged list */
    public int pageMargin = 16;

    public static synchronized AudioFiles getInstance() {
        if (instance == null) {
            instance = new AudioFiles();
        }
        return instance;
    }
}
