/** Stand-in for Google Mobile Ads' formats.MediaView: a plain FrameLayout holding a native ad's media (stubs/, not the real SDK). */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Area where a native ad shows its main image or video.
 */
public class MediaView extends FrameLayout {

    /**
     * This view renders nothing itself, unlike the real view, which shows the ad's media.
     */
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
