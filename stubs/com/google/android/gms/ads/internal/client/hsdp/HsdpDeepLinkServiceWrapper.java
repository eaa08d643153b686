/*
 * Stand-in for the ads SDK's HsdpDeepLinkServiceWrapper (ad SDKs are not rebuilt): the wrapper of
 * the ads service that opens an ad's deep link. It binds to no service, so no deep link opens
 * through it.
 */
package com.google.android.gms.ads.internal.client.hsdp;

public final class HsdpDeepLinkServiceWrapper {
}
