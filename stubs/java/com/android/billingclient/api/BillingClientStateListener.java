/* Stand-in for the Play Billing library's BillingClientStateListener (not served by the registries here). */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

/** Told about connection setup and loss. */
public interface BillingClientStateListener {
    /** Called when setup finished. */
    void onBillingSetupFinished(@NonNull BillingResult billingResult);

    /** Called when the connection is lost. */
    void onBillingServiceDisconnected();
}
