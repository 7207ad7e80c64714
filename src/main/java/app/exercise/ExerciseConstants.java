/*
 * Holds one integer constant, set to zero in the static initializer.
 */
package app.exercise;

import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public class ExerciseConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
    }
}
