/* Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served by the registries here):
 * no ad ever loads. */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** A full-screen interstitial ad. */
public abstract class InterstitialAd {
    /** "No fill" error code. */
    private static final int ERROR_CODE_NO_FILL = 3;

    /** No ad ever loads here: reports a no-fill error at once. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdFailedToLoad(
                new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
    }

    /** Sets the callback for full-screen events. */
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
