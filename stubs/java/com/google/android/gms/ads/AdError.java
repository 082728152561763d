/* Stand-in for the Google Mobile Ads SDK's AdError (not served by the registries here):
 * a code, message and domain. */
package com.google.android.gms.ads;

/** An ad error. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    /** Creates an error. */
    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** Returns the error code. */
    public int getCode() {
        return code;
    }

    /** Returns the error message. */
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
