/* Stand-in for the Google Mobile Ads SDK's InitializationStatus (not served by the registries here). */
package com.google.android.gms.ads.initialization;

/** Status of ads initialization. */
public class InitializationStatus {
}
