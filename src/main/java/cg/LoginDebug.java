package cg;

/**
 * Switches for the account library: logEnabled turns on its debug log lines.
 */
public final class LoginDebug {
    public static boolean logEnabled;

    private LoginDebug() {
    }
}
