/* Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (not served by the registries here). */
package com.google.android.gms.ads.initialization;

/** Told when ads initialization completes. */
public interface OnInitializationCompleteListener {
    /** Called when initialization completed. */
    void onInitializationComplete(InitializationStatus initializationStatus);
}
