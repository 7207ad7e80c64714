package unnamed;

/** The weight detail screen's companion: it holds nothing (the argument is the shrinker's lambda index). */
public final class WeightDetailFactory {
    public WeightDetailFactory(int index) {
    }
}
