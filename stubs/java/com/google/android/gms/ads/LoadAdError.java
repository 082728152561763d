/* Stand-in for the Google Mobile Ads SDK's LoadAdError (not served by the registries here). */
package com.google.android.gms.ads;

/** An error while loading an ad. */
public class LoadAdError extends AdError {
    /** Creates a load error. */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
