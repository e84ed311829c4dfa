/** Stand-in for Google Mobile Ads' obfuscated VideoOptions m_2 and its builder a_2 (stubs/, not the real SDK). */
package com.google.android.gms.ads;

/**
 * VideoOptions under its short name.
 */
public class m_2 extends VideoOptions {

    /**
     * Makes an m_2; a() is build().
     */
    public static class a_2 {

        /**
         * Returns new options.
         */
        public m_2 a() {
            return new m_2();
        }
    }
}
