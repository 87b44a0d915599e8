/*
 * Copies a string to the system clipboard as plain text.
 */
package br.com.torlalin.cleanversion.bill.viewutils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public static void copyText(Context context, String label) {
        ClipboardManager manager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = buildClipData(label);
        // If the clipboard service is unavailable, nothing is copied.
        if (manager != null) {
            manager.setPrimaryClip(clip);
        }
    }

    /**
     * The same string is used as both the clip's label and its text.
     */
    protected static ClipData buildClipData(String label) {
        return ClipData.newPlainText(label, label);
    }

}
