/* Stand-in for the Play Billing library's PurchasesResponseListener (not served by the registries here). */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

/** Receives owned purchases. */
public interface PurchasesResponseListener {
    /** Called with the owned purchases. */
    void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases);
}
