/* Stand-in implementation of the User Messaging Platform's ConsentInformation (not served by the
 * registries here): unknown until updated, then consent is not required. */
package com.google.android.ump;

import android.app.Activity;

/** Consent information where no consent form is ever required. */
final class StandInConsentInformation implements ConsentInformation {
    private volatile boolean updated;

    @Override
    public boolean canRequestAds() {
        return updated;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        updated = true;
        successListener.onConsentInfoUpdateSuccess();
    }

    @Override
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return updated ? PrivacyOptionsRequirementStatus.NOT_REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
    }
}
