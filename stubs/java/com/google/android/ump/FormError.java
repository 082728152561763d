/* Stand-in for the User Messaging Platform's FormError (not served by the registries here). */
package com.google.android.ump;

/** An error from a consent request or form. */
public class FormError {
    private final int errorCode;
    private final String message;

    FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /** Returns the error code. */
    public int getErrorCode() {
        return errorCode;
    }

    /** Returns the error message. */
    public String getMessage() {
        return message;
    }
}
