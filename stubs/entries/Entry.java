/*
 * Stand-in for the checked entry of a Play services library that the shrinker merged into
 * expansion.ExpansionUtils (not served here): an entry with a non-empty value.
 */
package entries;

public class Entry {
    public final String id;
    public final String name;
    public final long timestamp;
    public final String value;

    public Entry(String id, String name, long timestamp, String value) {
        this.id = id;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
