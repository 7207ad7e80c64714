/*
 * Stand-in for the payload encoding of Google's data transport library (not served here; the
 * shrinker merged its event store's cursor readers into app classes): the encoding's name.
 */
package encoding;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
