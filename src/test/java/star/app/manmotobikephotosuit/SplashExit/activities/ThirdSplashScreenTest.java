/*
 * Tests the home screen: the intent each button starts, the toasts shown when no activity resolves
 * or the network is gone, and the back path through the exit screen. home() builds the screen and
 * settles 500 ms. click() performs a click and pops the intent it started.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import settings.AppSettings;
import star.app.manmotobikephotosuit.Device;
import star.app.manmotobikephotosuit.R;
import star.app.manmotobikephotosuit.activity.MyCreationActivity;

@RunWith(RobolectricTestRunner.class)
public class ThirdSplashScreenTest {

    private static ThirdSplashScreen home() throws InterruptedException {
        ThirdSplashScreen home = Robolectric.buildActivity(ThirdSplashScreen.class).setup().get();
        Device.settle(500);
        return home;
    }

    private static Intent click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // Popping means each call returns only its own click's intent, or null if the button
        // started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void homeButtonsShareRateOpenMoreAppsPrivacyAndCreations() throws Exception {
        // Both links are static settings, set before the screen is built so its buttons read them.
        AppSettings.accountLink = "https://store.example/dev";
        AppSettings.privacyLink = "https://store.example/privacy";
        ThirdSplashScreen home = home();
        LinearLayout ad = home.findViewById(R.id.native_ad_container);
        // The single child is the native ad view.
        assertEquals(1, ad.getChildCount());

        Intent share = click(home, R.id.shareButton);
        // Share wraps the send intent in a chooser. The send intent carries the image through the
        // app's content provider and text ending in the store details path.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://star.app.manmotobikephotosuit.provider/external_cache/image.png", image.toString());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=star.app.manmotobikephotosuit"));

        assertEquals("market://details?id=star.app.manmotobikephotosuit", click(home, R.id.rateButton).getDataString());
        assertEquals(AppSettings.accountLink, click(home, R.id.moreAppsButton).getDataString());
        assertEquals(WebSplashScreen.class.getName(), click(home, R.id.privacyButton).getComponent().getClassName());
        assertEquals(MyCreationActivity.class.getName(), click(home, R.id.myCreationButton).getComponent().getClassName());
    }

    @Test
    public void withoutAStoreOrANetworkTheButtonsSaySo() throws Exception {
        ThirdSplashScreen home = home();
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // rate button takes its no-store path and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.rateButton).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        // The privacy button checks connectivity before opening WebSplashScreen and shows a toast
        // instead when offline.
        Device.goOffline();
        home.findViewById(R.id.privacyButton).performClick();
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensTheExitScreenWhoseOkClosesHome() throws Exception {
        ThirdSplashScreen home = home();
        // The extra 5000 ms lets the overlay hide. The test requires it to be gone before back is
        // pressed.
        Device.settle(5000);
        assertEquals(View.GONE, home.findViewById(R.id.overlayLayout).getVisibility());
        home.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ExitSplashScreen.class.getName(), exit.intent.getComponent().getClassName());
        assertEquals(1010, exit.requestCode);

        // Sending RESULT_OK back from the exit screen finishes home with RESULT_OK too, so the
        // close passes up the chain.
        shadowOf(home).receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());
    }
}
