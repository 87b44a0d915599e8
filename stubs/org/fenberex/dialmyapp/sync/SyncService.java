// Stand-in for the DialMyApp SDK's SyncService (SDK present only in part): started by SyncManager's alarm
// (action lucy.me.intent.syncLucyMeContacts) it asks for an address-book sync; bound as the account's
// sync adapter it writes the profiles' contacts.
package org.fenberex.dialmyapp.sync;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

import org.fenberex.dialmyapp.app.InjectingRef;

public class SyncService extends Service {

    private SyncManager syncManager() {
        return InjectingRef.getApplicationInstance(this) == null ? null
                : InjectingRef.getManager(this).get(SyncManager.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SyncManager syncManager = syncManager();
        if (syncManager != null && intent != null && SyncManager.SYNC_LUCY_ME_CONTACTS.equals(intent.getAction())) {
            syncManager.requestAddressBookSync(intent.getStringExtra(SyncManager.SYNC_PROFILES_EXTRA));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new AbstractThreadedSyncAdapter(this, true) {
            @Override
            public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
                SyncManager syncManager = syncManager();
                if (syncManager != null) {
                    boolean fromProfiler = extras.getBoolean(SyncManager.SYNC_RUN_FROM_PROFILE_MANAGER, false);
                    syncManager.doSyncContacts(extras.getString(SyncManager.SYNC_PROFILES_EXTRA), !fromProfiler);
                }
            }
        }.getSyncAdapterBinder();
    }
}
