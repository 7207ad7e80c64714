/*
 * Stand-in for the ad holder of the maker's ad mediation SDK (not served here): what a controller
 * keeps of the ad it has loaded. No ad is ever loaded here, so display stays null.
 */
package app.adcore;

import app.adview.AdDisplay;

public class AdHolder {
    /** The loaded ad's view, paused and resumed with its screen; null while no ad is loaded. */
    public AdDisplay display;
}
