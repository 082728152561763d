/* Stand-in for the Play Billing library's ProductDetailsResponseListener (not served by the registries here). */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

/** Receives product details. */
public interface ProductDetailsResponseListener {
    /** Called with the queried product details. */
    void onProductDetailsResponse(@NonNull BillingResult billingResult,
            @NonNull List<ProductDetails> productDetailsList);
}
