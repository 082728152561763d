/* Stand-in for the Play Billing library's AcknowledgePurchaseParams (not served by the registries here). */
package com.android.billingclient.api;

/** Parameters for acknowledging a purchase. */
public final class AcknowledgePurchaseParams {
    private final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /** Starts building parameters. */
    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builder for {@link AcknowledgePurchaseParams}. */
    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        /** Sets the token of the purchase to acknowledge. */
        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /** Builds the parameters. */
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
