// Stand-in for the DialMyApp SDK's ConfigurationDataManager (SDK present only in part): the server-set
// configuration the SDK keeps in its preferences.
package org.fenberex.dialmyapp.userdata;

import org.fenberex.dialmyapp.app.BaseApplication;

public class ConfigurationDataManager {
    /** 24 hours. */
    public static final Long DEFAULT_UPDATE_PERIOD = 86400000L;
    static final String CLIENT_IN_SCOPE = "CLIENT_IN_SCOPE";

    /** Whether the server serves this client; yes until it says otherwise. */
    public static boolean isClientInScope(BaseApplication application) {
        return application.getPreferences().getBoolean(CLIENT_IN_SCOPE, true);
    }
}
