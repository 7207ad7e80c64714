/*
 * Stand-in for the script values of the small script interpreter that the shrinker merged into
 * app.utils.MathUtils (not served here): just what the merged array helpers use.
 */
package script;

import java.util.Iterator;
import java.util.TreeMap;

/** A sparse array: only the indexes that were set hold a value. */
public final class ArrayValue extends Value {
    private final TreeMap<Integer, Value> items = new TreeMap<>();

    public Iterator<Integer> indices() {
        return items.keySet().iterator();
    }

    public boolean has(int index) {
        return items.containsKey(index);
    }

    public Value get(int index) {
        return items.get(index);
    }

    public void set(int index, Value value) {
        items.put(index, value);
    }

    public int length() {
        return items.isEmpty() ? 0 : items.lastKey() + 1;
    }
}
