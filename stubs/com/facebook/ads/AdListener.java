/*
 * Stand-in for the Facebook Audience Network SDK's AdListener (ad SDKs are not rebuilt): it is
 * only ever told that an ad failed to load.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);
}
