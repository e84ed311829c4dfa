/*
 * main runs the single run method through JUnitCore, so the Robolectric runner can be started from
 * the command line. The data path is handed over as a system property. run starts the local promo
 * server and then loops: it builds each screen from the intent the previous one started, delivers
 * connectivity, settles, snapshots the screen and picks the next intent. The loop stops when a
 * screen has started none of the app's own activities, and the server is always stopped at the
 * end.
 */
package star.app.manmotobikephotosuit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import promo.PromoServer;
import star.app.manmotobikephotosuit.SplashExit.activities.FirstSplashScreen;

/**
 * The start (not a test): runs the app from its launcher with Robolectric as the device, with
 * the promo server stand-in serving the data file given as the first argument. It does the host's
 * part: it delivers the connectivity broadcast once a screen has registered for it, starts each
 * activity the app starts, and writes a PNG of each screen to target/start/, until a screen
 * waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // Passed as a property because JUnitCore constructs the test class itself and gives it no
        // arguments. Running with no arguments throws here.
        System.setProperty("promo.data", args[0]);
        Result result = new JUnitCore().run(Request.method(AppStart.class, "run"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit status is 0 only when the run had no failures, and any failure traces are
        // printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Uses the same port as Device.startPromoServer. The finally block frees the port even
        // when a screen throws.
        PromoServer server = PromoServer.start(new File(System.getProperty("promo.data")), 18089);
        File out = new File("target/start");
        out.mkdirs();
        try {
            Intent next = new Intent(Intent.ACTION_MAIN).setClassName("star.app.manmotobikephotosuit",
                    FirstSplashScreen.class.getName());
            // shown numbers the PNG files, and %02d keeps their names in order for up to 99
            // screens.
            for (int shown = 1; next != null; shown++) {
                // asSubclass throws if the started component is not an Activity.
                Class<? extends Activity> screenClass = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                // setup takes the activity through create, start and resume, and makes it visible.
                Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
                // deliverConnectivity already settles 2000 ms. The extra 3000 ms gives later
                // posted work time to run before the snapshot.
                Device.deliverConnectivity(screen);
                Device.settle(3000);
                File png = new File(out, String.format("%02d-%s.png", shown, screenClass.getSimpleName()));
                snapshot(screen, png);
                System.out.println("Showed " + screenClass.getSimpleName() + ": " + png);
                next = nextScreen(screen);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * The next of the app's own screens that this screen started, or null: system screens such as
     * the permission dialog wait for the user.
     */
    private static Intent nextScreen(Activity screen) {
        Intent started;
        do {
            // Pops started intents in order and skips implicit ones that name no component, until
            // an explicit one is found or the queue is empty.
            started = shadowOf(screen).getNextStartedActivity();
        } while (started != null && started.getComponent() == null);
        return started;
    }

    private static void snapshot(Activity screen, File png) throws Exception {
        View root = screen.getWindow().getDecorView();
        // A fixed 480 by 800 measure and layout gives every snapshot the same size, whatever the
        // emulated display is.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
