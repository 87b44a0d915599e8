// Stand-in for the DialMyApp SDK's NetworkManager (SDK present only in part): whether calls may be intercepted.
package org.fenberex.dialmyapp.util;

import android.content.Context;

import org.fenberex.dialmyapp.api.DMAController;
import org.fenberex.dialmyapp.app.AppAware;
import org.fenberex.dialmyapp.app.BaseApplication;

public class NetworkManager extends AppAware<BaseApplication> {

    public NetworkManager(Context context) {
        super(context, "NetworkManager");
    }

    public boolean ifCallInterceptionIsEnabled() {
        return DMAController.getInterceptingState(application);
    }
}
