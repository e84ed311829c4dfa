/** Stand-in for Facebook Audience Network's obfuscated ad options view g_2: a small plain view (stubs/, not the real SDK). */
package com.facebook.ads;

import android.content.Context;
import android.widget.ImageView;

/**
 * The ad choices view of a native ad; shows nothing.
 */
public class g_2 extends ImageView {

    public g_2(Context context, G_2 nativeAd, boolean horizontal) {
        super(context);
    }
}
