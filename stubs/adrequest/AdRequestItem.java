// Stand-in for one queued ad request of the maker's ad mediation SDK (not served here): the network,
// the ad unit and its parameters. The stand-in requests nothing.
package adrequest;

import adsource.AdSource;

import com.google.android.gms.internal.ads.pr;

public class AdRequestItem {
    public final AdSource source;
    public final String adUnitId;
    public final pr request;

    public AdRequestItem(AdSource source, String adUnitId, pr request) {
        this.source = source;
        this.adUnitId = adUnitId;
        this.request = request;
    }
}
