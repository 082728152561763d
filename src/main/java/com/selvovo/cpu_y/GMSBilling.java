/*
 * Holds one Play Billing client in a private field; the class declares nothing else.
 */
package com.selvovo.cpu_y;

import com.android.billingclient.api.BillingClient;

public class GMSBilling {
    private BillingClient billingCLient;

}
