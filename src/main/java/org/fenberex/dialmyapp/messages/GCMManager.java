/*
 * Handles push messages and registration of the push ID with the server. Incoming intents whose
 * "data" extra holds a recognized message type go to the subsystem named in the message; all
 * others go to the client-layer push handler if one is configured. As a reporting subsystem it
 * reads the stored registration ID and posts it with the device ID, scheduling the next report
 * only after the server answers. Clearing the stored ID and retrying after a delay forces a
 * re-registration.
 */
package org.fenberex.dialmyapp.messages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.Subsystem;
import org.fenberex.dialmyapp.app.ValueReportingSubsystem;
import org.fenberex.dialmyapp.rest.CommonHttpRequest;
import org.fenberex.dialmyapp.rest.StringResponseParser;
import org.fenberex.dialmyapp.util.AppUtils;

public class GCMManager extends ValueReportingSubsystem {

    public final static String NAME = "GCMManager";
    private final static String REGISTRATION_ID             = "REGISTRATION_ID";
    private final static String APP_VERSION                 = "APP_VERSION";
    public final static String DATA_SERVICE                 = "service";

    /**
     * 82,800,000 ms is 23 hours between registration reports.
     */
    public static final Long DEFAULT_UPDATE_PERIOD = 82800000L;
    public static final String PUSH_SENDER_ID = "PUSH_SENDER_ID_PLACEHOLDER";

    public GCMManager(Context context) {
        super(context, NAME, "");
    }


    @Override
    protected Long getDefaultUpdatePeriod() {
        return DEFAULT_UPDATE_PERIOD;
    }

    /**
     * Pushes with no "data" extra or an unknown "type" are passed to the client layer; exceptions
     * while decoding are logged and dropped.
     */
    public void onMessage(Intent intent) {
        try {
            if (intent.getExtras() == null || intent.getExtras().getString("data") == null) {
                transferPushToClientLayer(intent);
                return;
            }

            // The "data" extra is URL-encoded JSON, so it is decoded as UTF-8 before parsing.
            JSONObject json = new JSONObject(URLDecoder.decode(intent.getExtras().getString("data"),"UTF-8"));
            String type = json.optString("type", null);

            if (type == null || !LucyNotification.keyTypes.contains(type)) {
                transferPushToClientLayer(intent);
                return;
            }
            handleMessage(json);
        } catch(Exception ex) {
            e(ex);
        }
    }

    @Override
    protected boolean checkComponentAllowed() {
        return application.getConfiguration().canRegisterPush();
    }


    private void transferPushToClientLayer(Intent intent){
        if(application.getConfiguration().getGCMManager()!=null){
            application.getConfiguration().getGCMManager().processPush(intent);
        }else{
            e("IGCMManager wasn't provided, so push isn't transferred to client layer");
        }
    }


    /**
     * Routes by the "service" field, defaulting to "MessageManager"; an unknown name drops the
     * message, and delivery runs asynchronously through execute.
     */
    public void handleMessage(final JSONObject json) {
        if (json == null) return;
        final String serviceName = json.optString(DATA_SERVICE, "MessageManager");
        final Subsystem listener = application.subsystemsByName.get(serviceName);
        if (listener != null) {
            execute(new Runnable() {
                @Override
                public void run() {
                    listener.onMessage(json);
                }
            });
        }
    }

    /**
     * optJSONObject yields null for non-object entries, which handleMessage ignores.
     */
    public void handleMessages(JSONArray jsons) {
        if (jsons == null) return;

        for (int i = 0; i != jsons.length(); ++i) {
            handleMessage(jsons.optJSONObject(i));
        }
    }


    /**
     * Does nothing unless push registration is allowed; otherwise it checks Play Services
     * availability ten seconds later.
     */
    @Override
    public void configure() {
        if (!application.getConfiguration().canRegisterPush()) return;
        application.executeDelayed(new Runnable() {
            public void run() {
                AppUtils.isGooglePlayServicesAvailable(application);
            }
        }, 10, TimeUnit.SECONDS);
    }

    @Override
    protected void handleIntent(Intent intent) {
        tryReport();
    }

    @Override
    protected Object wantToSend() {
        if (!application.getConfiguration().canRegisterPush()) {
            return null;
        }
        return wantToSend(getRegistrationId());
    }

    private String getRegistrationId() {
        String regId = preferences.getString(REGISTRATION_ID, null);

        // An empty string, as written by forgetLastData, counts as no registration.
        if (TextUtils.isEmpty(regId)) {
            return null;
        }

        return regId;
    }

    /**
     * Integer.MIN_VALUE stands for a version that could not be read.
     */
    private int getAppVersion() {
        try {
            PackageInfo packageInfo = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            BaseApplication.e("getAppVersion error: " + e.getMessage());
            return Integer.MIN_VALUE;
        }
    }

    @Override
    protected boolean doSend(Object object) {
        String appRegistrationId = object.toString();
        long ts = System.currentTimeMillis();
        i("Trying send registration update KEY_DEVICE_ID=" + application.getDeviceId_2());
        StringResponseParser parser = new StringResponseParser();
        CommonHttpRequest request = restClient.createRequestWithoutHandler(CommonHttpRequest.Method.POST, "/phone.client", parser, true);
        request.setParameter("action","register");
        request.setParameter("registrationId",appRegistrationId);
        request.setParameter("deviceId", application.getDeviceId_2());

        String response = (String)request.runSyncTask();

        if (response == null) {
            application.debugBroadcast("errorSendGCMRegId", "message", "");
            return false;
        }
        scheduleNextUpdate(appRegistrationId, ts);
        return true;
    }

    @Override
    protected void forgetLastData() {
        super.forgetLastData();
        preferences.putString(REGISTRATION_ID, "");
    }

    /**
     * Clears the stored ID, then calls tryReport after the given number of seconds.
     */
    public final void forceReportLater(int seconds) {
        i("forceReportLater");
        forgetLastData();
        i("forgetLastData executed");
        executeDelayed(new Runnable() {
            public void run() {
                tryReport();
            }
        }, seconds, TimeUnit.SECONDS);

    }
}
