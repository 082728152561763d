/* Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (not served by the registries here). */
package com.google.android.gms.ads.interstitial;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;

/** Told whether an interstitial ad loaded. */
public abstract class InterstitialAdLoadCallback {
    /** Called when the ad loaded. */
    public void onAdLoaded(@NonNull InterstitialAd ad) {
    }

    /** Called when the ad failed to load. */
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
    }
}
