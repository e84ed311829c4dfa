package star.app.manmotobikephotosuit.SplashExit.activities;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.G_2;
import com.facebook.ads.K_2;
import com.facebook.ads.MediaView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import star.app.manmotobikephotosuit.R;

/**
 * Class for handling splash native ads.
 */
class SecondSplashNativeAdListener implements K_2 {
    /**
     * Fills the fb_native_ad_unit layout with the given ad and places it into the given container.
     */
    final SecondSplashScreen screen;

    final LinearLayout layout;
    final G_2 ad;
    SecondSplashNativeAdListener(SecondSplashScreen s, LinearLayout l, G_2 nativeAd) {
        screen=s;
        layout=l;
        ad=nativeAd;
    }

    @Override
    public void c(com.facebook.ads.a_2 ads) {

    }
    @Override
    public void b(com.facebook.ads.a_2 ads) {

    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h_2 adError) {
        // Errors are only logged, so the container keeps whatever visibility and content it had
        // before.
        Log.e("hik", "onError:n " + adError.a() + " " + adError.b());

    }

    @Override
    public void f(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void a(com.facebook.ads.a_2 ads) {
        // The container becomes visible only when this callback runs.
        layout.setVisibility(View.VISIBLE);

        // Inflated with layout as parent but not attached, so the container's params apply;
        // addView below does the attaching.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(screen).inflate(R.layout.fb_native_ad_unit, layout, false);
        if (layout != null) {
            layout.removeAllViews();
        }

        layout.addView(adView);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);

        TextView nativeAdTitle =adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

        MediaView nativeAdMedia =adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody =adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdTitle.setText(ad.h());
        nativeAdSocialContext.setText(ad.g());
        nativeAdBody.setText(ad.b());
        // INVISIBLE keeps the call-to-action's space, so the layout does not shift.
        nativeAdCallToAction.setVisibility(ad.l() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.c());
        TextView sponcerTV= adView.findViewById(R.id.sponcerText);
        sponcerTV.setText(ad.i());

        // AD Option Layout
        LinearLayout adOptionsLayout = adView.findViewById(R.id.ad_options_layout);
        // adView is inflated fresh on each call, so options views never accumulate.
        com.facebook.ads.g_2 adOptionsView = new com.facebook.ads.g_2(screen, ad, true);
        adOptionsLayout.addView(adOptionsView);


        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.a(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                Arrays.asList(nativeAdTitle, nativeAdCallToAction));


    }

}
