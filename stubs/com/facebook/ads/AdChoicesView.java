/** Stand-in for Facebook Audience Network's AdChoicesView: a small plain view (stubs/, not the real SDK). */
package com.facebook.ads;

import android.content.Context;
import android.widget.ImageView;

/**
 * The ad choices view of a native ad; shows nothing.
 */
public class AdChoicesView extends ImageView {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        // Ignores nativeAd and expandable and shows nothing, whereas the SDK's view displays the
        // AdChoices icon.
        super(context);
    }
}
