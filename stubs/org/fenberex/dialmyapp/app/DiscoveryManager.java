// Stand-in for the DialMyApp SDK's DiscoveryManager (SDK present only in part): the hosting app's package and version.
package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class DiscoveryManager extends AppAware<BaseApplication> {

    public DiscoveryManager(Context context) {
        super(context, "DiscoveryManager");
    }

    private PackageInfo packageInfo() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.versionName);
    }

    public int getAppVersionNumber() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getMyPackage() {
        return application.getPackageName();
    }
}
