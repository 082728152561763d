/* Stand-in for the Play Billing library's Purchase (not served by the registries here):
 * this store sells nothing, so no Purchase is ever made: the app only reads these members. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** One purchase. */
public class Purchase {

    /** Purchase states. */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private String packageName = "";
    private List<String> products = Collections.emptyList();
    private int purchaseState = PurchaseState.UNSPECIFIED_STATE;
    private String purchaseToken = "";
    private boolean acknowledged;

    /** Returns the purchase state. */
    public int getPurchaseState() {
        return purchaseState;
    }

    /** Returns whether the purchase was acknowledged. */
    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** Returns the purchase token. */
    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Returns the app package name. */
    public String getPackageName() {
        return packageName;
    }

    /** Returns the purchased product ids. */
    public List<String> getProducts() {
        return products;
    }
}
