/*
 * Stand-in for the script values of the small script interpreter that the shrinker merged into
 * app.utils.MathUtils (not served here): just what the merged array helpers use.
 */
package script;

import java.util.List;

public final class ArgChecks {
    private ArgChecks() {
    }

    public static void requireMinArgs(String name, int min, List<?> args) {
        if (args.size() < min) {
            throw new IllegalArgumentException(name + " expects at least " + min + " arguments, got " + args.size());
        }
    }

    public static void requireMaxArgs(String name, int max, List<?> args) {
        if (args.size() > max) {
            throw new IllegalArgumentException(name + " expects at most " + max + " arguments, got " + args.size());
        }
    }
}
