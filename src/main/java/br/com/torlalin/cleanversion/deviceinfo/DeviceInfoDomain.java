/*
 * Collects the phone numbers of the device whose carrier name contains CARRIER_NAME, and returns
 * them with the country prefix stripped. getNextelNumbers is the entry point. It calls
 * getDevicePhoneNumber, which reads the active subscriptions on API 22 and up, or the single SIM
 * line on older versions. Each raw number then passes a length check and has its leading prefix
 * removed. No state is kept between calls.
 */
package br.com.torlalin.cleanversion.deviceinfo;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoDomain {

    /**
     * Lower-case fragment matched against carrier and network operator names; a match anywhere in
     * the lower-cased name accepts that line.
     */
    private static final String CARRIER_NAME = "nextel";

    /**
     * Nextel arrayList numbers
     */
    public List<String> getNextelNumbers(Context context) {
        List<String> numbers = getDevicePhoneNumber(context);
        List<String> result = new ArrayList<>();
        // The length check runs before the prefix is cut. Since it requires at least 12
        // characters, the substring calls in removePhoneCountryCode cannot go out of range.
        if (numbers != null) {
            for (int i = 0; i < numbers.size(); i++) {
                String phoneNumber = numbers.get(i);
                if (isNumberValid(phoneNumber)) {
                    phoneNumber = removePhoneCountryCode(phoneNumber);
                    result.add(phoneNumber);
                }
            }
        }
        return result;
    }

    /**
     * Get phone numbers from subscriptions <API level >= 22>, otherwise from the SIM
     */
    protected List<String> getDevicePhoneNumber(Context context) {
        // On API 22 and up, numbers come from subscriptions, so dual-SIM devices can give more
        // than one entry. Older versions give at most one number, from TelephonyManager.
        if (isHigherThanLollipop()) {
            return getNumberFromSubscription(context);
        }
        return getSimNumber(context);
    }

    public boolean isHigherThanLollipop() {
        // LOLLIPOP_MR1 is API 22, so this is also true on API 22 itself, not only on later
        // versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Get number from Devices<API level >= 22>
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private List<String> getNumberFromSubscription(Context context) {
        List<String> numbers = new ArrayList<>();
        SubscriptionManager manager = getSubscriptionManager(context);

        // Without READ_PHONE_STATE granted, no subscription is read and an empty list is returned.
        if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {

            List<SubscriptionInfo> infos = manager.getActiveSubscriptionInfoList();
            if (infos == null) {
                return new ArrayList<>();
            }

            for (SubscriptionInfo info : infos) {
                // Subscriptions whose carrier name does not match are skipped. The numbers kept
                // may still be null or empty; the length check in getNextelNumbers drops those.
                boolean valid = manager.getActiveSubscriptionInfoCount() > 0 && isCarrierValid(info);
                if (valid) {
                    String number = info.getNumber();
                    numbers.add(number);
                }
            }
        }
        return numbers;
    }


    /**
     * Checks whether the given permission is granted.
     */
    private boolean checkPermission(Context context, String permission) {
        return context != null && permission != null &&
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Get subscription from Devices <API 22>
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public SubscriptionManager getSubscriptionManager(Context context) {
        return SubscriptionManager.from(context);
    }

    /**
     * Verify if carrier is valid <API version >= 22>
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    protected boolean isCarrierValid(SubscriptionInfo info) {
        String carrierName = "";
        try {
            // If reading or converting the carrier name throws, for example when it is null, the
            // exception is swallowed. Log.getStackTraceString only builds a string that is thrown
            // away. The initial value is then compared, so the subscription is rejected.
            carrierName = info.getCarrierName().toString().toLowerCase();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return carrierName.contains(CARRIER_NAME);
    }

    /**
     * Verify if the network operator is valid
     */
    protected boolean isCarrierValid(TelephonyManager telephoneManager) {
        // Unlike the subscription overload, nothing is caught here, so a null operator name makes
        // this throw.
        return telephoneManager.getNetworkOperatorName().toLowerCase().contains(CARRIER_NAME);
    }


    /**
     * Get the telephonyManager of the device
     */
    protected TelephonyManager telephonyManager(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * Get array of sim number
     */
    public List<String> getSimNumber(Context context) {
        List<String> simNumber = new ArrayList<>();
        TelephonyManager telephoneManager = telephonyManager(context);
        boolean valid = isCarrierValid(telephoneManager);
        if (valid) {
            // No permission is checked on this pre-22 path. A null line number is still added and
            // is removed later by isNumberValid.
            simNumber.add(telephoneManager.getLine1Number());
        }
        return simNumber;
    }

    /**
     * Remove the + and 55 characters of the number
     */
    private String removePhoneCountryCode(String phoneNumber) {
        String result;
        // The plus sign may sit anywhere in the number, not only at the front. Example:
        // "+123456789012" (13 chars) loses three characters and becomes "456789012".
        // "123456789012" loses two and becomes "3456789012".
        if (phoneNumber.contains("+")) {
            result = phoneNumber.substring(3);
        } else {
            result = phoneNumber.substring(2);
        }
        return result;
    }

    /**
     * Simple validation of the phone number length
     */
    private boolean isNumberValid(String phoneNumber) {
        // Accepts 12 to 14 characters inclusive. Example: an 11-character number is dropped, and a
        // 14-character one is kept.
        return phoneNumber != null && !phoneNumber.isEmpty() && phoneNumber.length() >= 12 && phoneNumber.length() <= 14;
    }

}
