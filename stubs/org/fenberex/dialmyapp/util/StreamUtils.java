// Stand-in for the DialMyApp SDK's StreamUtils (SDK present only in part): reading streams and bundled assets.
package org.fenberex.dialmyapp.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StreamUtils {
    private static final String ASSETS_MARK = "/assets";

    /** The whole stream as UTF-8 text; the stream is closed. */
    public static String getStreamContents(InputStream in) throws IOException {
        return new String(readAll(in), StandardCharsets.UTF_8);
    }

    /**
     * The asset that an "http://host/assets/NAME" address stands for, read from the app's
     * platform/NAME asset; null when there is none.
     */
    public static byte[] getAssetAsByteArray(Context context, String url) {
        int mark = url.indexOf(ASSETS_MARK);
        if (mark < 0) {
            return null;
        }
        String name = url.substring(mark + ASSETS_MARK.length());
        if (!name.startsWith("/")) {
            name = "/" + name;
        }
        try {
            return readAll(context.getAssets().open("platform" + name));
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
