// Stand-in for the DialMyApp SDK's PhoneNumberDetectionManager (SDK present only in part): finds the
// device's own number (from the SIM, when the phone permission is granted) and keeps it.
package org.fenberex.dialmyapp.phone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.fenberex.dialmyapp.app.DiscoverableSubsystem;
import org.fenberex.dialmyapp.util.PermissionUtils;

public class PhoneNumberDetectionManager extends DiscoverableSubsystem {
    public static final String NAME = "PhoneNumberDetectionManager";
    public static final String OWN_NUMBER = "OWN_NUMBER";
    /** 24 hours. */
    public static final Long DEFAULT_UPDATE_PERIOD = 86400000L;

    private TelephonyManager telephonyManager;

    public PhoneNumberDetectionManager(Context context) {
        super(context, NAME);
    }

    /** The number read from the SIM, else the one found before; empty when none is known. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getOwnNumber() {
        String number = null;
        if (telephonyManager != null && (PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_PHONE_STATE)
                || PermissionUtils.checkPermissionGranted(application, Manifest.permission.READ_PHONE_NUMBERS))) {
            try {
                number = telephonyManager.getLine1Number();
            } catch (SecurityException e) {
                i("no permission to read the own number");
            }
        }
        if (!TextUtils.isEmpty(number)) {
            application.getPreferences().putString(OWN_NUMBER, number);
            return number;
        }
        return application.getPreferences().getString(OWN_NUMBER, "");
    }

    @Override
    protected void handleIntent(Intent intent) {
        getOwnNumber();
    }
}
