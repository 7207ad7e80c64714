/*
 * Stand-in for the placement of the maker's ad mediation SDK (not served here): the name under
 * which a list of ad requests is loaded.
 */
package adplacement;

public class AdPlacement {
    public final String name;

    public AdPlacement(String name) {
        this.name = name;
    }
}
