/* Stand-in for the Google Mobile Ads SDK's MobileAds (not served by the registries here):
 * initialization completes at once. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Entry point of the ads stand-in. */
public final class MobileAds {
    private MobileAds() {
    }

    /** Reports initialization complete at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
