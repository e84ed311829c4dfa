/*
 * Tests the second splash screen: the promo grid from the local server, the stored token, the
 * native ad, the start button, the permission request cycle, and behaviour with cached or failed
 * fetches. setUp resets the static app lists. startWithPermissions grants the permissions before
 * the screen is built, so the screen goes straight to loading, and then delivers the connectivity
 * broadcast that its receiver reacts to.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import category.CategoryStore;
import loader.SplashDataLoader;
import settings.AppSettings;
import star.app.manmotobikephotosuit.Device;
import star.app.manmotobikephotosuit.R;

@RunWith(RobolectricTestRunner.class)
public class SecondSplashScreenTest {

    @Before
    public void setUp() throws Exception {
        Device.startPromoServer();
        AppSettings.splashApps = new ArrayList<>();
        AppSettings.exitApps = new ArrayList<>();
    }

    private static SecondSplashScreen startWithPermissions() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A bare instance, built without any lifecycle, is used only to read requiredPermissions.
        // They are granted before the real screen is built, so no request is made.
        shadowOf(app).grantPermissions(new SecondSplashScreen().requiredPermissions);
        SecondSplashScreen screen = Robolectric.buildActivity(SecondSplashScreen.class).setup().get();
        // The broadcast and its 2 s settle let the app list, exit list, categories and token
        // arrive.
        Device.deliverConnectivity(screen);
        return screen;
    }

    private static RecyclerView grid(SecondSplashScreen screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    @Test
    public void showsThePromoServersAppsAndStartsHome() throws Exception {
        SecondSplashScreen screen = startWithPermissions();

        RecyclerView grid = grid(screen);
        // Six apps come from the server, and the same six are copied into exitApps.
        assertEquals(6, grid.getAdapter().getItemCount());
        TextView first = (TextView) grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Photo Frame Maker", first.getText().toString());
        assertEquals(6, AppSettings.exitApps.size());
        assertEquals(3, CategoryStore.items.size());
        // The token is written by TokenTask once its fetch returns.
        assertTrue(AppSettings.hasKey(screen, "token"));
        assertEquals(View.GONE, screen.findViewById(R.id.errorMessage).getVisibility());

        first.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Tapping an app opens its link with ACTION_VIEW.
        assertEquals(AppSettings.splashApps.get(0).link, open.getDataString());

        LinearLayout ad = screen.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Test ad", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());

        screen.findViewById(R.id.startLayout).performClick();
        ShadowActivity.IntentForResult home = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ThirdSplashScreen.class.getName(), home.intent.getComponent().getClassName());
        // Start opens ThirdSplashScreen for a result with code 1010.
        assertEquals(1010, home.requestCode);
    }

    /**
     * The system's answer to the screen's pending permission request.
     */
    private static void answerPermissions(SecondSplashScreen screen, int result) {
        // Answers every permission the screen asked for with the same result. The three results
        // match the three permissions requested.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result, result, result});
        // Robolectric returns the permission answer as the result of the request intent, and the
        // activity turns it into onRequestPermissionsResult. Popping that intent also clears it
        // from the queue.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, answer);
    }

    @Test
    public void asksForPermissionsAgainAfterEachDenialUnlessDeniedForGood() {
        SecondSplashScreen screen = Robolectric.buildActivity(SecondSplashScreen.class).setup().get();
        ShadowActivity.PermissionsRequest first = shadowOf(screen).getLastRequestedPermission();
        // The first request uses code 100.
        assertEquals(100, first.requestCode);
        // With the rationale flag true, a denial may be asked about again, so the screen issues a
        // new request object.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        answerPermissions(screen, PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest second = shadowOf(screen).getLastRequestedPermission();
        assertNotSame(first, second);

        // "Don't ask again": the system would refuse a new request at once, over and over.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        int denied = PackageManager.PERMISSION_DENIED;
        // Called directly so that no pending request intent is needed. assertSame checks that no
        // new request followed the permanent denial.
        screen.onRequestPermissionsResult(100, second.requestedPermissions, new int[] {denied, denied, denied});
        assertSame(second, shadowOf(screen).getLastRequestedPermission());

        // Once the permissions are granted, a granted answer leads to no further request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(first.requestedPermissions);
        answerPermissions(screen, PackageManager.PERMISSION_GRANTED);
        assertSame(second, shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void asksForATokenOnlyWhileNoneIsStored() throws Exception {
        SecondSplashScreen screen = startWithPermissions();
        // The first start stores a non-empty token.
        String token = AppSettings.getValue(screen, "token");
        assertTrue(token.length() > 0);
        // A second start leaves the stored value unchanged.
        startWithPermissions();
        assertEquals(token, AppSettings.getValue(screen, "token"));
    }

    @Test
    public void offlineShowsTheCachedListAndAFailedFetchGivesEmptyLists() throws Exception {
        // The first online start fills the cache.
        startWithPermissions();
        Device.goOffline();
        // Clearing the in-memory list forces the offline screen to read the cache, which still
        // gives six apps.
        AppSettings.splashApps = new ArrayList<>();
        SecondSplashScreen screen = startWithPermissions();
        assertEquals(6, grid(screen).getAdapter().getItemCount());

        // Two loads of a path the server does not have, one for each flag value. Together they
        // leave both lists empty, the grid empty and the error message showing.
        new SplashDataLoader().load(screen, "/missing/", false);
        new SplashDataLoader().load(screen, "/missing/", true);
        Device.settle(1000);
        assertTrue(AppSettings.splashApps.isEmpty());
        assertTrue(AppSettings.exitApps.isEmpty());
        assertEquals(0, grid(screen).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorMessage).getVisibility());
    }
}
