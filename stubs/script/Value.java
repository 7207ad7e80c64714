/*
 * Stand-in for the script values of the small script interpreter that the shrinker merged into
 * app.utils.MathUtils (not served here): just what the merged array helpers use.
 */
package script;

/** A script value; like script truthiness, any object counts as true. */
public abstract class Value {
    public boolean asBoolean() {
        return true;
    }
}
