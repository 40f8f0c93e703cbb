// Stand-in for the device's contacts provider (authority com.android.contacts), which Robolectric
// lacks. The start and the tests register it; the app's manifest does not, as a device has its own.
package com.android.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

/**
 * Keeps in memory what is inserted at Contacts.CONTENT_URI (display_name) and Phone.CONTENT_URI
 * (contact_id, number), and answers queries on both; has_phone_number follows from the numbers.
 */
public class ContactsProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (" + Contacts._ID + " INTEGER PRIMARY KEY, "
                + Contacts.DISPLAY_NAME + " TEXT)");
        db.execSQL("CREATE TABLE phones (" + Phone._ID + " INTEGER PRIMARY KEY, "
                + Phone.CONTACT_ID + " INTEGER, " + Phone.NUMBER + " TEXT)");
        db.execSQL("CREATE VIEW contacts_view AS SELECT *, EXISTS (SELECT 1 FROM phones WHERE "
                + Phone.CONTACT_ID + " = contacts." + Contacts._ID + ") AS "
                + Contacts.HAS_PHONE_NUMBER + " FROM contacts");
        return true;
    }

    private String table(Uri uri) {
        if (Contacts.CONTENT_URI.equals(uri)) {
            return "contacts";
        }
        if (Phone.CONTENT_URI.equals(uri)) {
            return "phones";
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String table = table(uri);
        return db.query(table.equals("contacts") ? "contacts_view" : table, projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
