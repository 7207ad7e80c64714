/*
 * Stand-in for the type converters of a library that the shrinker merged into the app's
 * WorkoutRowMapper (not in the build): the stored code of column 2 of a row. Nothing in
 * the program reads it by name, so the code is kept as it is stored.
 */
package conversion;

public final class Converters {

    private Converters() {
    }

    public static Integer toGender(int code) {
        return code;
    }
}
