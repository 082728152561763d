/*
 * Gathers ad consent through the User Messaging Platform and reports the outcome to one listener.
 * A caller gets the shared instance and calls gatherConsent with an Activity. The consent
 * information is refreshed first. If that succeeds, the consent form is loaded and shown when the
 * platform requires it. An error from either step reaches the same listener. canRequestAds and the
 * privacy-options methods read the consent state that the refresh leaves behind.
 */
package com.selvovo.cpu_y;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

	public class GoogleMobileAdsConsentManager {

		private static GoogleMobileAdsConsentManager instance;

		public static interface OnConsentGatheringCompleteListener {
			public void consentGatheringComplete(FormError error) ;
		}

		private final ConsentInformation consentInformation;

		private GoogleMobileAdsConsentManager(Context context) {
			consentInformation = UserMessagingPlatform.getConsentInformation(context);
		}

		/**
		 * The first context passed builds the instance, and contexts passed on later calls have no
		 * effect.
		 */
		public static GoogleMobileAdsConsentManager getInstance(Context context) {
			if (instance == null) {
				instance = new GoogleMobileAdsConsentManager(context);
			}
			return instance;
		}

		private void loadAndShowConsentFormIfRequired(Activity activity, final OnConsentGatheringCompleteListener listener) {
			
			UserMessagingPlatform.loadAndShowConsentFormIfRequired(
				activity,
				formError -> listener.consentGatheringComplete(formError));
		}

		public boolean canRequestAds() {
			return consentInformation.canRequestAds();
		}

		public void gatherConsent(Activity activity, final OnConsentGatheringCompleteListener listener) {
			ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
			.build();

			ConsentRequestParameters params = new ConsentRequestParameters.Builder()
			.setConsentDebugSettings(debugSettings)
			.build();
			
			// The success callback chains into the form step and the failure callback ends the
			// flow, so the listener is reached from either branch.
			consentInformation.requestConsentInfoUpdate(
			activity,
			params,
			() -> loadAndShowConsentFormIfRequired(activity, listener),
			(consentError) -> listener.consentGatheringComplete(consentError));
		}

		public boolean isPrivacyOptionsRequired() {
			return consentInformation.getPrivacyOptionsRequirementStatus() ==
			ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
		}

		public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
			UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
		}
	}
