// Stand-in for the DialMyApp SDK's PrefetchManager (SDK present only in part): downloads a file once
// into the app's cache and hands out its content.
package org.fenberex.dialmyapp.util;

import android.content.Context;

import org.fenberex.dialmyapp.app.AppAware;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.rest.CommonHttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PrefetchManager extends AppAware<BaseApplication> {

    public PrefetchManager(Context context) {
        super(context, "PrefetchManager");
    }

    /** Where the download of url is kept. */
    static File cacheFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "dma_prefetch");
        dir.mkdirs();
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    /** Hands the content of url, downloaded once, to the callback on the executor; null when it can't be had. */
    public void getData(final String url, final ITypedCallback<InputStream> callback) {
        execute(new Runnable() {
            @Override
            public void run() {
                File file = cacheFile(application, url);
                InputStream result = null;
                try {
                    if (file.exists() || CommonHttpRequest.download(url, file)) {
                        result = new FileInputStream(file);
                    }
                } catch (IOException e) {
                    e(e);
                }
                callback.onSucceed(result);
            }
        });
    }
}
