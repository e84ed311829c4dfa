/** Stand-in for Google Mobile Ads' VideoController: controls an ad's video; the placeholder has none (stubs/, not the real SDK). */
package com.google.android.gms.ads;

/**
 * Video of a native ad. The placeholder ad has no video, so callbacks are never called.
 */
public class VideoController {

    /**
     * Sets the video callbacks; ignored since there is no video.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /**
     * Returns false: the placeholder has no video.
     */
    public boolean hasVideoContent() {
        // Always false here, while the real controller reports true for ads with video.
        return false;
    }

    /**
     * Receives video events; no-ops by default.
     */
    public static abstract class VideoLifecycleCallbacks {

        /**
         * Called when the video ends.
         */
        public void onVideoEnd() {
        }
    }
}
