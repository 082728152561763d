/* Stand-in for the User Messaging Platform's ConsentInformation (not served by the registries here). */
package com.google.android.ump;

import android.app.Activity;

/** The user's consent information. */
public interface ConsentInformation {

    /** Whether privacy options must be offered. */
    enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    /** Told when consent information was updated. */
    interface OnConsentInfoUpdateSuccessListener {
        /** Called on success. */
        void onConsentInfoUpdateSuccess();
    }

    /** Told when updating consent information failed. */
    interface OnConsentInfoUpdateFailureListener {
        /** Called with the error. */
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** Returns whether ads may be requested. */
    boolean canRequestAds();

    /** Updates the consent information. */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener);

    /** Returns whether privacy options must be offered. */
    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();
}
