package app.lanredor;

/**
 * The cup sizes a drink can be logged with, indexed by the cup index of the water plan: in ml
 * (capacity unit 0) and in fl oz (unit 1), the same cups in both tables.
 */
public final class DrinkUnitHelper {

    public static final int[] mlValues = {50, 100, 150, 200, 250, 300, 400, 500};
    public static final int[] ozValues = {2, 3, 5, 7, 8, 10, 14, 17};

    private DrinkUnitHelper() {
    }
}
