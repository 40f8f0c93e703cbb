/*
 * Tests Allmombdf against an in-memory contacts provider registered under the contacts authority.
 * Each test inserts contacts through the content resolver, opens the list, and lets its loading
 * run. Then it checks the rows, the empty-state message, and the tap that hands a name to Resolt.
 */
package garrerel.world;

import static garrerel.world.StartTest.assertOpened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.contacts.ContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * The provider is registered again for every test, so no contacts carry over. INN is static
     * and would keep its value between tests, so it is set to 1 and the tap can be seen raising it
     * to 2.
     */
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        MainActivity.INN = 1;
    }

    /**
     * Inserts one contact, then one phone row per number, linking each phone through the id at the
     * end of the returned contact URI. A call with no numbers leaves a contact that has no phone.
     */
    private static void contact(String name, String... numbers) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(Contacts.DISPLAY_NAME, name);
        Uri contact = resolver.insert(Contacts.CONTENT_URI, values);
        for (String number : numbers) {
            values = new ContentValues();
            values.put(Phone.CONTACT_ID, contact.getLastPathSegment());
            values.put(Phone.NUMBER, number);
            resolver.insert(Phone.CONTENT_URI, values);
        }
    }

    private static Allmombdf openList() {
        Allmombdf list = Robolectric.buildActivity(Allmombdf.class).setup().get();
        // Advances the main looper half a second, so work the list posts while it loads has run
        // before any check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachNamedContactWithAPhoneOnceAndATapOpensResolt() {
        contact("Ann", "111", "222");
        contact("Bob");
        contact("Sam", "333");
        contact("Sam", "444");
        Allmombdf list = openList();
        ListView listView = list.findViewById(R.id.listView);
        ListAdapter adapter = listView.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals(View.GONE, list.findViewById(R.id.layout).getVisibility());

        View row = adapter.getView(1, null, listView);
        assertEquals("Sam", text(row, R.id.item_name));
        assertEquals("333", text(row, R.id.item_num));
        assertEquals("S", text(row, R.id.item_letter));
        assertEquals("111", text(adapter.getView(0, null, listView), R.id.item_num));

        // The tap stores the name in a static, counts one interstitial try (INN goes from 1 to 2)
        // and starts Resolt. A fresh Resolt then shows that same static.
        row.performClick();
        assertEquals("Sam", Allmombdf.result_name);
        assertEquals(2, MainActivity.INN);
        assertOpened(list, Resolt.class);
        Resolt resolt = Robolectric.buildActivity(Resolt.class).setup().get();
        assertEquals("Sam", text(resolt.getWindow().getDecorView(), R.id.txt_name));
    }

    @Test
    public void withNoContactWithAPhoneSaysNoneFound() {
        contact("Bob");
        Allmombdf list = openList();
        assertNull(((ListView) list.findViewById(R.id.listView)).getAdapter());
        assertEquals("No contact found!", text(list.getWindow().getDecorView(), R.id.txt));
        assertEquals(View.GONE, list.findViewById(R.id.progressBar).getVisibility());
    }
}
