/* Stand-in for the Play Billing library's Purchase (not served by the registries here):
 * a purchase read from its JSON description. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/** One purchase, read from JSON. */
public class Purchase {

    /** Purchase states. */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String packageName;
    private final List<String> products;
    private final int purchaseState;
    private final String purchaseToken;
    private final boolean acknowledged;

    /** Reads packageName, productId, purchaseState, purchaseToken and acknowledged from the JSON. */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        this.packageName = json.optString("packageName");
        String productId = json.optString("productId", null);
        this.products = productId == null
                ? Collections.emptyList()
                : Collections.singletonList(productId);
        this.purchaseState = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
        this.purchaseToken = json.optString("purchaseToken");
        this.acknowledged = json.optBoolean("acknowledged", false);
    }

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
