/** Stand-in for Facebook Audience Network's AdError: a code and a message (stubs/, not the real SDK). */
package com.facebook.ads;

/**
 * Why an ad could not load; code 3 means no fill.
 */
public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
