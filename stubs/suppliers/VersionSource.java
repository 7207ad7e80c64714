/*
 * Stand-in for the flag version source interface of the Play services flag library (not served
 * here), merged by the shrinker into the app's PlanHelper.
 */
package suppliers;

public interface VersionSource {
    Object getVersion();
}
