/*
 * Mirrors company profiles from CompanyProfileManager into the Android contacts provider as raw
 * contacts owned by a single account of type TYPE_LUCY, and reports removals back to the server.
 * Sync runs are requested through ContentResolver.requestSync and re-armed by an AlarmManager
 * alarm aimed at SyncService. doSyncContacts then walks the selected profiles, and syncContact
 * creates or replaces one raw contact per profile, filling it through a batch of
 * ContentProviderOperations built by the update helpers. Each raw contact is keyed by the profile
 * name in RawContacts.SYNC1, and a PROFILE_TYPE data row keeps the profile version in DATA12 so
 * unchanged profiles are skipped. A ContentObserver and server messages carry deletions the other
 * way, and many provider calls quietly do nothing when contact permissions or configuration
 * switches are off.
 */
package org.fenberex.dialmyapp.sync;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenberex.dialmyapp.app.DiscoverableSubsystem;
import org.fenberex.dialmyapp.app.OnAirManager;
import org.fenberex.dialmyapp.company.CompanyAddress;
import org.fenberex.dialmyapp.company.CompanyEmail;
import org.fenberex.dialmyapp.company.CompanyPhone;
import org.fenberex.dialmyapp.company.CompanyProfile;
import org.fenberex.dialmyapp.company.CompanyProfileManager;
import org.fenberex.dialmyapp.company.CompanyWebsite;
import org.fenberex.dialmyapp.rest.CommonHttpRequest;
import org.fenberex.dialmyapp.rest.JsonResponseParser;
import org.fenberex.dialmyapp.rest.RESTClient;
import org.fenberex.dialmyapp.util.ITypedCallback;
import org.fenberex.dialmyapp.util.PermissionUtils;
import org.fenberex.dialmyapp.util.PrefetchManager;
import org.fenberex.dialmyapp.util.ServerSideUtils;

public class SyncManager extends DiscoverableSubsystem {
    /**
     * Extras key for the newline-separated profile list, used both in the sync request bundle and
     * in the alarm intent sent to SyncService.
     */
    public static final String SYNC_PROFILES_EXTRA = "profiles";
    /**
     * Boolean extra that is set only when a profile list is given, marking a targeted sync.
     */
    public static final String SYNC_RUN_FROM_PROFILE_MANAGER = "fromProfiler";
    /**
     * Intent action of the alarm that starts SyncService again.
     */
    public static final String SYNC_LUCY_ME_CONTACTS = "lucy.me.intent.syncLucyMeContacts";
    /**
     * Used as both the account password and its auth token.
     */
    private static final String DEFAULT_PASSWORD_ACCOUNT = "password";
    /**
     * Account type of the app's account; it is also the auth token type and the ACCOUNT_TYPE that
     * the raw contact and group queries here filter on.
     */
    public static final String TYPE_LUCY = "lucy.me";
    /**
     * MIME type of the per-profile data row: DATA1 holds the profile key, DATA2 the name, DATA3
     * the incoming URL and DATA12 the version.
     */
    public static final String PROFILE_TYPE = "vnd.android.cursor.item/vnd.lucy.profile";
    public static final String WEB_TYPE = "vnd.android.cursor.item/vnd.lucy.web";
    /**
     * Name of the app's account and title of its contact group.
     */
    public static final String DEFAULT_NAME_ACCOUNT = "DialMyApp";
    /**
     * Prefix that updateLink puts in front of a profile link.
     */
    public static final String WEB_LINK = "http://dialmyapp.com/";
    /**
     * URL prefix marking a logo packaged in the app's assets rather than one fetched over the
     * network.
     */
    public static final String ASSET = "asset://";

    /**
     * Retry delay of 10,000 ms, used when a contacts sync is already active or pending.
     */
    public static final long DELAY = TimeUnit.SECONDS.toMillis(10);

    /**
     * Interval of 86,400,000 ms for the fallback alarm.
     */
    public static final long ONCE_IN_24H = TimeUnit.HOURS.toMillis(24);

    /**
     * Chunk size used when reading logo streams in getBytes.
     */
    private static final int DEFAULT_BUFFER_BLOCK_SIZE = 1024;

    /**
     * Selection for this app's raw contacts, bound to LUCY_ME_CONTACT_SELECTION_ARGS as account
     * name first and account type second.
     */
    private static final String LUCY_ME_CONTACT_SELECTION = ContactsContract.RawContacts.ACCOUNT_NAME + "=? AND " + ContactsContract.RawContacts.ACCOUNT_TYPE + "=?";
    private static final String[] LUCY_ME_CONTACT_SELECTION_ARGS = {DEFAULT_NAME_ACCOUNT, TYPE_LUCY};
    /**
     * SYNC1 carries the profile name and DELETED carries the flag that ContactsContentObserver
     * checks.
     */
    private static final String[] LUCY_ME_CONTACT_PROJECTION = {ContactsContract.RawContacts._ID, ContactsContract.RawContacts.CONTACT_ID, ContactsContract.RawContacts.ACCOUNT_NAME, ContactsContract.RawContacts.ACCOUNT_TYPE, ContactsContract.RawContacts.DELETED, ContactsContract.RawContacts.SYNC1};
    /**
     * Value of RawContacts.DELETED for a raw contact that has been flagged for removal.
     */
    private static final int CONTACT_DELETED = 1;
    /**
     * Preference key prefix for the per-profile force-sync flags.
     */
    private static final String PROFILE_FORCE_SYNC_PREFIX = "PROFILE_FORCE_SYNC_PREFIX_";

    /**
     * Watches contact data and, when a raw contact of this account has been flagged deleted, drops
     * the matching company profile and removes the raw contact for good.
     */
    private class ContactsContentObserver extends ContentObserver {
        public ContactsContentObserver() {
            // A null Handler makes onChange run on whatever thread delivers the notification
            // rather than on a looper thread, so the query and the batch below run there.
            super(null);
        }

        @SuppressWarnings("MissingPermission")
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Both permissions and the configuration switch are checked again on every change,
            // because they can be revoked after the constructor registered this observer.
            if (PermissionUtils.checkPermissionGranted(application, Manifest.permission.WRITE_CONTACTS)
                    && PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_CONTACTS)
                    && application.getConfiguration().allowContactPermission()) {
                // Only raw contacts whose account name and type match this app's account are
                // scanned; rows that are flagged DELETED still show up here until they are
                // physically removed.
                Cursor cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, LUCY_ME_CONTACT_PROJECTION, LUCY_ME_CONTACT_SELECTION, LUCY_ME_CONTACT_SELECTION_ARGS, null);
                while (cursor.moveToNext()) {
                    final int isDeleted = cursor.getInt(cursor.getColumnIndex(ContactsContract.RawContacts.DELETED));
                    if (isDeleted == CONTACT_DELETED) {
                        // SYNC1 holds the profile name written by addContact, so it identifies
                        // which company profile to drop.
                        final String name = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.SYNC1));
                        final int contactIdFromRawContacts = cursor.getInt(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                        application.d("Contact was deleted : " + name);
                        // The profile is removed from storage before the contact rows, so a
                        // failure in removeContact, which is caught for each row, still leaves the
                        // profile gone.
                        profileManager.removeCompanyFromFS(name);
                        try {
                            // removeContact deletes through the sync-adapter URI, which removes
                            // the flagged rows outright, so a handled row no longer matches on the
                            // next change and its profile is not processed twice.
                            removeContact(contactIdFromRawContacts, name);
                        } catch (Exception e) {
                            application.e(e.getMessage());
                        }
                    }
                }
                cursor.close();
            } else {
                i("WRITE_CONTACT or READ_CONTACT permission is not granted.");
            }
        }
    }

    /**
     * These collaborators are never assigned in this class, yet the constructor dereferences
     * profileManager right after super returns, so they must already be populated by then.
     */
    private CompanyProfileManager profileManager;
    private ContentResolver contentResolver;
    private OnAirManager onAirManager;
    private RESTClient restClient;
    private PrefetchManager prefetchManager;
    private AccountManager accountManager;
    /**
     * Built during field initialisation, which runs after the superclass constructor and before
     * the constructor body hands this object to profileManager.
     */
    private final ContactSyncUtil syncUtil = new ContactSyncUtil(this);

    public CompanyProfileManager getProfileManager() {
        return profileManager;
    }

    public ContactSyncUtil getContactSyncUtil() {
        return syncUtil;
    }

    public OnAirManager getOnAirManager() {
        return onAirManager;
    }

    /**
     * Returns the app's account, creating it when none exists, or null when permissions are
     * missing or configuration forbids accounts. Worked cases: no account and
     * shouldCreateAccount() true creates one; an existing account with the flag false still yields
     * null, unlike getAccount; no account with the flag false also yields null, so accounts[0] is
     * read only when the array is non-empty.
     */
    @SuppressWarnings({"MissingPermission"})
    private Account createOrGetAccount() {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.GET_ACCOUNTS)) {
            i("GET_ACCOUNTS permission is not granted. skip createOrGetAccount the account");
            return null;
        }
        // On API 22 and below, addAccountExplicitly and setAuthToken also need
        // AUTHENTICATE_ACCOUNTS; later releases dropped that permission, so the check is skipped
        // there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.AUTHENTICATE_ACCOUNTS)) {
                i("AUTHENTICATE_ACCOUNTS permission is not granted. skip createOrGetAccount the account");
                return null;
            }
        }
        Account[] accounts = accountManager.getAccountsByType(TYPE_LUCY);
        if (accounts.length == 0 && application.getConfiguration().shouldCreateAccount()) {
            Account ret = new Account(DEFAULT_NAME_ACCOUNT, TYPE_LUCY);

            // The auth token is stored under token type TYPE_LUCY, and the null bundle means the
            // account gets no extra user data.
            accountManager.addAccountExplicitly(ret, DEFAULT_PASSWORD_ACCOUNT, null);
            accountManager.setAuthToken(ret, TYPE_LUCY, DEFAULT_PASSWORD_ACCOUNT);
            // Making the account syncable and auto-syncing for the contacts authority needs
            // WRITE_SYNC_SETTINGS; without it the account is still created and returned, but with
            // default sync settings.
            if (PermissionUtils.checkPermissionGranted(application, Manifest.permission.WRITE_SYNC_SETTINGS)) {
                ContentResolver.setIsSyncable(ret, ContactsContract.AUTHORITY, 1);
                ContentResolver.setSyncAutomatically(ret, ContactsContract.AUTHORITY, true);
            }
            return ret;
        } else {
            if (!application.getConfiguration().shouldCreateAccount()) {
                return null;
            }
            return accounts[0];
        }
    }

    /**
     * Returns the first account of type TYPE_LUCY even when configuration forbids creating
     * accounts. It falls back to createOrGetAccount, with that method's configuration check, only
     * when no such account exists; null means no usable account.
     */
    @SuppressWarnings({"MissingPermission"})
    public Account getAccount() {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.GET_ACCOUNTS)) {
            i("GET_ACCOUNTS permission is not granted. skip getting the account");
            return null;
        }
        Account[] accounts = accountManager.getAccountsByType(TYPE_LUCY);
        if (accounts.length > 0)
            return accounts[0];
        else
            return createOrGetAccount();
    }

    /**
     * Hands syncUtil to the profile manager in every case, then registers the deletion observer
     * only when accounts and both contact permissions are granted and configuration allows
     * contacts. Otherwise this instance has no observer, and deletions made outside the app go
     * unnoticed even if the permissions are granted later.
     */
    public SyncManager(Context context) {
        super(context, "SyncManager");
        profileManager.setSync(syncUtil);
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.GET_ACCOUNTS)) {
            return;
        }
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.WRITE_CONTACTS)
                || !PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_CONTACTS)
                || !application.getConfiguration().allowContactPermission()) {
            i("WRITE_CONTACT or READ_CONTACT permission is not granted.");
            return;
        }
        // notifyForDescendants set to true makes a change to any row under Data.CONTENT_URI fire
        // onChange, so this one observer covers every data row of every contact.
        contentResolver.registerContentObserver(ContactsContract.Data.CONTENT_URI, true, new ContactsContentObserver());
    }

    /**
     * Account setup waits until the app reports it is on air, and is then handed to execute
     * instead of running inside the on-air callback.
     */
    @Override
    public void onStartup() {
        onAirManager.whenOnAir(new Runnable() {
            @Override
            public void run() {
                execute(new Runnable() {
                    @Override
                    public void run() {
                        createOrGetAccount();
                    }
                });
            }
        });
    }

    /**
     * Asks the framework to run the contacts sync for this account, optionally limited to a
     * newline-separated list of profile names; it does nothing while the app is not on air.
     */
    void requestAddressBookSync(final String profiles) {
        if (onAirManager.isOnAir()) {
            Bundle b = new Bundle();
            // Extras are added only for a targeted run; a null profiles string sends an empty
            // bundle.
            if (profiles != null) {
                b.putString(SYNC_PROFILES_EXTRA, profiles);
                b.putBoolean(SYNC_RUN_FROM_PROFILE_MANAGER, true);
            }
            // The 24-hour fallback alarm is armed before any early return, so a missing account or
            // a missing READ_SYNC_STATS permission still leaves a retry scheduled for the next
            // day.
            setNextLaunch();
            Account account = getAccount();
            if (account == null) {
                return;
            }
            if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_SYNC_STATS)) {
                i("READ_SYNC_STATS permission is not granted.");
                return;
            }
            // When a contacts sync for the account is already running or queued, the request is
            // deferred. The 10-second alarm replaces the 24-hour one just set, because both use
            // the same PendingIntent, and AlarmManager.set cancels an earlier alarm for an equal
            // PendingIntent.
            if (ContentResolver.isSyncActive(account, ContactsContract.AUTHORITY)
                    || ContentResolver.isSyncPending(account, ContactsContract.AUTHORITY)){
                setNextLaunch(DELAY, profiles);
            } else {
                ContentResolver.requestSync(getAccount(),
                        ContactsContract.AUTHORITY, b);
            }
        }
    }

    /**
     * Schedules the daily run with a null profile list.
     */
    private void setNextLaunch() {
        setNextLaunch(ONCE_IN_24H, null);
    }

    /**
     * Arms a one-shot wall-clock alarm that starts SyncService with the SYNC_LUCY_ME_CONTACTS
     * action and the given profile list. Request code 0 plus FLAG_UPDATE_CURRENT keep a single
     * PendingIntent whose extras are overwritten, so only the latest call's delay and profiles
     * survive. For example, calling setNextLaunch(DELAY, "a") after setNextLaunch() gives one
     * alarm, about 10,000 ms later, carrying "a".
     */
    private void setNextLaunch(long delay, final String profiles) {

        Intent i = new Intent(SYNC_LUCY_ME_CONTACTS);
        // setClassName pins the intent to SyncService in this package, so the action string does
        // not have to resolve it.
        i.setClassName(application.getApplicationContext(), SyncService.class.getName());
        i.putExtra(SYNC_PROFILES_EXTRA, profiles);
        // Recent Android releases require a PendingIntent to declare its mutability, and this one
        // is never filled in later, so it is made immutable.
        PendingIntent pi = PendingIntent.getService(application, 0, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = application.getAlarmManager();
        long next = Calendar.getInstance().getTimeInMillis();

        next += delay;

        // RTC uses wall-clock time and does not wake the device, so a due alarm is delivered when
        // the device next wakes; for example, delay ONCE_IN_24H sets next to now plus 86,400,000
        // ms.
        am.set(AlarmManager.RTC, next, pi);
    }

    void updatePhoto(final ArrayList<ContentProviderOperation> operationList, final long rawContactId, String url) {
        try {
            if (url.startsWith(ASSET)) {
                updatePhoto(operationList, rawContactId, application.getAssets().open("platform" + url.substring(ASSET.length())));
            } else {
                // The fetched stream becomes an operation only when getData calls onSucceed, and
                // the row reaches the provider only if that happens before the caller applies
                // operationList.
                prefetchManager.getData(url, new ITypedCallback<InputStream>() {
                    @Override
                    public void onSucceed(InputStream param) {
                        updatePhoto(operationList, rawContactId, param);
                    }
                });
            }
        } catch (Exception e) {
            e(e);
        }
    }

    /**
     * Reads a stream to its end into an array holding exactly the bytes read; it returns null for
     * a null stream and otherwise closes the stream. Data passes through a fixed 1 MiB ByteBuffer
     * in DEFAULT_BUFFER_BLOCK_SIZE chunks, so a 2,500-byte stream may arrive as 1,024 + 1,024 +
     * 452 bytes and comes back as a 2,500-byte array. A stream longer than 1,048,576 bytes makes
     * put throw BufferOverflowException, which updatePhoto catches, so no photo is stored.
     */
    private byte[] getBytes(InputStream iStream) throws IOException {
        if (iStream == null) {
            return null;
        }
        ByteBuffer output = ByteBuffer.allocate(1024 * 1024);
        byte[] buffer = new byte[DEFAULT_BUFFER_BLOCK_SIZE];
        int bytesRead = 0;
        int total = 0;
        try {
            while ((bytesRead = iStream.read(buffer)) > 0) {
                total += bytesRead;
                output.put(buffer, 0, bytesRead);
            }
            // The scratch buffer is replaced by an array sized to total, and rewind sets the
            // position to zero so that get copies from the start of what was written.
            buffer = new byte[total];
            output.rewind();
            output.get(buffer, 0, total);
            output.clear();
            return buffer;
        } finally {
            // Close errors are swallowed so that they cannot replace the returned data or an
            // earlier read exception.
            try {
                iStream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Queues a Photo data row holding the full image bytes for the raw contact; nothing is queued
     * without WRITE_CONTACTS or when the stream is null.
     */
    private void updatePhoto(final ArrayList<ContentProviderOperation> operationList, final long rawContactId, InputStream io) {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.WRITE_CONTACTS)) {
            i("WRITE_CONTACT permission is not granted. Skip updatePhoto");
            return;
        }
        try {
            byte[] data = getBytes(io);
            if (data != null) {
                operationList.add(ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID,
                                rawContactId)
                        .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                        .withValue(
                                ContactsContract.CommonDataKinds.Photo.PHOTO,
                                data).build());
            }
        } catch (Exception e) {
            e(e);
        }
    }

    /**
     * Reports whether any Data row matches a two-placeholder selection, bound as the raw contact
     * id first and dataId second. Without READ_CONTACTS or the configuration switch it answers
     * true, so callers act as if the row existed: update helpers take their relabel path and
     * insert helpers skip the insert.
     */
    boolean checkData(long rawContactId, String selection, String dataId) {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_CONTACTS)
                || !application.getConfiguration().allowContactPermission()) {
            i("READ_CONTACT permission is not granted.");
            return true;
        }
        Cursor c;
        c = contentResolver.query(ContactsContract.Data.CONTENT_URI, null,
                selection, new String[]{String.valueOf(rawContactId), dataId}, null);
        boolean ret = (c.getCount() > 0);
        c.close();
        return ret;
    }

    boolean checkEmail(long rawContactId, String email) {
        // Email.DATA is the data1 column that updateEmail writes the address into, so this finds
        // that exact address on the raw contact.
        return checkData(rawContactId, String.format("%s = ? and %s = ?", ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Email.DATA), email);
    }

    /**
     * Queues an update that sets contentValues on the matching Data rows without reading them
     * first. The selection gets rawContactId and value as its two arguments and does not filter on
     * MIME type, so any data row of that raw contact whose matched column equals value is changed.
     */
    void updateData(final ArrayList<ContentProviderOperation> operationList, final long rawContactId, final ContentValues contentValues, final String seletion, final String value) {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.WRITE_CONTACTS)) {
            i("WRITE_CONTACT permission is not granted.");
            return;
        }

        try {
            operationList.add(ContentProviderOperation
                    .newUpdate(ContactsContract.Data.CONTENT_URI)
                    .withValues(contentValues)
                    .withSelection(seletion, new String[]{
                            String.valueOf(rawContactId), value}
                    ).build());
        } catch (Exception e) {
            e(e);
        }
    }

    /**
     * Relabels the postal row of an address that is already stored. The StructuredName constants
     * resolve to the generic raw_contact_id and data1 columns, and FORMATTED_ADDRESS is kept in
     * data1, so this matches the row that updateAddress inserted; DATA3 is the column
     * StructuredPostal.LABEL uses.
     */
    void updateAddressName(final ArrayList<ContentProviderOperation> operationList, final long rawContactId, final CompanyAddress address) {
        ContentValues cv = new ContentValues();
        cv.put(ContactsContract.Data.DATA3, address.getLocalName());
        String where = String.format(
                "%s = ? and %s = ?",
                ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                ContactsContract.CommonDataKinds.StructuredName.DATA1);
        updateData(operationList, rawContactId, cv, where, address.getAddress());
    }

    /**
     * Website.DATA is data1, where Website.URL is stored, and the selection ignores MIME type, so
     * a URL that updateWeb saved as an Im row also counts as present.
     */
    boolean checkWebsite(long rawContactId, String address) {
        return checkData(rawContactId, String.format("%s = ? and %s = ?", ContactsContract.CommonDataKinds.Website.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Website.DATA), address);
    }

    /**
     * Same query as checkWebsite; updateLink passes the full WEB_LINK-prefixed URL, so the check
     * matches what it inserts.
     */
    boolean checkLink(long rawContactId, String address) {
        return checkData(rawContactId, String.format("%s = ? and %s = ?", ContactsContract.CommonDataKinds.Website.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Website.DATA), address);
    }

    /**
     * The group id is compared as text against GROUP_ROW_ID, which is data1 for membership rows.
     */
    boolean checkGroup(long rawContactId, long groupId) {
        return checkData(rawContactId, String.format("%s = ? and %s = ?", ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID), String.valueOf(groupId));
    }

    /**
     * Sets DATA3, the column Email.LABEL uses, on the row that holds this address; updateEmail
     * calls it when the address is already present.
     */
    void updateEmailName(final ArrayList<ContentProviderOperation> operationList, final long rawContactId, String email, String name) {
        ContentValues cv = new ContentValues();
        cv.put(ContactsContract.Data.DATA3, name);
        updateData(operationList, rawContactId, cv, String.format("%s = ? and %s = ?", ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Email.DATA), email);
    }

    /**
     * Adds an email row, or relabels an existing one, keyed on the address text. A null or empty
     * address is ignored, and the custom type means the DATA3 label names the type.
     */
    void updateEmail(final ArrayList<ContentProviderOperation> operationList, final long rawContactId, String email, String name)
            throws RemoteException, OperationApplicationException {
        if (TextUtils.isEmpty(email)) {
            return;
        }
        if (checkEmail(rawContactId, email)) {
            updateEmailName(operationList, rawContactId, email, name);
            return;
        }

        operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValue(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, rawContactId)
                .withValue(ContactsContract.CommonDataKinds.Email.MIMETYPE,
                        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM)
                .withValue(ContactsContract.CommonDataKinds.Email.DATA,
                        email).withValue(ContactsContract.Data.DATA3, name)
                .build());

    }

    /**
     * Unlike the batch helpers, inserts a website row and applies it at once in its own batch. An
     * empty URL, or one already stored on the contact, is skipped, and a failing batch is caught
     * here.
     */
    private void updateWebSite(final long id, String website) {
        if (TextUtils.isEmpty(website)) {
            return;
        }
        if (checkWebsite(id, website)) {
            return;
        }

        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValue(ContactsContract.CommonDataKinds.Website.RAW_CONTACT_ID, id)
                .withValue(ContactsContract.CommonDataKinds.Website.MIMETYPE,
                        ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Website.URL,
                        website).build());

        try {
            application.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operationList);
        } catch (Exception e) {
            e(e);
        }
    }

    /**
     * Adds a website row for WEB_LINK followed by link, so "abc" becomes WEB_LINK + "abc". The
     * prefix is applied in both the duplicate check and the insert, so repeated calls add only one
     * row.
     */
    void updateLink(final ArrayList<ContentProviderOperation> operationList, final long rawContactId, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        if (checkLink(rawContactId, WEB_LINK + link)) {
            return;
        }

        operationList.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Website.URL, WEB_LINK + link)
                .build());

    }

    /**
     * Relabels an existing phone row. Everything up to and including the last ':' is dropped from
     * the display phone, so "tel:555" and "x:y:555" both become "555", and the result must equal
     * the stored data1 for the update to match.
     */
    void updatePhoneName(final ArrayList<ContentProviderOperation> operationList, final long rawContactId, final CompanyPhone phone) {
        String phoneString = phone.getDisplayPhone();
        final int index = phoneString.lastIndexOf(':');
        if (index != -1) {
            phoneString = phoneString.substring(index + 1);
        }
        ContentValues cv = new ContentValues();
        cv.put(ContactsContract.Data.DATA3, phone.getLocalName());
        String where = String.format(
                "%s = ? and %s = ?",
                ContactsContract.Data.RAW_CONTACT_ID,
                ContactsContract.Data.DATA1);
        updateData(operationList, rawContactId, cv, where, phoneString);
    }

    /**
     * Strips the prefix the same way, but from getPhone() rather than getDisplayPhone(), so the
     * stored row is found only when both forms reduce to the same string.
     */
    boolean checkPhone(long rawContactId, CompanyPhone phone) {
        String phoneString = phone.getPhone();
        final int index = phoneString.lastIndexOf(':');
        if (index != -1) {
            phoneString = phoneString.substring(index + 1);
        }
        return checkData(rawContactId, String.format("%s = ? and %s = ?", ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.DATA1), phoneString);
    }

    /**
     * Adds a phone row for the stripped display phone, or relabels it when checkPhone finds it.
     * index 0 marks the first stored phone of a profile as TYPE_MAIN and every later one as
     * TYPE_CUSTOM, whose label comes from DATA3 only when a local name is set.
     */
    void updatePhone(final ArrayList<ContentProviderOperation> operationList, final long rawContactId, final CompanyPhone phone, final int index) {
        String phoneString = phone.getDisplayPhone();
        final int separatorIndex = phoneString.lastIndexOf(':');
        if (separatorIndex != -1) {
            phoneString = phoneString.substring(separatorIndex + 1);
        }
        // A display phone that is empty after stripping, such as "tel:", is skipped.
        if (TextUtils.isEmpty(phoneString)) {
            return;
        }
        if (checkPhone(rawContactId, phone)) {
            updatePhoneName(operationList, rawContactId, phone);
            return;
        }
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.DATA1,
                        phoneString).withValue(
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        index == 0 ? ContactsContract.CommonDataKinds.Phone.TYPE_MAIN : ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM);
        if (!TextUtils.isEmpty(phone.getLocalName())) {
            builder.withValue(ContactsContract.CommonDataKinds.Phone.DATA3, phone.getLocalName());
        }
        operationList.add(builder.build());
    }

    /**
     * Stores a website as an instant-messaging row and applies it at once in its own batch. The
     * Website constants map onto the Im columns: the URL lands in data1, the Im handle,
     * TYPE_CUSTOM goes in data2 and the local name as LABEL in data3. PROTOCOL_CUSTOM, with
     * CUSTOM_PROTOCOL set to the local name, names the service.
     */
    private void updateWeb(long id, CompanyWebsite web, ContactSyncUtil syncUtil) {
        if (TextUtils.isEmpty(web.getUrl())) {
            return;
        }
        if (checkWebsite(id, web.getUrl())) {
            return;
        }

        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValue(ContactsContract.CommonDataKinds.Website.RAW_CONTACT_ID, id)
                .withValue(ContactsContract.CommonDataKinds.Website.MIMETYPE,
                        ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL,
                        ContactsContract.CommonDataKinds.Im.PROTOCOL_CUSTOM)
                .withValue(ContactsContract.CommonDataKinds.Website.DATA,
                        web.getUrl())
                .withValue(ContactsContract.CommonDataKinds.Website.TYPE,
                        ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM)
                .withValue(ContactsContract.CommonDataKinds.Website.LABEL,
                        web.getLocalName())
                .withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL,
                        web.getLocalName()).build());

        try {
            contentResolver.applyBatch(ContactsContract.AUTHORITY,
                    operationList);
        } catch (Exception e) {
            e(e);
        }
    }

    /**
     * StructuredPostal.DATA is data1, the same column as FORMATTED_ADDRESS, so the full address
     * string is compared exactly as stored.
     */
    boolean checkAddress(long rawContactId, String address) {
        return checkData(rawContactId, String.format("%s = ? and %s = ?", ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.StructuredPostal.DATA), address);
    }

    /**
     * Adds a postal row with the whole address as FORMATTED_ADDRESS and a custom type labelled by
     * the local name, or relabels the existing row; empty addresses are skipped.
     */
    void updateAddress(final ArrayList<ContentProviderOperation> operationList, final long rawContactId, final CompanyAddress address) {
        if (TextUtils.isEmpty(address.getAddress())) {
            return;
        }
        if (checkAddress(rawContactId, address.getAddress())) {
            updateAddressName(operationList, rawContactId, address);
            return;
        }

        operationList.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                .withValue(
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM)
                .withValue(
                        ContactsContract.CommonDataKinds.StructuredPostal.LABEL,
                        address.getLocalName())
                .withValue(
                        ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                        address.getAddress()).build());
    }

    /**
     * Writes the profile name into DATA2 of this app's profile row whose DATA1 equals that name,
     * applying the change at once rather than in a batch. Both values come from getName(), because
     * addContact(CompanyProfile) stores the name both as the profile key and as the display copy.
     */
    void updateContact(final CompanyProfile cp) {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.WRITE_CONTACTS)
                || !PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_CONTACTS)
                || !application.getConfiguration().allowContactPermission()) {
            i("WRITE_CONTACT or READ_CONTACT permission is not granted.");
            return;
        }
        i("LUCY_SYNC: updateContact contact:" + cp.getName());
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.DATA2, cp.getName());
        try {
            contentResolver.update(ContactsContract.Data.CONTENT_URI, values, ContactsContract.Data.DATA1 + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{cp.getName(), PROFILE_TYPE});
        } catch (Exception e) {
            e(e);
        }
    }

    /**
     * Returns the _ID of the first raw contact whose account type is TYPE_LUCY and whose SYNC1
     * equals the profile name, or -1 when none exists or permissions are missing; syncContact
     * treats any value above 0 as an existing contact.
     */
    long getContactId(String name) {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.WRITE_CONTACTS)
                || !PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_CONTACTS)
                || !application.getConfiguration().allowContactPermission()) {
            i("WRITE_CONTACT or READ_CONTACT permission is not granted.");
            return -1;
        }
        long id = -1;
        Cursor cursor = null;
        cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, null,
                String.format("%s = ? and %s = ?", ContactsContract.RawContacts.ACCOUNT_TYPE, ContactsContract.RawContacts.SYNC1), new String[]{TYPE_LUCY, name}, null);

        if (cursor.moveToNext()) {
            id = cursor.getLong(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
        }
        cursor.close();
        return id;
    }

    /**
     * Returns the first group owned by account type TYPE_LUCY, or -1. RawContacts.ACCOUNT_TYPE
     * works as the column name because Groups has a column with the same name.
     */
    long getGroupId() {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_CONTACTS)
                || !application.getConfiguration().allowContactPermission()) {
            i("READ_CONTACT permission is not granted.");
            return -1;
        }
        long id = -1;
        Cursor cursor = null;
        cursor = contentResolver.query(ContactsContract.Groups.CONTENT_URI, null,
                String.format("%s = ?", ContactsContract.RawContacts.ACCOUNT_TYPE), new String[]{TYPE_LUCY}, null);

        if (cursor.moveToNext()) {
            id = cursor.getLong(cursor.getColumnIndex(ContactsContract.Groups._ID));
        }
        cursor.close();
        return id;
    }

    /**
     * Creates one raw contact in a single batch and returns its _ID, or -1 when permissions are
     * missing or any step throws. The batch inserts the raw contact, a structured name, and a row
     * of MIME type type that holds profile in DATA1, the name in DATA2, link in DATA3 and version
     * in DATA12, which shouldContactBeUpdated reads back.
     */
    long addContact(String name, String profile, final String link,
                    final String type, long version) {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.WRITE_CONTACTS)
                || !PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_CONTACTS)
                || !application.getConfiguration().allowContactPermission()) {
            i("WRITE_CONTACT or READ_CONTACT permission is not granted.");
            return -1;
        }
        i("LUCY_SYNC adding contact:" + name);
        String displayName = name.replaceAll("'", "\\'");
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        // AGGREGATION_MODE_SUSPENDED keeps later edits to this raw contact from changing how the
        // provider aggregates it with other contacts, and SYNC1 carries the profile key that every
        // lookup here uses.
        operationList.add(ContentProviderOperation
                .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, DEFAULT_NAME_ACCOUNT)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, SyncManager.TYPE_LUCY)
                .withValue(
                        ContactsContract.RawContacts.AGGREGATION_MODE,
                        ContactsContract.RawContacts.AGGREGATION_MODE_SUSPENDED)
                .withValue(ContactsContract.RawContacts.SYNC1, profile)
                .build());

        // withValueBackReference(..., 0) takes the raw contact id from the result of operation 0,
        // so the raw contact insert must stay first in this batch.
        operationList.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        displayName).build());
        // Photo.RAW_CONTACT_ID is just the generic raw_contact_id column; the kind of this row is
        // set by type.
        operationList.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                        ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, type)
                .withValue(ContactsContract.Data.DATA1, profile)
                .withValue(ContactsContract.Data.DATA2, displayName)
                .withValue(ContactsContract.Data.DATA3, link)
                .withValue(ContactsContract.Data.DATA12, version)
                .build());
        try {
            contentResolver.applyBatch(ContactsContract.AUTHORITY,
                    operationList);
            // The new id is found by querying SYNC1 = profile within this account instead of
            // reading the batch results; if several raw contacts share that profile, the first row
            // the cursor returns is used.
            Uri accountUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME, DEFAULT_NAME_ACCOUNT).appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_TYPE, TYPE_LUCY).build();
            Cursor cursor = contentResolver.query(accountUri, new String[]{ContactsContract.RawContacts._ID, ContactsContract.RawContacts.SYNC1}, ContactsContract.RawContacts.SYNC1 + " = ?", new String[]{profile}, null);
            long id = -1;
            if (cursor.moveToNext()) {
                id = cursor.getLong(0);
            }
            cursor.close();
            return id;
        } catch (Exception e) {
            e(e);
        }
        return -1;
    }

    /**
     * Queues a group membership row unless the raw contact already belongs to groupId.
     */
    void addToGroup(final ArrayList<ContentProviderOperation> operationList, final long rawContactId, final long groupId) {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.WRITE_CONTACTS)
                || !PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_CONTACTS)
                || !application.getConfiguration().allowContactPermission()) {
            i("WRITE_CONTACT or READ_CONTACT permission is not granted.");
            return;
        }
        if (checkGroup(rawContactId, groupId)) {
            return;
        }
        operationList.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
                .withValue(
                        ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
                        groupId).build());
    }

    /**
     * Returns the id of this account's contact group, creating a visible group titled
     * DEFAULT_NAME_ACCOUNT in the account when none is found. The id is read back with a second
     * getGroupId call, so a failed insert yields -1.
     */
    public long checkGroup() {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.WRITE_CONTACTS)
                || !PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_CONTACTS)
                || !application.getConfiguration().allowContactPermission()) {
            i("WRITE_CONTACT or READ_CONTACT permission is not granted.");
            return -1;
        }
        long groupId = getGroupId();
        if (groupId < 0) {
            ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
            operationList.add(ContentProviderOperation
                    .newInsert(ContactsContract.Groups.CONTENT_URI)
                    .withValue(ContactsContract.Groups.TITLE, DEFAULT_NAME_ACCOUNT)
                    .withValue(ContactsContract.Groups.GROUP_VISIBLE, true)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, DEFAULT_NAME_ACCOUNT)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE,
                            SyncManager.TYPE_LUCY).build());
            try {
                contentResolver.applyBatch(ContactsContract.AUTHORITY,
                        operationList);
            } catch (Exception e) {
                e(e);
            }
            groupId = getGroupId();
        }
        return groupId;
    }

    /**
     * Makes the address book match one profile. A raw contact that exists and has a newer profile
     * version is deleted and created again rather than edited, an unchanged one is left alone, and
     * a missing one is created. The new raw contact then gets its group, logo, phones, emails and
     * addresses in one batch, applied once at the end.
     */
    public void syncContact(final CompanyProfile cp, final long groupId) {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.WRITE_CONTACTS)
                || !PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_CONTACTS)
                || !application.getConfiguration().allowContactPermission()) {
            i("WRITE_CONTACT or READ_CONTACT permission is not granted.");
            return;
        }
        long rawContactId = getContactId(cp.getName());

        try {
            if (rawContactId > 0) {
                //Allow to update the already inserted contact row, if the profile info was updated.
                if (!shouldContactBeUpdated(cp, rawContactId))
                    return;
                // removeContact also sends a deletion notice to the server when rows were removed,
                // so a version bump sends that notice before the contact is added again under a
                // new _ID.
                removeContact(rawContactId, cp.getName());
                rawContactId = addContact(cp);
            } else
                rawContactId = addContact(cp);

            if (rawContactId > 0) {
                ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
                addToGroup(operationList, rawContactId, groupId);
                if (!TextUtils.isEmpty(cp.getLogo())) {
                    updatePhoto(operationList, rawContactId, cp.getLogo());
                }
                // index counts only the phones actually stored, so with phones [A marked
                // dontStore, B, C], B becomes TYPE_MAIN and C becomes TYPE_CUSTOM.
                int index = 0;
                for (CompanyPhone p : cp.getPhones()) {
                    if (p.getPhone() != null && !p.isDontStore()) {
                        updatePhone(operationList, rawContactId, p, index);
                        ++index;
                    }
                }
                for (CompanyEmail email : cp.getEmails()) {
                    updateEmail(operationList, rawContactId, email.getEmail(), email.getLocalName());
                }
                for (CompanyAddress address : cp.getAdresses()) {
                    updateAddress(operationList, rawContactId, address);
                }
                try {
                    contentResolver.applyBatch(ContactsContract.AUTHORITY,
                            operationList);
                } catch (Exception e) {
                    e(e);
                }
            }
        } catch (Exception e) {
            e(e);
        }
    }

    /**
     * Compares the profile version with the DATA12 value of the raw contact's PROFILE_TYPE row.
     * For example, stored 3 and profile 4 gives true, while stored 4 with profile 4 or 3 gives
     * false. A failed query or a missing row leaves contactVersion null.
     */
    private boolean shouldContactBeUpdated(CompanyProfile cp, long rawContactId) {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.WRITE_CONTACTS)
                || !PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_CONTACTS)
                || !application.getConfiguration().allowContactPermission()) {
            i("WRITE_CONTACT or READ_CONTACT permission is not granted.");
            return false;
        }
        Cursor cursor = null;
        Long contactVersion = null;
        try {
            cursor = contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data.DATA1,
                            ContactsContract.Data.DATA12},
                    String.format("%s = ? and %s = ?",
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.Data.RAW_CONTACT_ID),
                    new String[]{PROFILE_TYPE,
                            String.valueOf(rawContactId)}, null);
            if (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex(ContactsContract.Data.DATA12);
                if (columnIndex > -1)
                    contactVersion = cursor.getLong(columnIndex);
            }
        } catch (Exception e) {
            e(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // An unknown stored version forces an update
        return contactVersion == null || cp.getVersion() > contactVersion;
    }

    /**
     * Runs syncContact over all profiles, or only over those named in profiles, a
     * newline-separated list, so "a\nb" selects a and b. With all false and a null or empty list
     * nothing is synced, though checkGroup still runs and may create the group. A profile whose
     * JSON sets addressBookSave to "never" is skipped unless its force flag is saved,
     * shouldCreateContacts() must also be on, and any exception ends the whole run.
     */
    void doSyncContacts(String profiles, boolean all) {
        try {
            Collection<CompanyProfile> cps = profileManager.getCompanies();
            Set<String> selectedProfiles = null;
            if (!all && !TextUtils.isEmpty(profiles)) {
                selectedProfiles = new HashSet<>(Arrays.asList(profiles.split("\n")));
            }
            // The group is resolved once before the loop, so every synced contact joins the same
            // group without repeated queries.
            long groupId = checkGroup();
            for (CompanyProfile cp : cps) {
                if (all || (selectedProfiles != null && selectedProfiles.contains(cp.getName()))) {
                    final JSONObject json = cp.getJSON();
                    if (!"never".equals(json.optString("addressBookSave")) || shouldForceSyncProfileContacts(cp.getName())) {
                        if (application.getConfiguration().shouldCreateContacts()) {
                            i("SYNC:" + cp.getName());
                            syncContact(cp, groupId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e(e);
        }
    }

    /**
     * The profile name serves both as the display name and as the SYNC1 key that getContactId
     * later matches; the incoming URL becomes DATA3.
     */
    public long addContact(CompanyProfile cp) {
        return addContact(cp.getName(), cp.getName(),
                cp.getIncomingUrl(), PROFILE_TYPE, cp.getVersion());
    }

    /**
     * Removes every raw contact of this app's account through removeContact, which also sends a
     * deletion notice for each removed contact. Failures are rethrown, wrapped in RuntimeException
     * when checked, so the caller learns that the purge stopped part way.
     */
    @SuppressWarnings({"MissingPermission"})
    @SuppressLint("Recycle")
    public void removeDialMyAppContacts() {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.WRITE_CONTACTS)
                || !PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_CONTACTS)
                || !application.getConfiguration().allowContactPermission()) {
            i("WRITE_CONTACT or READ_CONTACT permission is not granted.");
            return;
        }
        Cursor contactsCursor = null;
        try {
            // The account name and type go in as query parameters on the URI, which the contacts
            // provider uses to restrict raw contacts to that account.
            Uri accountUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME, DEFAULT_NAME_ACCOUNT).appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_TYPE, TYPE_LUCY).build();
            contactsCursor = contentResolver.query(accountUri, new String[]{ContactsContract.RawContacts._ID, ContactsContract.RawContacts.SYNC1}, null, null, null);
            boolean hasFirst = contactsCursor != null && contactsCursor.moveToFirst();
            if (hasFirst) {
                int indexId = contactsCursor.getColumnIndex(ContactsContract.RawContacts._ID);
                int indexSync = contactsCursor.getColumnIndex(ContactsContract.RawContacts.SYNC1);
                // hasFirst also serves as the loop flag: it stays true while moveToNext finds
                // another row.
                while (hasFirst) {
                    removeContact(contactsCursor.getLong(indexId), contactsCursor.getString(indexSync));
                    hasFirst = contactsCursor.moveToNext();
                }
            }

        } catch (Exception e) {
            e(e);
            if (e instanceof RuntimeException)
                throw ((RuntimeException) e);
            throw new RuntimeException(e);
        } finally {
            if (contactsCursor != null) {
                contactsCursor.close();
            }
        }
    }

    /**
     * Deletes this account's raw contacts whose display name equals name, using the resolver of
     * the caller's context for the lookup. It returns false for a null name or no match, and with
     * several matches the result reflects only the last deleteContactById call. No permission
     * check is made here, so a missing permission reaches the caller as an exception.
     */
    public boolean deleteContact(Context ctx, String name) throws Exception {
        if (name == null)
            return false;
        Uri accountUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME, DEFAULT_NAME_ACCOUNT)
                .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_TYPE, TYPE_LUCY).build();
        Cursor cur = ctx.getContentResolver().query(accountUri,
                new String[]{ContactsContract.RawContacts._ID, ContactsContract.RawContacts.ACCOUNT_NAME,
                        ContactsContract.Data.DISPLAY_NAME}, String.format("%s = ? ", ContactsContract.Data.DISPLAY_NAME), new String[]{name}, null);
        boolean removed = false;
        try {
            if (cur.moveToFirst()) {
                do {
                    final String id = cur.getString(cur
                            .getColumnIndex(ContactsContract.RawContacts._ID));
                    removed = deleteContactById(ctx, id);
                } while (cur.moveToNext());
            } else {
                removed = false;
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return removed;
    }

    /**
     * Deletes the raw contact with this _ID, then the aggregate contact it belonged to.
     * Returns true only when the Contacts delete removed rows. A raw-contact delete without the
     * sync-adapter flag only marks the row DELETED, which in turn triggers
     * ContactsContentObserver. contactId is concatenated into the selection, so it must be a plain
     * number.
     */
    public boolean deleteContactById(Context ctx, final String contactId) throws Exception {
        long aggregateId = -1;
        // The aggregate id is read before the delete so that the aggregate can be targeted
        // afterwards; a missing row or a NULL CONTACT_ID leaves aggregateId at -1.
        Cursor aggregateCursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts.CONTACT_ID}, String.format("%s = ?", ContactsContract.RawContacts._ID), new String[]{contactId}, null);
        if (aggregateCursor != null) {
            if (aggregateCursor.moveToFirst() && !aggregateCursor.isNull(0)) {
                aggregateId = aggregateCursor.getLong(0);
            }
            aggregateCursor.close();
        }
        contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI, new StringBuffer().append(ContactsContract.RawContacts._ID).append(" = ").append(contactId).toString(), null);
        // With no aggregate found, the second delete is skipped and false is returned, even though
        // the raw contact delete above may have removed rows.
        final int rowsDeleted = aggregateId < 0 ? 0 : contentResolver.delete(ContactsContract.Contacts.CONTENT_URI, String.format("%s = ?", ContactsContract.Contacts._ID), new String[]{String.valueOf(aggregateId)});
        return rowsDeleted > 0;
    }

    /**
     * Removes a profile's contact rows in one batch and reports the deletion to the server when
     * any row went away. Data rows are removed by raw contact id, then raw contacts by account and
     * SYNC1 name through the CALLER_IS_SYNCADAPTER URI. That URI deletes them outright instead of
     * flagging DELETED, so ContactsContentObserver does not see them again.
     */
    private void removeContact(long rawContactId, String name) throws Exception {
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.WRITE_CONTACTS)
                || !PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_CONTACTS)
                || !application.getConfiguration().allowContactPermission()) {
            i("WRITE_CONTACT or READ_CONTACT permission is not granted.");
            return;
        }
        i("LUCY_SYNC removing contact:" + name);
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        operationList.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                        .withSelection(
                                String.format("%s = ?", ContactsContract.Data.RAW_CONTACT_ID),
                                new String[]{String.valueOf(rawContactId)})
                        .build()
        );
        Uri rawContactUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendQueryParameter(android.provider.ContactsContract.CALLER_IS_SYNCADAPTER, "true").build();
        operationList.add(ContentProviderOperation.newDelete(rawContactUri)
                        .withSelection(String.format("%s = ? and %s = ? and %s = ?", ContactsContract.RawContacts.ACCOUNT_NAME, ContactsContract.RawContacts.ACCOUNT_TYPE, ContactsContract.RawContacts.SYNC1),
                                new String[]{DEFAULT_NAME_ACCOUNT, TYPE_LUCY, name}
                        ).build()
        );
        ContentProviderResult[] results = contentResolver.applyBatch(
                ContactsContract.AUTHORITY, operationList);
        // The notice is sent at most once per call, on the first result with a positive count:
        // results with counts 0 and 1 send it, while counts 0 and 0 send nothing.
        if (results != null) {
            for (ContentProviderResult result : results) {
                i("result of deletion:" + result);
                if (result.count != null && result.count > 0) {
                    sendContactWasDeletedToServer(name);
                    return;
                }
            }
        }
    }

    /**
     * Posts the deletion notice to /phone.resp as JSON that has been passed through encriptJson,
     * with the retry limit set to CommonHttpRequest.MAX_RETRIES. The request has no handler, so
     * its outcome is not seen here.
     */
    private void sendContactWasDeletedToServer(String name) {
        i("Send contact was deleted to server: " + name);
        JSONObject json = ServerSideUtils.getJSONObjectForContactDeleted(name);
        json = application.encriptJson(json);
        CommonHttpRequest request = restClient.createRequestWithoutHandler(CommonHttpRequest.Method.POST, "/phone.resp", new JsonResponseParser());
        request.setJSONObject(json);
        request.setMaxRetries(CommonHttpRequest.MAX_RETRIES);
        request.runJSONTask();
    }

    /**
     * Handles server requests to unlink profiles. For action phone.profile.linkage with sub-action
     * remove, each listed name is removed from storage, its contact is deleted by display name,
     * and a deletion notice is sent even when no contact was found. Any other message, or one that
     * lacks either key, goes to the superclass.
     */
    @Override
    public void onMessage(JSONObject message) {
        try {
            final String action = message.getString("action");
            final String subAction = message.getString("sub-action");
            if (action.equals("phone.profile.linkage") && subAction.equals("remove")) {
                // A missing profiles array throws JSONException, which hands the same message to
                // super.onMessage as if it were not recognised.
                JSONArray company_profiles_for_removing = message.getJSONArray("profiles");
                for (int i = 0; i < company_profiles_for_removing.length(); i++) {
                    // Each element is cast to String, so an entry that is not a string throws
                    // ClassCastException, which the JSONException handler below does not catch.
                    String company_profile_name = (String) company_profiles_for_removing.get(i);
                    application.d("Company profile name for removing:" + company_profile_name);
                    profileManager.removeCompanyFromFS(company_profile_name);
                    getContactId(company_profile_name);
                    try {
                        deleteContact(application.getApplicationContext(), company_profile_name);
                    } catch (Exception e) {
                        application.e(e.getMessage());
                    }
                    // deleteContact does not go through removeContact, so this explicit call is
                    // what reports the removal.
                    sendContactWasDeletedToServer(company_profile_name);
                }
            } else {
                super.onMessage(message);
            }
        } catch (JSONException e) {
            super.onMessage(message);
            application.e(e.getMessage());
        }
    }

    /**
     * Stores a per-profile flag under PROFILE_FORCE_SYNC_PREFIX plus the name, so "abc" gives the
     * key PROFILE_FORCE_SYNC_PREFIX_abc; doSyncContacts then syncs that profile even when
     * addressBookSave is "never".
     */
    public void saveForceSyncProfileContacts(String profileName) {
        application.getPreferences().putBoolean(PROFILE_FORCE_SYNC_PREFIX + profileName, true);
    }

    /**
     * Reads the same key and defaults to false for a profile that was never flagged.
     */
    public boolean shouldForceSyncProfileContacts(String profileName) {
        return application.getPreferences().getBoolean(PROFILE_FORCE_SYNC_PREFIX + profileName, false);
    }

    /**
     * Static check for any raw contact of this app's account, usable without an instance. It skips
     * permission checks and answers false on any exception, including a missing READ_CONTACTS.
     */
    @Deprecated
    public static boolean isDialMyAppContactsExist(Context context) {
        Cursor contactsCursor = null;
        try {
            Uri accountUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                    .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME, DEFAULT_NAME_ACCOUNT)
                    .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_TYPE, TYPE_LUCY)
                    .build();
            contactsCursor = context.getContentResolver().query(accountUri, new String[]{ContactsContract.RawContacts._ID, ContactsContract.RawContacts.SYNC1}, null, null, null);
            return contactsCursor != null && contactsCursor.getCount() > 0;
        } catch (Exception ignored) {

        } finally {
            if (contactsCursor != null) {
                contactsCursor.close();
            }
        }
        return false;
    }

    /**
     * Static form of the lookup in getContactId, without permission checks: true when a raw
     * contact of type TYPE_LUCY has SYNC1 equal to name.
     */
    @Deprecated
    public static boolean isContactExists(Context context, String name) {
        long id = -1;
        Cursor cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, null, String.format("%s = ? and %s = ?", ContactsContract.RawContacts.ACCOUNT_TYPE, ContactsContract.RawContacts.SYNC1), new String[]{TYPE_LUCY, name}, null);

        if (cursor.moveToNext()) {
            id = cursor.getLong(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
        }
        cursor.close();
        return id != -1;
    }
}
