package star.app.manmotobikephotosuit.activity;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.i_2;

import ads.AdController;
import star.app.manmotobikephotosuit.R;

/**
 * The photo editor's interstitial: each tool tap shows it when one has loaded, then loads the
 * next. The ad is made at the first tap, once the activity has its context.
 */
class AdControllerListener implements AdController {
    final PhotoEditorActivity activity;
    private i_2 interstitial;

    AdControllerListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        if (interstitial == null) {
            interstitial = new i_2(activity);
            interstitial.a(activity.getString(R.string.admob_interstitial));
        } else if (interstitial.b()) {
            interstitial.c();
        }
        if (!interstitial.b()) {
            interstitial.a(new d_2.a_2().a());
        }
    }
}
