/* Stand-in for the Play Billing library's PurchasesUpdatedListener (not served by the registries here). */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

/** Told about purchase updates; the list may be null. */
public interface PurchasesUpdatedListener {
    /** Called when purchases change or a flow ends. */
    void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases);
}
