package app.me;

/**
 * The Me screen's helper, made on first use (MeFragment.meHost); the app's Me screen only checks
 * that it is there before opening the screen of a clicked row.
 */
public final class MeHost {
}
