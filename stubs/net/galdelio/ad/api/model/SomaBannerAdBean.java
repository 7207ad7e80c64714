/*
 * Stand-in for the Soma ad SDK's banner response record (not served here); no response arrives.
 */
package net.galdelio.ad.api.model;

public class SomaBannerAdBean {
}
