package cg;

/**
 * Switches for the account library: w turns on its debug log lines.
 */
public final class a_2 {
    public static boolean w;

    private a_2() {
    }
}
