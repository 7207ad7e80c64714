/*
 * Stand-in for the maker's ad mediation SDK (not served here). Called members only.
 */
package params;

import com.google.android.gms.internal.ads.pr;

/** What the SDK hands an adapter's load: the network config of the ad unit. */
public class AdParams {
    public pr config;

    public AdParams(pr config) {
        this.config = config;
    }
}
