// Stand-in for the DialMyApp SDK's ContactSyncUtil (SDK present only in part): how the profile manager asks
// SyncManager to bring profiles into the address book.
package org.fenberex.dialmyapp.sync;

public class ContactSyncUtil {
    private final SyncManager syncManager;

    public ContactSyncUtil(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    /** profiles: names, one a line. */
    public void syncProfiles(String profiles) {
        syncManager.requestAddressBookSync(profiles);
    }
}
