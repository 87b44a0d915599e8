// Stand-in for the DialMyApp SDK's UserDataManager (SDK present only in part): reports the device's data
// (id, own number, app and version) to /phone.client when it changed or once a period.
package org.fenberex.dialmyapp.userdata;

import android.content.Context;
import android.os.Build;

import org.fenberex.dialmyapp.app.DiscoveryManager;
import org.fenberex.dialmyapp.app.ValueReportingSubsystem;
import org.fenberex.dialmyapp.phone.PhoneNumberDetectionManager;
import org.fenberex.dialmyapp.rest.CommonHttpRequest;
import org.fenberex.dialmyapp.rest.StringResponseParser;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDataManager extends ValueReportingSubsystem {
    public static final String NAME = "UserDataManager";
    /** 12 hours. */
    public static final Long DEFAULT_UPDATE_PERIOD = 43200000L;

    public UserDataManager(Context context) {
        super(context, NAME, "/phone.client");
    }

    @Override
    protected Long getDefaultUpdatePeriod() {
        return DEFAULT_UPDATE_PERIOD;
    }

    /** Reports now; with force even when nothing changed and the period hasn't passed. */
    public void trySendUpdate(boolean force) {
        if (force) {
            this.force.set(true);
        }
        tryReport();
    }

    @Override
    protected Object wantToSend() {
        if (!ConfigurationDataManager.isClientInScope(application)) {
            scheduleNextUpdate();
            return null;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("deviceId", application.getDeviceId_2());
            data.put("ownNumber", application.getPreferences().getString(PhoneNumberDetectionManager.OWN_NUMBER, ""));
            data.put("package", application.getPackageName());
            data.put("appVersion", application.get(DiscoveryManager.class).getAppVersion());
            data.put("model", Build.MODEL);
            data.put("android", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            return null;
        }
        return wantToSend(data.toString());
    }

    @Override
    protected boolean doSend(Object data) {
        long time = System.currentTimeMillis();
        CommonHttpRequest<Object> request = restClient.createRequestWithoutHandler(CommonHttpRequest.Method.POST, url, new StringResponseParser(), true);
        request.setParameter("action", "userdata");
        request.setParameter("deviceId", application.getDeviceId_2());
        request.setParameter("data", data.toString());
        if (request.runSyncTask() == null) {
            return false;
        }
        scheduleNextUpdate(data.toString(), time);
        return true;
    }
}
