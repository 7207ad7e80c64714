/*
 * Stand-in for the script values of the small script interpreter that the shrinker merged into
 * app.util.CacheDirs (not served here): a string.
 */
package script;

public final class StringValue extends Value {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public boolean asBoolean() {
        return !value.isEmpty();
    }

    @Override
    public String toString() {
        return value;
    }
}
