/* Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener (not served by the registries here). */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

/** Receives the result of an acknowledgement. */
public interface AcknowledgePurchaseResponseListener {
    /** Called when the acknowledgement finished. */
    void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult);
}
