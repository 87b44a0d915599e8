// Stand-in for the DialMyApp SDK's ZipCacheManager (SDK present only in part): the zips of profile pages
// that PrefetchManager has already downloaded.
package org.fenberex.dialmyapp.util;

import android.content.Context;

import org.fenberex.dialmyapp.app.AppAware;
import org.fenberex.dialmyapp.app.BaseApplication;

import java.io.File;

public class ZipCacheManager extends AppAware<BaseApplication> {

    public ZipCacheManager(Context context) {
        super(context, "ZipCacheManager");
    }

    /** The cached zip of url, or null when it isn't on the device yet. */
    public File getIfCached(String url) {
        File file = PrefetchManager.cacheFile(application, url);
        return file.exists() ? file : null;
    }
}
