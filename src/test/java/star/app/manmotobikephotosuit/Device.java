/*
 * Static helpers that the test classes share. startPromoServer tolerates a server already on the
 * port, so every test class can call it from its @Before. settle alternates real sleeps with fake
 * main-looper time, so results that background threads post are then run. goOffline clears the
 * active network for later connectivity checks. startNext pops the next started intent, checks it
 * and builds the activity it names.
 */
package star.app.manmotobikephotosuit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import promo.PromoServer;

/**
 * The host's part in tests: the promo server stand-in, the network, time and the screens the app
 * starts.
 */
public final class Device {

    /**
     * Static helpers only; no instances.
     */
    private Device() {
    }

    /**
     * Serves stubs/promo/apps.json on main_app_link's port; a server already there is kept.
     */
    public static void startPromoServer() throws IOException {
        try {
            // A BindException means the port is already taken, and the server found there is left
            // running.
            PromoServer.start(new File("stubs/promo/apps.json"), 18089);
        } catch (BindException alreadyServing) {
            // Started by an earlier test class.
        }
    }

    /**
     * Lets background fetches finish and runs the main thread for the given time.
     */
    public static void settle(long millis) throws InterruptedException {
        // Each step sleeps 50 ms of real time and advances the main looper 100 ms. For example,
        // settle(3000) takes 30 steps and about 1.5 s of real time. A value that is not a multiple
        // of 100 rounds up: 150 runs two steps.
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, getActiveNetworkInfo returns null to the app.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * The network broadcast a device delivers when a receiver registers for it.
     */
    public static void deliverConnectivity(Activity screen) throws InterruptedException {
        // The 2000 ms settle lets the receivers react and their fetches post back.
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(2000);
    }

    /**
     * Checks that the screen started the given activity and starts it, as the device would.
     */
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        // Popping the intent means a second call sees the next started activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
