/* Stand-in for the Play Billing library's BillingFlowParams (not served by the registries here):
 * the products to buy in a billing flow. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Parameters for launching a billing flow. */
public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    /** Starts building parameters. */
    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builder for {@link BillingFlowParams}. */
    public static final class Builder {
        private List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        private Builder() {
        }

        /** Sets the products to buy. */
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = new ArrayList<>(productDetailsParamsList);
            return this;
        }

        /** Builds the parameters. */
        public BillingFlowParams build() {
            return new BillingFlowParams(productDetailsParamsList);
        }
    }

    /** One product to buy. */
    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        /** Starts building a product entry. */
        public static Builder newBuilder() {
            return new Builder();
        }

        /** Builder for {@link ProductDetailsParams}. */
        public static final class Builder {
            private ProductDetails productDetails;

            private Builder() {
            }

            /** Sets the product details. */
            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /** Builds the product entry. */
            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails);
            }
        }
    }
}
