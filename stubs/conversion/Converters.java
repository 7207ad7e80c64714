/*
 * Stand-in for the type converters of a library that the shrinker merged into the app's
 * WorkoutRowMapper (not in the build): a stored gender code as the gender it stands for.
 */
package conversion;

public final class Converters {

    private Converters() {
    }

    /** Codes 1 and 2 are male and female; any other code is unknown. */
    public static String toGender(int code) {
        return code == 1 ? "male" : code == 2 ? "female" : "unknown";
    }
}
