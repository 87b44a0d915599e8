/*
 * Base for subsystems that send data. Connectivity and phone-state broadcasts, handled intents and
 * package replacement all call tryReport, which hands run to the Actor. run asks the subclass for
 * data through wantToSend and passes non-null data to doSend. Whatever the outcome, it posts a
 * SubsystemFinishedEvent when that event has a subscriber. Subclasses supply the two abstract
 * methods, and the sequence in run cannot be overridden.
 */
package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.fenberex.dialmyapp.phone.PhoneUtils;
import org.fenberex.dialmyapp.rest.RESTClient;
import org.fenberex.dialmyapp.services.SubsystemFinishedEvent;
import org.fenberex.dialmyapp.util.Actor;
import org.fenberex.dialmyapp.util.NetworkManager;

public abstract class ReportingSubsystem extends DiscoverableSubsystem implements Runnable, Receiver {
    private static final int MAX_TRIES = 5;
    private static final int INITIAL_DELAY = 2;

    private final Actor actor;
    protected final String url;
    protected NetworkManager networkManager;
    protected RESTClient restClient;
    protected TelephonyManager telephonyManager;
    protected PhoneUtils phoneUtils;
    /**
     * Reset to 0 after each successful send.
     */
    private AtomicInteger retryCont = new AtomicInteger(0);

    public ReportingSubsystem(Context context, String name, String url) {
        super(context, name);
        this.url = url;
        // The actor is named after the subsystem and receives this object's run on each tryReport.
        actor = new Actor(application, "Actor@" + name);
    }

    @Override
    protected void configureReceivers() {
        super.configureReceivers();
        // Both broadcasts trigger a report attempt; the intent contents are ignored.
        registerReceiver(ConnectivityManager.CONNECTIVITY_ACTION, this);
        registerReceiver(TelephonyManager.ACTION_PHONE_STATE_CHANGED, this);
    }

    @Override
    public void onReceive(ReceivingManager receivingManager, AppReceiver receiver, Intent intent) {
        tryReport();
    }

    protected void tryReport() {
        actor.execute(this);
    }

    /**
     * Returns the data to report, or null when there is nothing to send.
     */
    abstract protected Object wantToSend();

    @Override
    public final void run() {
        i("before get data");
        Object data = wantToSend();
        i("want to send");
        // Null data ends the run without sending but still announces completion.
        if(data == null) {
            i("data is null, exiting");
            if (EventBus.getDefault().hasSubscriberForEvent(SubsystemFinishedEvent.class)) {
                EventBus.getDefault().post(new SubsystemFinishedEvent(getName()));
            }
            return;
        }

        boolean success = false;
        // Exceptions from doSend are logged and count as failure, so run does not throw from the
        // send.
        try {
            i("Trying to send");
            success = doSend(data);
        } catch (Throwable tr) {
            e(tr);
        }

        if(!success) {
            if (EventBus.getDefault().hasSubscriberForEvent(SubsystemFinishedEvent.class)) {
                EventBus.getDefault().post(new SubsystemFinishedEvent(getName()));
            }
        } else {
            i("Successfully sent");
            retryCont.set(0);
            BaseApplication.i("send SubsystemFinishedEvent for name=" + getName());
            if (EventBus.getDefault().hasSubscriberForEvent(SubsystemFinishedEvent.class)) {
                EventBus.getDefault().post(new SubsystemFinishedEvent(getName()));
            }
        }
    }

    protected void scheduleUpdateWhenNetworkNotAvailable() {
    }

    /**
     * Returns true to mark success; false and a thrown exception both count as failure in run.
     */
    abstract protected boolean doSend(Object data) throws Exception;

    @Override
    protected void handleIntent(Intent intent) {
        i(".handleIntent()");
        tryReport();
    }

    @Override
    public void onPackageReplaced() {
        super.onPackageReplaced();
        tryReport();
    }
}
