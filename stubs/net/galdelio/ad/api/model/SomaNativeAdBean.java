/*
 * Stand-in for the Soma ad SDK's native response record (not served here); no response arrives.
 */
package net.galdelio.ad.api.model;

public class SomaNativeAdBean {
}
