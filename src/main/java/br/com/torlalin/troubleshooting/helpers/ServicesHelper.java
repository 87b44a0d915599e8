package br.com.torlalin.troubleshooting.helpers;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import androidx.core.content.ContextCompat;

import br.com.torlalin.troubleshooting.TroubleshootingContext;
import br.com.torlalin.troubleshooting.activities.NoConnectionActivity;
import br.com.torlalin.troubleshooting.injectors.InjectIfUserIsLogged;
import br.com.torlalin.troubleshooting.whitelist.WhitelistHandler;

import java.util.List;

/**
 * Static connectivity and roaming state shared across the whole app.
 */
public class ServicesHelper {

    private static final String CARRIER_NAME = "nextel";
    /**
     * Volatile because probe callbacks write it on the main thread and background tasks such as
     * ValidationHelper read it.
     */
    private static volatile boolean hasInternetAccess = false;
    /**
     * Most recently started probe, kept so that its callbacks can cancel it and drop the
     * reference.
     */
    private static ConnectionHelper connectionHelper;

    /**
     * This method checks if roaming is enabled on a Phone, it makes a distinction between Android versions
     * because the methods to get this information have changed over the API levels.
     *
     * @return boolean true if the condition is true, false if the condition is false.
     */
    public static boolean isRoamingEnabled() {

        // API 22+ uses subscriptions, API 17–21 reads the global setting, and older versions read
        // the secure setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return validateRoaming();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return validateRoamingPreJellyBean_MR1();
        } else {
            return validateRoamingAfterJellyBean_MR1();
        }
    }

    /**
     * Checks roaming on the first carrier subscription; without permission or without
     * such a subscription, roaming is considered enabled.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static boolean validateRoaming() {
        Context context = TroubleshootingContext.getAppContext();
        if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            SubscriptionManager sm = SubscriptionManager.from(context);
            List<SubscriptionInfo> listOfSubInfo = sm.getActiveSubscriptionInfoList();

            if (listOfSubInfo != null) {
                for (SubscriptionInfo subscriptionInfo : listOfSubInfo) {
                    String carrierName = subscriptionInfo.getCarrierName().toString();

                    // The first subscription whose carrier name contains CARRIER_NAME, ignoring
                    // case, decides the result. A roaming flag of 1 means enabled; otherwise the
                    // global setting decides.
                    if (carrierName.toLowerCase().contains(CARRIER_NAME)) {
                        return subscriptionInfo.getDataRoaming() == SubscriptionManager.DATA_ROAMING_ENABLE || validateRoamingAfterJellyBean_MR1();
                    }
                }
            }
        }
        // A missing permission, a null list or no matching carrier all count as roaming enabled.
        return true;
    }

    /**
     * Roaming validation on android before Jelly Bean MR1
     *
     * @return boolean true if the condition is true, false if the condition is false
     */
    public static boolean validateRoamingPreJellyBean_MR1() {
        return roamingIsAlreadyEnabled();
    }

    /**
     * Roaming validation through the global data roaming setting
     *
     * @return boolean true if the condition is true, false if the condition is false
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static boolean validateRoamingAfterJellyBean_MR1() {
        int intValue;

        try {
            intValue = Settings.Global.getInt(TroubleshootingContext.getAppContext().getContentResolver(), Settings.Global.DATA_ROAMING);
        } catch (Settings.SettingNotFoundException exception) {
            // If the global setting is absent, the secure table is read instead.
            return roamingIsAlreadyEnabled();
        }

        return (intValue == 1);
    }

    private static boolean roamingIsAlreadyEnabled() {
        // Defaults to 0, so a missing value counts as disabled.
        return (Settings.Secure.getInt(TroubleshootingContext.getAppContext().getContentResolver(), Settings.Secure.DATA_ROAMING, 0) == 1);
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected() {
        // Confirmed internet access counts as Wi-Fi connected, whatever the actual transport.
        if (hasInternetAccess) {
            return true;
        } else {
            ConnectivityManager connManager = (ConnectivityManager)
                    TroubleshootingContext.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                return wifi != null && wifi.isConnected();
            }
        }
        return false;
    }

    /**
     * Checks whether the permission is granted; before Android M it is always considered granted.
     *
     * @param context    Application's context
     * @param permission permission needed to check.
     * @return boolean
     */
    private static boolean checkPermission(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isOnline() {
        // Only whitelisted devices are checked; all others always count as online. A whitelisted
        // device needs confirmed access plus either Wi-Fi or, off Wi-Fi, roaming enabled.
        if (WhitelistHandler.isDeviceWhiteListed()) { //PATCH - WHITE LIST FOR SPECIAL DEVICES
            if ((isWifiConnected() && hasInternetAccess)) {
                return true;
            } else {
                return (!isWifiConnected() && isRoamingEnabled() && hasInternetAccess);
            }
        } else {
            return true;
        }
    }

    public static void checkConnectivity() {
        final ConnectionHelper[] task = new ConnectionHelper[1];
        connectionHelper = task[0] = (ConnectionHelper) new ConnectionHelper(new ConnectionHelper.StateOfConnectionListener() {
            @Override
            public void connected() {
                // Drops the stored probe reference before updating the state.
                releaseTask(task[0]);
                hasInternetAccess = true;
            }

            @Override
            public void disconnected() {
                releaseTask(task[0]);
                // With no logged-in user, the no-connection screen opens and the flag is left
                // unchanged. With a logged-in user, only the flag is cleared.
                if (!InjectIfUserIsLogged.init().isUserLogged()) {
                    NoConnectionActivity.start();
                } else {
                    ServicesHelper.hasInternetAccess = false;
                }
            }

            @Override
            public void connectionLimited() {
                releaseTask(task[0]);
                hasInternetAccess = false;
            }
        })
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Every outcome sets the flag and then calls the listener exactly once, on the main thread.
     */
    public static void checkConnectivity(final OnExecutionFinished listener) {
        final ConnectionHelper[] task = new ConnectionHelper[1];
        connectionHelper = task[0] = (ConnectionHelper) new ConnectionHelper(new ConnectionHelper.StateOfConnectionListener() {
            @Override
            public void connected() {
                releaseTask(task[0]);
                hasInternetAccess = true;
                listener.onFinished();
            }

            @Override
            public void disconnected() {
                releaseTask(task[0]);
                hasInternetAccess = false;
                listener.onFinished();
            }

            @Override
            public void connectionLimited() {
                releaseTask(task[0]);
                hasInternetAccess = false;
                listener.onFinished();
            }
        })
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Overrides the result of the last probe until the next check finishes.
     */
    public static void setOnline(boolean hasInternetAccess) {
        ServicesHelper.hasInternetAccess = hasInternetAccess;
    }

    /**
     * Cancels with interruption. The reference is nulled, so repeated calls do nothing.
     */
    public static void cancelTask() {
        if (connectionHelper != null) {
            connectionHelper.cancel(true);
            connectionHelper = null;
        }
    }

    private static void releaseTask(ConnectionHelper task) {
        if (task != null && connectionHelper == task) {
            cancelTask();
        }
    }

    public interface OnExecutionFinished {
        void onFinished();
    }

}
