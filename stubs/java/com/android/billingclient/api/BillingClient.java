/* Stand-in for the Play Billing library's BillingClient (not served by the registries here):
 * a store that answers unpaid; no purchase is ever made or owned. Callbacks run synchronously. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Plain stand-in billing client that never sells anything. */
public class BillingClient {

    /** Response codes used by this stand-in. */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /** Product types. */
    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Starts building a client. */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Reports setup finished with OK at once. */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /** Answers OK with one ProductDetails per queried product. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params,
            ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    /** Answers OK with an empty list: nothing is owned. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK),
                Collections.emptyList());
    }

    /** No payment can be made here: reports USER_CANCELED to the listener and returns it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.USER_CANCELED);
        if (listener != null) {
            listener.onPurchasesUpdated(result, null);
        }
        return result;
    }

    /** The store sold nothing, so answers ITEM_NOT_OWNED. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED));
    }

    /** Builder for {@link BillingClient}. */
    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /** Sets the listener told about purchase updates. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Accepted for compatibility; does nothing here. */
        public Builder enablePendingPurchases() {
            return this;
        }

        /** Builds the client. */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
