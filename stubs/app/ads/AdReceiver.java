/*
 * Stand-in for a shrunk callback type of the Google Mobile Ads SDK internals (not served here),
 * renamed into app.ads: it receives an ad event.
 */
package app.ads;

public interface AdReceiver {
    void receive(AdPayload payload);
}
