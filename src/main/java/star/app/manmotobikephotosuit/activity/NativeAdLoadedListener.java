/*
 * Builds the AdMob unified native ad view when an ad arrives and places it in the target
 * LinearLayout. The view is inflated unattached, each asset view is registered with
 * UnifiedNativeAdView and filled from the ad, and only then is setNativeAd called and the view
 * swapped into the container.
 */
package star.app.manmotobikephotosuit.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import star.app.manmotobikephotosuit.R;

/**
 * Fills the given layout with the AdMob native ad view: headline, body, call to action, icon and
 * image. A second ad replaces the first.
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final Activity activity;
    final LinearLayout layout;

    public NativeAdLoadedListener(Activity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // attachToRoot is false: layout only supplies LayoutParams, and the view is added later,
        // after the old children are removed.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.admob_unified_native_ad_layout, layout, false);
        // Registering each asset view tells the SDK which view holds which asset; the text and
        // images themselves are set just below.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setImageView(adView.findViewById(R.id.ad_image));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        ((ImageView) adView.findViewById(R.id.ad_image)).setImageDrawable(ad.getImages().get(0).getDrawable());
        // The media and star-rating views are hidden, so the picture is shown only through the
        // plain ImageView ad_image.
        adView.findViewById(R.id.ad_media).setVisibility(View.GONE);
        adView.findViewById(R.id.ad_stars).setVisibility(View.GONE);
        // Video lifecycle events go to an OwnerAdListener built around this listener.
        ad.getVideoController().setVideoLifecycleCallbacks(new OwnerAdListener(this));
        // Called last, once every asset view is registered and filled.
        adView.setNativeAd(ad);
        layout.removeAllViews();
        layout.addView(adView);
        // The container becomes visible only here, so it keeps its layout state until an ad has
        // loaded.
        layout.setVisibility(View.VISIBLE);
    }
}
