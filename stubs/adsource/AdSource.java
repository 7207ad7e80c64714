// Stand-in for the ad network choice of the maker's ad mediation SDK (not served here).
package adsource;

public enum AdSource {
    DEFAULT
}
