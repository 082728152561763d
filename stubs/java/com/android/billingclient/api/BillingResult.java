/* Stand-in for the Play Billing library's BillingResult (not served by the registries here):
 * holds a response code. */
package com.android.billingclient.api;

/** Result of a billing call. */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    /** Returns the response code. */
    public int getResponseCode() {
        return responseCode;
    }
}
