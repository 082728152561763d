/* Stand-in for the Play Billing library's QueryPurchasesParams (not served by the registries here). */
package com.android.billingclient.api;

/** Parameters for an owned purchases query. */
public final class QueryPurchasesParams {
    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    /** Starts building parameters. */
    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builder for {@link QueryPurchasesParams}. */
    public static final class Builder {
        private String productType;

        private Builder() {
        }

        /** Sets the product type. */
        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /** Builds the parameters. */
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }
}
