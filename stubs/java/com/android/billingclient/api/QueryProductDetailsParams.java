/* Stand-in for the Play Billing library's QueryProductDetailsParams (not served by the registries here):
 * the list of products to look up. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Parameters for a product details query. */
public final class QueryProductDetailsParams {
    private final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    /** Starts building parameters. */
    public static Builder newBuilder() {
        return new Builder();
    }

    List<Product> getProductList() {
        return productList;
    }

    /** Builder for {@link QueryProductDetailsParams}. */
    public static final class Builder {
        private List<Product> productList = new ArrayList<>();

        private Builder() {
        }

        /** Sets the products to query. */
        public Builder setProductList(List<Product> productList) {
            this.productList = new ArrayList<>(productList);
            return this;
        }

        /** Builds the parameters. */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(productList);
        }
    }

    /** One product to query. */
    public static final class Product {
        private final String productId;
        private final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        /** Starts building a product. */
        public static Builder newBuilder() {
            return new Builder();
        }

        String getProductId() {
            return productId;
        }

        String getProductType() {
            return productType;
        }

        /** Builder for {@link Product}. */
        public static final class Builder {
            private String productId;
            private String productType;

            private Builder() {
            }

            /** Sets the product id. */
            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            /** Sets the product type. */
            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /** Builds the product. */
            public Product build() {
                return new Product(productId, productType);
            }
        }
    }
}
