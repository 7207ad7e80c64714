package unnamed;

/** The weight-record screen's companion: it holds nothing (the argument is the shrinker's lambda index). */
public final class WeightRecordFactory {
    public WeightRecordFactory(int index) {
    }
}
