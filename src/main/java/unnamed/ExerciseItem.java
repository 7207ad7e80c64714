package unnamed;

import java.io.Serializable;

/**
 * One step of a 30-day workout: the exercise id, its type ("s" for seconds, else repeats) and its
 * count (seconds or repeats).
 */
public class ExerciseItem implements Serializable {
    public int id;
    public String type;
    public int count;

    public ExerciseItem(int id, String type, int count) {
        this.id = id;
        this.type = type;
        this.count = count;
    }

    /** A step with no type, as a replaced exercise comes back. */
    public ExerciseItem(int id, int count) {
        this(id, null, count);
    }
}
