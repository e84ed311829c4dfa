/*
 * Facebook native ad listener for SecondSplashScreen. When the ad loads, it reveals the container,
 * inflates the ad unit layout into it and fills the views from the held NativeAd: advertiser name,
 * social context, body, call-to-action and sponsored label, plus an AdChoices view. The title and
 * call-to-action are then registered as the clickable parts, together with the media and icon
 * views. Errors are only logged, and the impression, click and media callbacks do nothing.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import star.app.manmotobikephotosuit.R;

/**
 * Class for handling splash native ads.
 */
class SecondSplashNativeAdListener implements NativeAdListener {
    final SecondSplashScreen screen;

    final LinearLayout layout;
    /**
     * The ad whose metadata is read and registered; loadFacebookAd passes the same NativeAd this
     * listener is attached to.
     */
    final NativeAd ad;
    SecondSplashNativeAdListener(SecondSplashScreen s, LinearLayout l, NativeAd nativeAd) {
        screen=s;
        layout=l;
        ad=nativeAd;
    }

    @Override
    public void onLoggingImpression(Ad ads) {

    }
    @Override
    public void onAdClicked(Ad ads) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Logs the error code and message; the container keeps whatever visibility it had.
        Log.e("hik", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ads) {
        layout.setVisibility(View.VISIBLE);

        // Inflated against the container for its layout parameters but not attached, so the
        // addView below attaches it exactly once.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(screen).inflate(R.layout.fb_native_ad_unit, layout, false);
        if (layout != null) {
            // Clearing the container leaves only this ad unit in it.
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
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdBody.setText(ad.getAdBodyText());
        // INVISIBLE keeps the button's space in the layout when the ad has no call-to-action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        TextView sponcerTV= adView.findViewById(R.id.sponcerText);
        sponcerTV.setText(ad.getSponsoredTranslation());

        // AD Option Layout
        LinearLayout adOptionsLayout = adView.findViewById(R.id.ad_options_layout);
        AdChoicesView adOptionsView = new AdChoicesView(screen, ad, true);
        adOptionsLayout.addView(adOptionsView);


        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                Arrays.asList(nativeAdTitle, nativeAdCallToAction));


    }

}
