/** Stand-in for Facebook Audience Network's obfuscated ad error h_2: a code and a message (stubs/, not the real SDK). */
package com.facebook.ads;

/**
 * Why an ad could not load; code 3 means no fill.
 */
public class h_2 {

    private final int code;
    private final String message;

    public h_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Returns the error code.
     */
    public int a() {
        return code;
    }

    /**
     * Returns the error message.
     */
    public String b() {
        return message;
    }
}
