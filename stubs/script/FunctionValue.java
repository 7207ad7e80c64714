/*
 * Stand-in for the script values of the small script interpreter that the shrinker merged into
 * app.utils.MathUtils (not served here): just what the merged array helpers use.
 */
package script;

import java.util.List;

public abstract class FunctionValue extends Value {
    public abstract Value call(Scope scope, List<Value> args);
}
