/** Stand-in for Google Mobile Ads' obfuscated VideoController l_2 and its callbacks a_2 (stubs/, not the real SDK). */
package com.google.android.gms.ads;

/**
 * VideoController under its short name.
 */
public class l_2 extends VideoController {

    /**
     * VideoLifecycleCallbacks with a() as the video-end method.
     */
    public static abstract class a_2 extends VideoController.VideoLifecycleCallbacks {

        /**
         * Called when the video ends.
         */
        public void a() {
        }

        @Override
        public void onVideoEnd() {
            a();
        }
    }
}
