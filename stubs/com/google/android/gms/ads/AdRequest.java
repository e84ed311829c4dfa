/** Stand-in for Google Mobile Ads' AdRequest: an empty request made by its Builder (stubs/, not the real SDK). */
package com.google.android.gms.ads;

/**
 * A request for an ad; carries nothing.
 */
public class AdRequest {

    /**
     * Makes an AdRequest.
     */
    public static class Builder {

        /**
         * Returns a new request.
         */
        public AdRequest build() {
            // The request carries no settings, unlike the real one.
            return new AdRequest();
        }
    }
}
