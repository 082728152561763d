/* Stand-in for the User Messaging Platform's UserMessagingPlatform (not served by the registries here):
 * consent needs no form, so forms are never shown. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** Entry point of the consent stand-in. */
public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    /** Returns the one consent information of this process. */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new StandInConsentInformation();
        }
        return consentInformation;
    }

    /** Shows no form; calls the listener with null at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    /** Shows no form; calls the listener with null at once. */
    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
