// Stand-in for the DialMyApp SDK's DialMyAppComponent (SDK present only in part): the application the
// carrier app defines (DialMyApp.startModule), with its subsystems and its settings.
package org.fenberex.dialmyapp.app;

import android.content.Context;

import org.fenberex.dialmyapp.api.IConfiguration;
import org.fenberex.dialmyapp.api.IGCMManager;
import org.fenberex.dialmyapp.company.WellknownManager;
import org.fenberex.dialmyapp.messages.GCMManager;
import org.fenberex.dialmyapp.messages.MessageManager;
import org.fenberex.dialmyapp.phone.PhoneNumberDetectionManager;
import org.fenberex.dialmyapp.sync.SyncManager;
import org.fenberex.dialmyapp.userdata.UserDataManager;
import org.fenberex.dialmyapp.util.LibraryResourcesIdentifierUtil;

public class DialMyAppComponent extends BaseApplication {
    private final IConfiguration configuration = new Configuration();

    public DialMyAppComponent(Context context) {
        super(context);
    }

    @Override
    public IConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public void createSubsystems() {
        InjectingRef.getManager(this).get(new Class[]{
                UserDataManager.class, PhoneNumberDetectionManager.class, WellknownManager.class,
                GCMManager.class, MessageManager.class, SyncManager.class});
    }

    /**
     * The carrier app's settings: pushes yes (the app hands over its push token), address-book
     * contacts no (the app asks for no contacts permission, see DialMyAppPermissions).
     */
    private static class Configuration implements IConfiguration {
        @Override
        public IGCMManager getGCMManager() {
            return null;
        }

        @Override
        public int getDefaultDrawableId(Context context) {
            return LibraryResourcesIdentifierUtil.getDrawableIdentifier(context, "dma_dialmyapp_ic_launcher");
        }

        @Override
        public boolean shouldCreateShortcut() {
            return false;
        }

        @Override
        public boolean canRegisterPush() {
            return true;
        }

        @Override
        public String getFilesDir(Context context) {
            return context.getFilesDir().getAbsolutePath();
        }

        @Override
        public String getUserAgentStringPrefix(Context context) {
            return context.getPackageName();
        }

        @Override
        public boolean shouldFilterUserPhoneNumber() {
            return false;
        }

        @Override
        public boolean shouldCreateAccount() {
            return false;
        }

        @Override
        public boolean shouldDiscoverTelcelPhoneNumberOverWebPage() {
            return false;
        }

        @Override
        public boolean allowContactPermission() {
            return false;
        }

        @Override
        public String getPredefinedJsonContent(Context context) {
            return null;
        }

        @Override
        public boolean shouldPlayFirstSoundDuringInterception() {
            return false;
        }

        @Override
        public boolean shouldPlaySecondSoundDuringInterception() {
            return false;
        }

        @Override
        public String getPhonePermissionIntentAction() {
            return null;
        }

        @Override
        public boolean shouldShowHuaweiDialog() {
            return true;
        }

        @Override
        public boolean shouldCreateContacts() {
            return false;
        }
    }
}
