/*
 * Stand-in for a callback of the maker's billing library (not served here): the answer to a
 * feature-support check.
 */
package listener;

public interface SupportListener {
    void onResult(boolean supported);

    void onFailure(String message);
}
