/*
 * Stand-in for the request list of the maker's ad mediation SDK (not served here): the ad
 * requests to try in order, and the listener that hears the outcome.
 */
package adlist;

import java.util.ArrayList;

import adlistener.AdListener;

public class AdCallbackList extends ArrayList<Object> {
    public AdListener listener;

    public AdCallbackList() {
    }

    public AdCallbackList(AdListener listener) {
        this.listener = listener;
    }
}
