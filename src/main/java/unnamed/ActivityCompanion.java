package unnamed;

/**
 * A screen's companion object; the number says whose it is (the exit-retain screen's is 12). No
 * member of it is called.
 */
public final class ActivityCompanion {
    public final int kind;

    public ActivityCompanion(int kind) {
        this.kind = kind;
    }
}
