/* Stand-in for the User Messaging Platform's ConsentDebugSettings (not served by the registries here). */
package com.google.android.ump;

import android.content.Context;

/** Debug settings for consent requests. */
public final class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }

    /** Builder for {@link ConsentDebugSettings}. */
    public static final class Builder {
        /** Creates a builder. */
        public Builder(Context context) {
        }

        /** Builds the settings. */
        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
