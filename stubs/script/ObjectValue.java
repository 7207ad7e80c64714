/*
 * Stand-in for the script values of the small script interpreter that the shrinker merged into
 * app.util.CacheDirs (not served here): an object, its members by name.
 */
package script;

import java.util.HashMap;
import java.util.Map;

public class ObjectValue extends Value {
    private final Map<String, Value> members = new HashMap<>();

    public boolean has(String name) {
        return members.containsKey(name);
    }

    public Value get(String name) {
        return members.get(name);
    }

    public void put(String name, Value value) {
        members.put(name, value);
    }
}
