/* Stand-in for the User Messaging Platform's ConsentRequestParameters (not served by the registries here). */
package com.google.android.ump;

/** Parameters for a consent information update. */
public final class ConsentRequestParameters {
    private final ConsentDebugSettings consentDebugSettings;

    private ConsentRequestParameters(ConsentDebugSettings consentDebugSettings) {
        this.consentDebugSettings = consentDebugSettings;
    }

    /** Builder for {@link ConsentRequestParameters}. */
    public static final class Builder {
        private ConsentDebugSettings consentDebugSettings;

        /** Sets the debug settings. */
        public Builder setConsentDebugSettings(ConsentDebugSettings consentDebugSettings) {
            this.consentDebugSettings = consentDebugSettings;
            return this;
        }

        /** Builds the parameters. */
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(consentDebugSettings);
        }
    }
}
