/*
 * Drives the Infoapps guide through its pages under Robolectric, advancing the main looper past
 * each page's loading pause. It checks the page text, the rate dialog in each Splash.R0 mode, the
 * native banner and the interstitial counters. The Splash and MainActivity statics are shared by
 * every test, so setUp puts them back first. The rate flag is read back from the "savefile"
 * preferences.
 */
package garrerel.world;

import static garrerel.world.StartTest.assertOpened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InfoappsTest {

    private static final String FIRST_PAGE = "You will know special calling and messaging features.";
    private static final String STORE = "details?id=garrerel.world";

    /**
     * One controller for each test instance. It is built here but not created until open() calls
     * setup(), and later tests drive it through stop and restart on the same activity.
     */
    private final ActivityController<Infoapps> controller = Robolectric.buildActivity(Infoapps.class);
    private Infoapps guide;
    private Button next;
    private TextView text;

    @Before
    public void setUp() {
        // R0 "0" keeps the rate dialog away unless a test sets a mode. XXX 2 with INN 0 and
        // INTERINDEX 0 fixes where the interstitial counting starts.
        Splash.R0 = "0";
        Splash.XXX = 2;
        MainActivity.INN = 0;
        MainActivity.INTERINDEX = 0;
    }

    private void open() {
        guide = controller.setup().get();
        next = guide.findViewById(R.id.btn_next);
        text = guide.findViewById(R.id.text_info);
    }

    /**
     * Each click first shows a loading state. 2.5 seconds of looper time is enough for the button
     * to come back, which the first test checks.
     */
    private void advance(int pages) {
        for (int i = 0; i < pages; i++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        }
    }

    /**
     * The guide opens on page 1 and two advances reach page 3. The click that leaves page 3 is
     * where the rate dialog appears, and the latest dialog is returned, or null if none was shown.
     */
    private Dialog leavePage3() {
        open();
        advance(2);
        next.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the stars before pressing the dialog's button, so the click sees that rating.
     */
    private void rate(Dialog dialog, float stars) {
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.findViewById(R.id.button).performClick();
    }

    private boolean rateSaved() {
        return guide.getSharedPreferences("savefile", Context.MODE_PRIVATE).getBoolean("rate", false);
    }

    @Test
    public void nextStepsThroughThePagesToRermikaAndComingBackResets() {
        open();
        assertEquals(FIRST_PAGE, text.getText().toString());
        next.performClick();
        assertEquals("Loading...", text.getText().toString());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("next", next.getText().toString());
        advance(4);
        assertTrue(text.getText().toString().startsWith("If there is any trademark"));
        assertEquals("finish", next.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        next.performClick();
        assertOpened(guide, Rermika.class);
        controller.pause().stop().restart().start().resume();
        assertEquals(FIRST_PAGE, text.getText().toString());
        assertEquals("next", next.getText().toString());
    }

    @Test
    public void cancelableDialogWantsARatingThenThanksAndNeverOpensAgain() {
        Splash.R0 = "1";
        Dialog dialog = leavePage3();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(Splash.R1, ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        assertEquals(Splash.R2, ((TextView) dialog.findViewById(R.id.textView2)).getText().toString());

        rate(dialog, 0);
        assertEquals("Please give us an overall rating first!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(rateSaved());

        rate(dialog, 3);
        assertEquals("Thanks for rating us!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(rateSaved());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        controller.pause().stop().restart().start().resume();
        advance(2);
        next.performClick();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void fixedDialogSendsAHighRatingToTheStore() {
        Splash.R0 = "2";
        Dialog dialog = leavePage3();
        assertFalse(shadowOf(dialog).isCancelable());

        rate(dialog, 4);
        Intent store = shadowOf(guide).getNextStartedActivity();
        assertEquals(Uri.parse("market://" + STORE), store.getData());
        assertFalse(dialog.isShowing());
        assertTrue(rateSaved());
    }

    @Test
    public void storeDialogFallsBackToTheWebWithoutAMarketApp() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Splash.R0 = "3";
        Dialog dialog = leavePage3();
        assertFalse(shadowOf(dialog).isCancelable());
        RatingBar bar = dialog.findViewById(R.id.ratingBar);
        // In mode "3" the bar only displays and the button reads RATE. One press, with no stars
        // set, goes straight to the store.
        assertTrue(bar.isIndicator());
        Button rate = dialog.findViewById(R.id.button);
        assertEquals("RATE", rate.getText().toString());

        rate.performClick();
        assertEquals(web.getData(), shadowOf(guide).getNextStartedActivity().getData());
        assertTrue(rateSaved());
    }

    @Test
    public void nativeBannerFillsItsContainer() {
        open();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = guide.findViewById(R.id.native_banner_ad_container);
        assertEquals(1, container.getChildCount());
        for (int id : new int[]{R.id.native_ad_title, R.id.native_ad_social_context,
                R.id.native_ad_sponsored_label, R.id.native_ad_call_to_action}) {
            assertFalse(((TextView) container.findViewById(id)).getText().toString().isEmpty());
        }
        ViewGroup adChoices = container.findViewById(R.id.ad_choices_container);
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
    }

    @Test
    public void interstitialLoadedOnStartShowsOnTheNextPageAndTheIndexWraps() {
        MainActivity.INTERINDEX = 2;
        open();
        advance(1);
        assertEquals(0, MainActivity.INTERINDEX);
        assertEquals(1, MainActivity.INN);
    }

    @Test
    public void interstitialNotLoadedOnStartIsNotShownButEveryTryCounts() {
        MainActivity.INN = 1;
        open();
        advance(2);
        assertEquals(0, MainActivity.INTERINDEX);
        assertEquals(3, MainActivity.INN);
    }

    @Test
    public void rermikaOpensTheContactList() {
        Rermika rermika = Robolectric.buildActivity(Rermika.class).setup().get();
        rermika.findViewById(R.id.btn_contacts).performClick();
        assertOpened(rermika, Allmombdf.class);
    }
}
