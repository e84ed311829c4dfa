/** Stand-in for Facebook Audience Network's obfuscated native ad G_2: a placeholder with "Test ad" texts (stubs/, not the real SDK). */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.List;

/**
 * A native ad. Loading answers on the main thread: online it reports loaded, offline it
 * reports no fill (3). Every text says "Test ad".
 */
public class G_2 extends a_2 {

    public G_2(Context context, String placementId) {
        super(context);
    }

    /**
     * Loads the placeholder ad when online, otherwise reports no fill (3).
     */
    public void o() {
        load();
    }

    /**
     * Returns the title.
     */
    public String h() {
        return "Test ad";
    }

    /**
     * Returns the social context.
     */
    public String g() {
        return "Test ad";
    }

    /**
     * Returns the body.
     */
    public String b() {
        return "Test ad";
    }

    /**
     * Returns the call-to-action text.
     */
    public String c() {
        return "Test ad";
    }

    /**
     * Returns the sponsored label.
     */
    public String i() {
        return "Test ad";
    }

    /**
     * Returns true: the ad has a call to action.
     */
    public boolean l() {
        return true;
    }

    /**
     * Shows the placeholder image and icon, and makes each clickable view report a click.
     */
    public void a(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        mediaView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        iconView.setImageDrawable(new ColorDrawable(Color.DKGRAY));
        for (View view : clickableViews) {
            view.setOnClickListener(clicked -> {
                if (listener != null) {
                    listener.b(this);
                }
            });
        }
    }
}
