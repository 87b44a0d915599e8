/*
 * Host-supplied configuration: the push manager, resource and file locations, the user-agent
 * prefix, the predefined JSON content, the permission intent action, and a set of boolean switches
 * that turn individual behaviours on or off.
 */
package org.fenberex.dialmyapp.api;

import android.content.Context;

public interface IConfiguration {
    IGCMManager getGCMManager();

    int getDefaultDrawableId(final Context context);

    boolean shouldCreateShortcut();

    boolean canRegisterPush();

    String getFilesDir(final Context context);

    String getUserAgentStringPrefix(Context context);

    boolean shouldFilterUserPhoneNumber();

    boolean shouldCreateAccount();

    boolean shouldDiscoverTelcelPhoneNumberOverWebPage();

    boolean allowContactPermission();

    String getPredefinedJsonContent(Context context);

    boolean shouldPlayFirstSoundDuringInterception();

    boolean shouldPlaySecondSoundDuringInterception();

    String getPhonePermissionIntentAction();

    boolean shouldShowHuaweiDialog();

    boolean shouldCreateContacts();
}
