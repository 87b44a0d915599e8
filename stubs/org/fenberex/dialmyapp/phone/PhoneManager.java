// Stand-in for the DialMyApp SDK's PhoneManager (SDK present only in part): ends the ongoing call and reads
// the recent calls, each where Android's permissions allow.
package org.fenberex.dialmyapp.phone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.CallLog;
import android.telecom.TelecomManager;

import org.fenberex.dialmyapp.app.AppAware;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.util.PermissionUtils;

import java.util.SortedMap;
import java.util.TreeMap;

public class PhoneManager extends AppAware<BaseApplication> {
    private static final int RECENT_CALLS = 20;

    public PhoneManager(Context context) {
        super(context, "PhoneManager");
    }

    /** True when the ongoing call was ended. */
    @SuppressLint("MissingPermission")
    public boolean endCall() {
        if (Build.VERSION.SDK_INT < 28 || !PermissionUtils.checkPermissionGranted(application, Manifest.permission.ANSWER_PHONE_CALLS)) {
            i("cannot end the call");
            return false;
        }
        TelecomManager telecomManager = (TelecomManager) application.getSystemService(Context.TELECOM_SERVICE);
        try {
            return telecomManager != null && telecomManager.endCall();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** The numbers of the latest calls by their time; empty without the call log permission. */
    public SortedMap<Long, String> getCallingNumbersByRecency() {
        SortedMap<Long, String> numbers = new TreeMap<>();
        if (!PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_CALL_LOG)) {
            return numbers;
        }
        try (Cursor cursor = application.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.DATE, CallLog.Calls.NUMBER}, null, null, CallLog.Calls.DATE + " DESC")) {
            while (cursor != null && cursor.moveToNext() && numbers.size() < RECENT_CALLS) {
                numbers.put(cursor.getLong(0), cursor.getString(1));
            }
        } catch (RuntimeException e) {
            e(e);
        }
        return numbers;
    }
}
