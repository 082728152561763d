/* Stand-in for the Google Mobile Ads SDK's AdRequest (not served by the registries here). */
package com.google.android.gms.ads;

/** An ad request. */
public final class AdRequest {
    private AdRequest() {
    }

    /** Builder for {@link AdRequest}. */
    public static final class Builder {
        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
