/*
 * Lists the device's contacts that have a phone number and opens Resolt for the tapped one.
 * onCreate waits half a second, then getContactList reads the contacts provider, keeps one number
 * per display name, and hands the rows to listAdapter. A row tap stores the name in the static
 * result_name, starts Resolt and then calls ShowAd. onStart and ShowAd share the static counters
 * MainActivity.INN and MainActivity.INTERINDEX with Infoapps to decide when an interstitial is
 * loaded and shown and which placement it uses.
 */
package garrerel.world;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;

public class Allmombdf extends AppCompatActivity {

    private InterstitialAd interstitialAd;
    private ListView listView;
    /**
     * Rows in the order the contacts cursor returns them; the adapter is given this same list
     * instance.
     */
    private ArrayList<ItemsContact> myListContact;
    private LinearLayout layout;
    private TextView   txt_error;
    private ProgressBar progressBar;

    /**
     * Display names already added, checked before each add, so two contacts with the same display
     * name give only one row.
     */
    private  ArrayList<String> all_names;

    /**
     * Static, so it keeps the last tapped name after this activity is gone; it stays null until
     * the first tap.
     */
    public static String result_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_list);

        listView = findViewById(R.id.listView);
        myListContact = new ArrayList<>();
        layout = findViewById(R.id.layout);
        txt_error = findViewById(R.id.txt);
        progressBar = findViewById(R.id.progressBar);

        all_names = new ArrayList<String>();


        // One-shot 500 ms timer with an empty onTick, so getContactList runs on the main thread
        // half a second after onCreate.
        new CountDownTimer(500, 500) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                getContactList();
            }
        }.start();

    }


    /**
     * For each contact whose HAS_PHONE_NUMBER is above zero, a second query fetches its rows from
     * the Phone table by contact id. Example: "Ann" with two numbers, then a second contact also
     * named "Ann", gives one row holding Ann's first number.
     */
    private void getContactList() {
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);

        // A null or empty cursor skips the loop and goes straight to the status update below.
        if ((cursor != null ? cursor.getCount() : 0) > 0) {
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id}, null);
                    while (pCur.moveToNext()) {
                        String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        // Only the first number of the first contact with this name is kept; later
                        // numbers and later same-name contacts are dropped.
                        if (!all_names.contains(name)){
                            all_names.add(name);
                            myListContact.add(new ItemsContact(name, phoneNo));
                        }
                    }
                    // Set the data to the adapter, and adapter to the ListView
                    listView.setAdapter(new listAdapter(myListContact));
                    pCur.close();
                    // Hidden as soon as any contact with a phone number has been read.
                    layout.setVisibility(View.GONE);
                }
            }
        }
        // The message is set and the progress bar hidden whenever the cursor was non-null, whether
        // or not rows were found; with a null cursor the progress bar stays visible.
        if (cursor != null) {
            cursor.close();
            txt_error.setText("No contact found!");
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        // Any earlier interstitial was destroyed just above; the new one uses the placement at the
        // current INTERINDEX.
        this.interstitialAd = new InterstitialAd(this, MainActivity.INTERS[MainActivity.INTERINDEX]);
        // Loads only when INN % XXX is zero, the same test the next ShowAd call makes before it
        // increments INN; Splash.XXX must be non-zero or the modulo throws.
        if (MainActivity.INN % Splash.XXX == 0) {
            interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().build());
        }

    }

    private void ShowAd() {
        // INN is tested before it is incremented. Example with XXX = 3: INN 0 passes and becomes
        // 1, then 1 and 2 fail, and 3 passes again; a passing call still shows nothing if the ad
        // has not loaded.
        if (MainActivity.INN++ % Splash.XXX == 0) {
            if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
                return;
            }
            // Check if ad is already expired or invalidated, and do not show ad if that is the case.

            if (this.interstitialAd.isAdInvalidated()) {
                return;
            }
            // Show the ad
            this.interstitialAd.show();

            // The placement advances only after an ad is actually shown, wrapping back to 0 after
            // the last entry of INTERS.
            MainActivity.INTERINDEX ++;
            if(MainActivity.INTERINDEX == MainActivity.INTERS.length){
                MainActivity.INTERINDEX = 0;
            }
        }
    }


    @Override
    protected void onDestroy() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }


    class listAdapter extends BaseAdapter {
        ArrayList<ItemsContact> contacts = new ArrayList<>();

        listAdapter(ArrayList<ItemsContact> contacts){
            this.contacts = contacts;
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position).item_name;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A new row is inflated on every call; the recycled view passed in is not reused.
            view = getLayoutInflater().inflate(R.layout.one_contact, null);

            TextView item_name = view.findViewById(R.id.item_name);
            TextView item_num = view.findViewById(R.id.item_num);
            TextView item_letter = view.findViewById(R.id.item_letter);
            LinearLayout linearLayout = view.findViewById(R.id.linearLayout);

            item_name.setText(contacts.get(position).item_name);
            item_num.setText(contacts.get(position).item_num);
            // The badge is the name's first character, so the name must be non-empty.
            item_letter.setText(contacts.get(position).item_name.substring(0,1));

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before Resolt starts, then ShowAd runs after the start request.
                    result_name = contacts.get(position).item_name;
                    startActivity(new Intent(Allmombdf.this, Resolt.class));
                    ShowAd();
                }
            });

            return view;
        }
    }


}
