/*
 * Tests the exit screen against the local promo server. It covers how the promo list splits into a
 * top row and a more list, the exit dialog with its ad, the one-time rating dialog and the cached
 * list when offline. setUp clears the static AppSettings.exitApps before each test, so the list
 * comes from the server or the cache rather than from an earlier test. exitScreen builds the
 * activity and settles 1500 ms so the fetch can land.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import model.Item;
import settings.AppSettings;
import star.app.manmotobikephotosuit.Device;
import star.app.manmotobikephotosuit.R;

@RunWith(RobolectricTestRunner.class)
public class ExitSplashScreenTest {

    @Before
    public void setUp() throws Exception {
        Device.startPromoServer();
        // The static list outlives each test in the same JVM, so it is reset here.
        AppSettings.exitApps = new ArrayList<>();
    }

    private static ExitSplashScreen exitScreen() throws InterruptedException {
        ExitSplashScreen screen = Robolectric.buildActivity(ExitSplashScreen.class).setup().get();
        Device.settle(1500);
        return screen;
    }

    private static int count(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    private static int topColumns(Activity screen) {
        // The top grid's span count should follow the number of top apps.
        return ((GridLayoutManager) ((RecyclerView) screen.findViewById(R.id.top_apps_list)).getLayoutManager()).getSpanCount();
    }

    private static void click(Dialog dialog, int view) {
        dialog.findViewById(view).performClick();
    }

    @Test
    public void exitAsksForARatingOnceAndThenClosesTheApp() throws Exception {
        ExitSplashScreen screen = exitScreen();
        // The served data gives six exit apps: three in the top row and three in the more list.
        assertEquals(3, count(screen, R.id.top_apps_list));
        assertEquals(3, count(screen, R.id.more_apps_list));

        screen.findViewById(R.id.exit_button).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        LinearLayout ad = exit.findViewById(R.id.exit_ad_layout);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The single child is the ad view placed into the exit dialog.
        assertEquals(1, ad.getChildCount());

        click(exit, R.id.exit_ok);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Rate now opens the store page and records isRated in the default shared preferences.
        click(rate, R.id.rate_now);
        assertEquals("market://details?id=star.app.manmotobikephotosuit",
                shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("isRated", false));

        // Clicking ok on the same dialog object shows that the screen reuses one exit dialog. With
        // isRated set, ok now finishes with RESULT_OK instead of asking for a rating.
        screen.findViewById(R.id.exit_button).performClick();
        click(exit, R.id.exit_ok);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // A new screen reads isRated from preferences, so after ok the latest dialog is the
        // dismissed exit dialog and no rating dialog appears.
        ExitSplashScreen again = exitScreen();
        again.findViewById(R.id.exit_button).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.exit_ok);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterClosesTheAppWithoutRating() throws Exception {
        ExitSplashScreen screen = exitScreen();
        screen.findViewById(R.id.exit_button).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.exit_ok);
        click(ShadowDialog.getLatestDialog(), R.id.rate_later);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Later closes the screen without starting the store intent.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theTopRowTakesUpToThreeApps() throws Exception {
        ExitSplashScreen screen = exitScreen();
        ArrayList<Item> apps = new ArrayList<>();
        // Example: with n = 4 there are 3 top columns, 3 top items and 1 item in the more list.
        for (int n = 1; n <= 4; n++) {
            apps.add(new Item("App " + n, "market://details?id=app" + n));
            // Each round passes a fresh copy of the growing list.
            screen.onDataLoaded(new ArrayList<>(apps), true);
            assertEquals(Math.min(n, 3), topColumns(screen));
            assertEquals(Math.min(n, 3), count(screen, R.id.top_apps_list));
            assertEquals(Math.max(n - 3, 0), count(screen, R.id.more_apps_list));
        }
        // A null list hides the whole apps layout.
        screen.onDataLoaded(null, true);
        assertEquals(View.GONE, screen.findViewById(R.id.apps_layout).getVisibility());
    }

    @Test
    public void offlineShowsTheCachedExitList() throws Exception {
        // The first screen runs online and fills the cache.
        exitScreen();
        Device.goOffline();
        // Clearing the in-memory list forces the second screen, now offline, to restore all six
        // apps from the cache.
        AppSettings.exitApps = new ArrayList<>();
        ExitSplashScreen screen = exitScreen();
        assertEquals(6, AppSettings.exitApps.size());
        assertEquals(3, count(screen, R.id.more_apps_list));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.apps_layout).getVisibility());
    }
}
