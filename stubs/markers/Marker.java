/*
 * Stand-in for a named marker object of the coroutines library that the shrinker merged into
 * app.utils.MathUtils (internal there): it only carries its name.
 */
package markers;

public final class Marker {
    public final String symbol;

    public Marker(String symbol, int mergeId) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
