/*
 * Stand-in for the data encoder type of the crash-reporting SDK (shrunk name ad.a_2; the SDK is
 * not served here). The app's classes only hold it.
 */
package ad;

public interface a_2 {
}
