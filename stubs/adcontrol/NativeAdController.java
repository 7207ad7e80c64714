/*
 * Stand-in for the native ad controller of the maker's ad mediation SDK (not served here). Like
 * AdController, a load fills nothing; lastAdapter is the adapter shown before the current one.
 */
package adcontrol;

import mediation.AdCallbacks;

public class NativeAdController extends AdController {
    public AdCallbacks lastAdapter;
}
