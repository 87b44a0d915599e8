// Stand-in for the DialMyApp SDK's IconManager (SDK present only in part): company icons as bitmaps.
package org.fenberex.dialmyapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.fenberex.dialmyapp.app.AppAware;
import org.fenberex.dialmyapp.app.BaseApplication;

import java.io.IOException;
import java.io.InputStream;

public class IconManager extends AppAware<BaseApplication> {
    private PrefetchManager prefetchManager;

    public IconManager(Context context) {
        super(context, "IconManager");
    }

    /** Hands the decoded icon at url to the callback; null when it can't be fetched or decoded. */
    public void getData(String url, final ITypedCallback<Bitmap> callback) {
        prefetchManager.getData(url, new ITypedCallback<InputStream>() {
            @Override
            public void onSucceed(InputStream in) {
                Bitmap bitmap = null;
                if (in != null) {
                    bitmap = BitmapFactory.decodeStream(in);
                    try {
                        in.close();
                    } catch (IOException ignored) {
                        // the bitmap is already read
                    }
                }
                callback.onSucceed(bitmap);
            }
        });
    }
}
