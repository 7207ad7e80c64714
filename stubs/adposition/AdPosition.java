// Stand-in for an ad placement of the maker's ad mediation SDK (not served here): key names it in
// ad requests.
package adposition;

public class AdPosition {
    public final Object key;

    public AdPosition(Object key) {
        this.key = key;
    }
}
