/* Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (not served by the registries here). */
package com.google.android.gms.ads;

/** Told about full-screen ad events; all methods do nothing by default. */
public abstract class FullScreenContentCallback {
    /** Called when the ad was dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** Called when the ad failed to show. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** Called when the ad was shown. */
    public void onAdShowedFullScreenContent() {
    }

    /** Called when the ad was clicked. */
    public void onAdClicked() {
    }

    /** Called when an impression was recorded. */
    public void onAdImpression() {
    }
}
