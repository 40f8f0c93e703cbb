/*
 * Starts the app the way a launcher would. It gets the package's launch intent, builds that
 * activity, and lets three seconds of main-looper time pass so the activity can start the next
 * screen. It then builds that screen from the intent it started and draws its window into a PNG.
 * The contacts provider is registered first, so any screen that queries contacts finds one.
 */
package garrerel.world;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import com.android.contacts.ContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README: mvn test -Dtest=Start): runs the app under Robolectric from its launcher
 * activity, lets it hand over to the next screen, and saves that screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        // Three seconds is longer than Splash's two-second timer, so the hand-over has happened by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity = launch(shadowOf(activity).getNextStartedActivity());

        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels. The size is the decor view's
        // laid-out size after setup, and createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // try-with-resources closes the file even if compress throws, and the target directory
        // must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getLocalClassName() + " shows; saved target/screen.png");
    }

    /**
     * Needs an explicit component in the intent. Its class name is loaded and checked to be an
     * Activity, then built through setup with that same intent, so extras reach it.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
