/*
 * Stand-in for the Facebook Audience Network SDK's Ad (ad SDKs are not rebuilt): the ad an
 * AdListener hears about. No ad loads or shows through it.
 */
package com.facebook.ads;

public interface Ad {
}
