/*
 * Serves a one-contact phone book from a ContentProvider registered under the contacts lookup
 * authority, so ContactsInfoInteractor's queries reach it. The tests check a name found by number
 * and a number with no contact.
 */
package br.com.torlalin.cleanversion.contacts;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The names the bill shows for the numbers of its calls, looked up in the phone book.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsInfoInteractorTest {

    /** A phone book with one contact, saved without the area code; the lookup finds it by number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns, and addRow throws unless
            // that projection has exactly six columns, matching the six values below.
            MatrixCursor rows = new MatrixCursor(projection);
            // The looked-up number arrives as the last path segment; matching its last eight
            // digits is what lets 5511987654321 find a contact stored as 98765-4321.
            if (uri.getLastPathSegment().endsWith("87654321")) {
                rows.addRow(new Object[]{"Ana Maria Silva", "98765-4321", "+5511987654321", null, 2, null});
            }
            // Any other number gets an empty cursor, which is the unknown-number case.
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Registering under PhoneLookup's authority sends every query for that authority, the
        // lookup URI included, to PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, PhoneLookup.CONTENT_FILTER_URI.getAuthority());
    }

    @Test
    public void callToANumberSavedWithoutTheAreaCodeShowsTheContact() {
        ContactInfo contact = ContactsInfoInteractor.findContactByMsisdn(RuntimeEnvironment.getApplication(), "5511987654321");
        assertEquals("Ana Maria Silva", contact.getName());
        // AS takes the first letters of the first and last words and drops the middle word.
        assertEquals("AS", ContactsInfoInteractor.getInitialsFromName(contact.getName()));
    }

    @Test
    public void callToAnUnknownNumberShowsTheNumber() {
        // With no contact, the number itself comes back formatted: 5511912340000 loses 55, leaving
        // area code 11 in brackets, then 91234-0000.
        assertEquals("(11) 91234-0000",
                ContactsInfoInteractor.findNameByMsisdn(RuntimeEnvironment.getApplication().getContentResolver(), "5511912340000"));
    }
}
