/*
 * Stand-in for the version source of the Play services measurement flag library that the shrinker
 * merged into app.utils.MathUtils (not served here).
 */
package measurement;

public interface VersionProvider {
    Object getVersion();
}
