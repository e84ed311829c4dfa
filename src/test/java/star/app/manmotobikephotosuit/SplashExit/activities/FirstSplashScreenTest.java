/*
 * Checks that the first splash hands over to SecondSplashScreen and finishes itself, both when
 * online and when the network is gone. The shared assertion builds the screen, advances 2500 ms,
 * then pops the started intent and checks its class.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import star.app.manmotobikephotosuit.Device;

@RunWith(RobolectricTestRunner.class)
public class FirstSplashScreenTest {

    private static void assertMovesOnToSecondSplashScreen() throws InterruptedException {
        FirstSplashScreen splash = Robolectric.buildActivity(FirstSplashScreen.class).setup().get();
        // 2500 ms of looper time gives the ad load, or its failure, time to report before the
        // check.
        Device.settle(2500);
        assertEquals(SecondSplashScreen.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void movesOnToSecondSplashScreenWhenItsAdLoads() throws InterruptedException {
        assertMovesOnToSecondSplashScreen();
    }

    @Test
    public void movesOnWhenItsAdFailsOffline() throws InterruptedException {
        // Going offline before the screen is built makes its ad request fail, and the hand-over
        // must still happen.
        Device.goOffline();
        assertMovesOnToSecondSplashScreen();
    }
}
