/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here), renamed into
 * app.ads: a loaded ad event handed to a receiver by app.core.ConfigApplier; ads load nothing.
 */
package app.ads;

public class AdPayload {
}
