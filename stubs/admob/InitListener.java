/*
 * Stand-in for the maker's ad mediation SDK (not served here). Called members only.
 */
package admob;

/** Told once the AdMob SDK has started, or failed to. */
public interface InitListener {
    void onInitFinished(boolean initialized);
}
