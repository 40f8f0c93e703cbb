/*
 * Checks the start-up path. Splash hands over to MainActivity only when its two-second timer runs
 * out, and MainActivity asks for READ_CONTACTS unless it is granted and opens Infoapps from its
 * start button. assertOpened is also used by the contacts and guide tests.
 */
package garrerel.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call looks at the next start.
     * If nothing was started it returns null and this line throws.
     */
    static void assertOpened(Activity from, Class<? extends Activity> to) {
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOpensMainActivityAfterItsPause() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // 1900 ms is just under the 2000 ms timer, so nothing has started yet. The next 100 ms
        // reaches it, and onFinish both starts MainActivity and finishes Splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpened(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainActivityAsksForContactsAndOpensTheGuide() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the first permission of the last request is checked.
        assertEquals(Manifest.permission.READ_CONTACTS,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        main.findViewById(R.id.btn_start).performClick();
        assertOpened(main, Infoapps.class);
    }

    @Test
    public void mainActivityAsksNothingOnceGranted() {
        // Granting before creation makes checkSelfPermission succeed, so no request is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getLastRequestedPermission());
    }
}
