package app.lanredor;

/**
 * The cup sizes a drink can be logged with, indexed by the cup index of the water plan: in ml
 * (capacity unit 0) and in fl oz (unit 1), the same cups in both tables.
 */
public final class DrinkUnitHelper {

    public static final int[] mlValues = {50, 100, 150, 200, 250, 300, 400, 500};
    public static final int[] ozValues = {2, 3, 5, 7, 8, 10, 14, 17};

    /**
     * The daily targets the settings offer, by the target index of the water plan: 4 to 12 cups of
     * 250 ml (8 fl oz); the default index 4 is 2000 ml or 64 fl oz.
     */
    public static final int[] mlTargets = {1000, 1250, 1500, 1750, 2000, 2250, 2500, 2750, 3000};
    public static final int[] flOzTargets = {32, 40, 48, 56, 64, 72, 80, 88, 96};

    private DrinkUnitHelper() {
    }

    /** A reminder interval in minutes as the settings show it: 30 gives "30 min", 90 "1 h 30 min". */
    public static String formatInterval(android.content.Context context, int minutes) {
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) {
            return rest + " min";
        }
        return rest == 0 ? hours + " h" : hours + " h " + rest + " min";
    }
}
