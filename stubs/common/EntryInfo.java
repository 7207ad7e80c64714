/*
 * Stand-in for an entry record of a Play services library that the shrinker merged into
 * expansion.ExpansionUtils (not served here): the raw form that convertToEntries reads.
 */
package common;

public class EntryInfo {
    public String id;
    public String name;
    public long timestamp;
    public String value;
}
