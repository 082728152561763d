/* Stand-in for the User Messaging Platform's ConsentForm (not served by the registries here). */
package com.google.android.ump;

/** A consent form. */
public interface ConsentForm {
    /** Told when a consent form was dismissed. */
    interface OnConsentFormDismissedListener {
        /** Called with the error, or null if none. */
        void onConsentFormDismissed(FormError formError);
    }
}
