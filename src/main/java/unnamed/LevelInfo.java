package unnamed;

/**
 * One level of the legacy level choice: 0 beginner, 1 intermediate, 2 advanced.
 */
public class LevelInfo {
    public int level;

    public LevelInfo(int level) {
        this.level = level;
    }
}
