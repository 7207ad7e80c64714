package unnamed;

/**
 * How far a day of a legacy level got, in percent (100 = done).
 */
public class DayProgress {
    public int percent;

    public DayProgress(int percent) {
        this.percent = percent;
    }
}
