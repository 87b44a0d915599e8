/*
 * Resolves phone numbers to contact names, photos and type labels by querying the Android
 * PhoneLookup provider. startCursor builds the query, and filterName accepts the first row only if
 * its number matches the requested one in the trailing digits. findContactByMsisdn keeps each
 * result in a lazily created static map keyed by the raw number. clearCache drops that map, so the
 * next lookup queries the provider again. getInitialsFromName is a separate helper that derives
 * initials from a name.
 */
package br.com.torlalin.cleanversion.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import br.com.torlalin.cleanversion.util.MsisdnUtil;

import java.util.HashMap;
import java.util.Map;

public class ContactsInfoInteractor {

    private ContactsInfoInteractor() {
    }

    /**
     * Returns the name from the first matching row, or null when there is no row or the number
     * does not match. The cursor is closed in every path.
     */
    public static String getNameByMsisdn(ContentResolver cr, String msisdn) {
        Cursor phones = null;
        try {
            phones = startCursor(cr, msisdn);
            // moveToFirst is needed before reading columns; only the first row of the result is
            // examined.
            if (phones != null && phones.moveToFirst()) {
                return filterName(msisdn, phones);
            }

            return null;
        } finally {
            if (phones != null && !phones.isClosed()) {
                phones.close();
            }
        }
    }

    /**
     * The country code is stripped from both sides so that numbers stored with and without it can
     * still be compared.
     */
    private static String filterName(String msisdn, Cursor phones) {
        String contactName = phones.getString(phones.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        String contactNumber = MsisdnUtil.normalize(phones.getString(phones.getColumnIndex(ContactsContract.PhoneLookup.NUMBER)));
        contactNumber = MsisdnUtil.removeCountryCode(contactNumber);
        msisdn = MsisdnUtil.removeCountryCode(msisdn);
        if (isEquivalentNumbers(msisdn, contactNumber)) {
            return contactName;
        }
        return null;
    }

    // Compara, de trás para frente, até os últimos 8 dígitos dos dois números
    private static boolean isEquivalentNumbers(String msisdn, String contactNumber) {
        // Only the last digits are compared, capped at 8. For "11987654321" against "987654321",
        // both end in "87654321", so they match. A requested number shorter than 8 digits, such as
        // "1234", must match all of its 4 digits.
        int limitComparision = msisdn.length() < 8 ? msisdn.length() : 8;
        int countComparison = 0;
        int x = msisdn.length() - 1;
        int y = contactNumber.length() - 1;

        while (countComparison < limitComparision && x >= 0 && y >= 0) {
            if (msisdn.charAt(x--) != contactNumber.charAt(y--)) {
                return false;
            }
            countComparison++;
        }

        // The loop can stop early when the contact number runs out of digits. In that case the
        // count stays below the limit, so a contact number shorter than the limit never matches.
        return countComparison == limitComparision;
    }

    /**
     * Falls back to the formatted number without country code when no contact matches. The caller
     * therefore always has something to display.
     */
    public static String findNameByMsisdn(ContentResolver cr, String phoneNumber) {

        String contactFound = getNameByMsisdn(cr, phoneNumber);
        if (contactFound == null) {
            return MsisdnUtil.formatRemovingCountryCode(phoneNumber);
        } else {
            return contactFound;
        }
    }

    private static Cursor startCursor(ContentResolver cr, String phone) {
        // The number is URI-encoded because characters such as '+' or '#' would otherwise change
        // the path.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        String[] projection = new String[]{
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.NORMALIZED_NUMBER,
                ContactsContract.PhoneLookup.PHOTO_URI,
                ContactsContract.PhoneLookup.TYPE,
                ContactsContract.PhoneLookup.LABEL};

        return cr.query(uri, projection, null, null, null);
    }

    /*
     * Obtem a inicial do nome.
     * **/
    public static String getInitialsFromName(String name){
        // Takes the first letter of the first and last space-separated words, so "Ana Maria Souza"
        // gives "AS" and "Ana" gives "A". The name must start with a non-space character, because
        // charAt(0) is read on the first token.
        String[] sArray = name.split(" ");
        if(sArray.length == 1){
            return Character.toString(sArray[0].charAt(0));
        } else if(sArray.length > 1){
            return Character.toString(sArray[0].charAt(0)) + sArray[sArray.length-1].charAt(0);
        }

        return null;
    }

    public static ContactInfo findContactByMsisdn(Context context, String msisdn) {

        // A cached entry is returned as is, even if an earlier lookup found no contact for this
        // number.
        if (contactsCache().containsKey(msisdn)) {
            return contactsCache().get(msisdn);
        }

        Cursor phones = null;
        ContactInfo ci = new ContactInfo();

        ci.setMsisdn(MsisdnUtil.formatRemovingCountryCode(msisdn));
        ci.setNormalizedMsisdn(msisdn);

        // The entry is cached before the query runs. The same instance is then filled in, so a
        // number with no contact is also cached with only its msisdn set.
        contactsCache().put(msisdn, ci);

        try {
            phones = startCursor(context.getContentResolver(), msisdn);
            if (phones != null && phones.moveToFirst()) {
                String contactName = filterName(msisdn, phones);
                String photoUri = filterURI(phones);

                ci.setName(contactName);
                ci.setURIPhoto(photoUri);
                ci.setCallType(filterCallType(context.getResources(), phones));
            }
        } finally {
            if (phones != null && !phones.isClosed()) {
                phones.close();
            }
        }

        return ci;
    }

    private static String filterCallType(Resources resources, Cursor phones) {
        // A positive type maps to the platform's standard label. Type 0, the custom type, uses the
        // user-entered LABEL column, and any other value gives no label.
        Integer type = phones.getInt(phones.getColumnIndex(ContactsContract.PhoneLookup.TYPE));
        if (type > 0) {
            return (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, type, "");
        } else if (type == 0) {
            return phones.getString(phones.getColumnIndex(ContactsContract.PhoneLookup.LABEL));
        } else {
            return null;
        }
    }

    private static String filterURI(Cursor phones) {
        return phones.getString(phones.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_URI));
    }

    /**
     * Shared by every lookup and created on first use by contactsCache.
     */
    private static Map<String, ContactInfo> contactsMap;

    private static Map<String, ContactInfo> contactsCache() {
        if (contactsMap == null) {
            contactsMap = new HashMap<>();
        }

        return contactsMap;
    }

    public static void clearCache() {
        // Setting the map to null, rather than clearing it, makes the next contactsCache call
        // allocate a fresh map.
        contactsMap = null;
    }
}
