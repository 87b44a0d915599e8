// Stand-in for the DialMyApp SDK's ValueReportingSubsystem (SDK present only in part): reports a value to
// the server when it changed, when its update period passed, or when forced; remembers what it sent.
package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.os.Bundle;

import org.fenberex.dialmyapp.util.preferences.PreferencesHolder;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ValueReportingSubsystem extends ReportingSubsystem {
    private static final String LAST_DATA = "LAST_DATA";
    private static final String LAST_UPDATE_TIME = "LAST_UPDATE_TIME";

    protected final PreferencesHolder preferences;
    /** Set to send on the next try whatever the period and the last value. */
    protected final AtomicBoolean force = new AtomicBoolean(false);

    public ValueReportingSubsystem(Context context, String name, String url) {
        super(context, name, url);
        preferences = new PreferencesHolder(application.getSharedPreferences("dma_" + name, Context.MODE_PRIVATE));
    }

    protected abstract Long getDefaultUpdatePeriod();

    /** The period set by the server for this subsystem, else its default. */
    protected long getUpdatePeriod() {
        return InjectingRef.getConfiguredUpdatePeriod(application, getName(), getDefaultUpdatePeriod());
    }

    protected boolean checkIfMinUpdatePeriodPassed() {
        return System.currentTimeMillis() - preferences.getLong(LAST_UPDATE_TIME, 0L) >= getUpdatePeriod();
    }

    /** Keeps this subsystem's periodic job scheduled. */
    public void scheduleNextUpdate() {
        WakeUpServiceJob.scheduleRepeatingJobWorkManager(getName(), getUpdatePeriod(), new Bundle(), application);
    }

    /** Records that data was sent at time, then keeps the periodic job scheduled. */
    protected void scheduleNextUpdate(String data, long time) {
        preferences.putString(LAST_DATA, data);
        preferences.putLong(LAST_UPDATE_TIME, time);
        force.set(false);
        scheduleNextUpdate();
    }

    /** data when it is to be sent now: forced, changed since last sent, or the period passed; else null. */
    protected Object wantToSend(String data) {
        if (data == null) {
            return null;
        }
        if (force.get() || !data.equals(preferences.getString(LAST_DATA)) || checkIfMinUpdatePeriodPassed()) {
            return data;
        }
        return null;
    }

    protected void forgetLastData() {
        preferences.remove(LAST_DATA);
        preferences.remove(LAST_UPDATE_TIME);
    }

    /** Whether the application's configuration lets this subsystem report at all. */
    protected boolean checkComponentAllowed() {
        return true;
    }

    @Override
    protected void tryReport() {
        if (checkComponentAllowed()) {
            super.tryReport();
        }
    }

    /** Stores a value of this subsystem (such as a registration id) and reports it at once. */
    public void reportValue(String key, String value) {
        preferences.putString(key, value);
        force.set(true);
        tryReport();
    }
}
