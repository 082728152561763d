/* Stand-in for the Play Billing library's ProductDetails (not served by the registries here):
 * holds a product id and type. */
package com.android.billingclient.api;

/** Details of one product listed by the store. */
public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
