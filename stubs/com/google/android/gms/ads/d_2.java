/** Stand-in for Google Mobile Ads' obfuscated AdRequest d_2 and its builder a_2 (stubs/, not the real SDK). */
package com.google.android.gms.ads;

/**
 * AdRequest under its short name.
 */
public class d_2 extends AdRequest {

    /**
     * Makes a d_2; a() is build().
     */
    public static class a_2 {

        /**
         * Returns a new request.
         */
        public d_2 a() {
            return new d_2();
        }
    }
}
