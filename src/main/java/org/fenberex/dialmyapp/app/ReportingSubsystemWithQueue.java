package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.fenberex.dialmyapp.rest.CommonHttpRequest;
import org.fenberex.dialmyapp.rest.DummyResponseParser;
import org.fenberex.dialmyapp.util.preferences.QueuePrefs;

public class ReportingSubsystemWithQueue extends ReportingSubsystem {
    protected final QueuePrefs queue;

    public ReportingSubsystemWithQueue(Context context, String name, String url) {
        super(context, name, url);
        queue = new QueuePrefs(application, name);
    }

    protected void report(String report, String url) {
        report(String.format("@239@%s\n%s", url, report));
    }

    public void report(String report) {
        queue.put(report);
        tryReport();
    }

    /**
     * During a call the report is queued at once. Otherwise the listener waits for the next
     * non-idle state, queues the report, then unregisters itself.
     */
    protected void reportAfterCall(final String body) {
        if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            report(body);
        } else {
            telephonyManager.listen(new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    if (state != TelephonyManager.CALL_STATE_IDLE) {
                        report(body);
                        telephonyManager.listen(this, LISTEN_NONE);
                    }
                }
            }, PhoneStateListener.LISTEN_CALL_STATE);

        }
    }

    protected Object wantToSend() {
        return queue.get();
    }

    /**
     * An item leaves the queue only after a non-null response. On failure it stays at the head and
     * is retried on the next trigger.
     */
    protected boolean doSend(Object data) throws Exception {
        String url = this.url;
        String actualData = data.toString();
        i("actualData=" + actualData);
        // The marker is 5 characters, hence substring(5); the URL runs up to the first newline.
        if(actualData.startsWith("@239@")) {
            int nl = actualData.indexOf('\n');
            url = actualData.substring(5, nl);
            actualData = actualData.substring(nl + 1);
        }
        CommonHttpRequest<Object> req = restClient.<Object>createRequestWithoutHandler(CommonHttpRequest.Method.POST, url, new DummyResponseParser(), true);
        req.setBody(actualData);
        String result = (String)req.runSyncTask();
        if(result != null) {
            queue.remove();
            return true;
        } else {
            return false;
        }
    }
}
