/*
 * Holds a single mutable progress value with no range enforced.
 */
package workout;

public class ProgressInfo {

    public int progress;
}
