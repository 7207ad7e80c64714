/*
 * Stand-in for the script values of the small script interpreter that the shrinker merged into
 * app.utils.MathUtils (not served here): just what the merged array helpers use.
 */
package script;

public interface Scope {
    Value evaluate(Value value);
}
