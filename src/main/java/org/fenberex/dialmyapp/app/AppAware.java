/*
 * Base for named, injectable components. The constructor finds the BaseApplication through
 * InjectingRef and calls its inject method on itself. The task, UI-thread and activity helpers
 * forward to that application. The logging helpers put "@name " in front of every message, so log
 * lines can be traced to the component.
 */
package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.fenberex.dialmyapp.util.Injectable;

/**
 * The cast to T is unchecked. At runtime only the BaseApplication bound is checked, so a different
 * subclass fails later, where it is used as T.
 */
public class AppAware<T extends BaseApplication> implements Injectable {
    public final T application;
    public final String name;

    @SuppressWarnings("unchecked")
    public AppAware(Context context, String name) {
        this.name = name;
        application = (T) InjectingRef.getApplicationInstance(context);
        application.inject(this);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Does nothing here; subclasses override it to release what they hold.
     */
    @Override
    public void destroy() {
    }

    public void execute(Runnable command) {
        application.execute( command );
    }

    /**
     * When the delay ends, the command is handed to execute instead of being run directly, so it
     * always runs on the executor that execute uses.
     */
    public void executeDelayed(final Runnable command, long duration, TimeUnit unit) {
        application.executeDelayed(new Runnable() {
            @Override
            public void run() {
                application.execute(command);
            }
        }, duration, unit);
    }


    public void runOnUiThread(Runnable runnable) {
        application.runOnUiThread(runnable);
    }

    public void runOnUiThreadDelayed(Runnable runnable, long delay, TimeUnit unit) {
        application.runOnUiThreadDelayed(runnable, delay, unit);
    }

    public void startActivity(Intent intent) {
        application.startActivity(intent);
    }

    public void i(Throwable throwable) {application.i(String.format("@%s %s", name, throwable.getMessage()), throwable);}
    public void i(String message)      {application.i(String.format("@%s %s", name, message));}


    /**
     * Unlike the other levels, this goes through the static BaseApplication.i, not through the
     * instance.
     */
    public void i(String message, Throwable throwable) {
        BaseApplication.i(String.format ("@%s %s", name, message), throwable);
    }

    public void e(Throwable throwable) {application.e(String.format("@%s %s", name, throwable.getMessage()), throwable);}
    public void e(String message)      {application.e(String.format("@%s %s", name, message));}
    public void e(String message, Throwable throwable) {
        application.e(String.format("@%s %s", name, message), throwable);
    }

    public void d(Throwable throwable) {application.d(String.format("@%s %s", name, throwable.getMessage()), throwable);}
    public void d(String message)      {application.d(String.format("@%s %s", name, message));}
    public void d(String message, Throwable throwable) {
        application.d(String.format("@%s %s", name, message), throwable);
    }

    public void v(Throwable throwable) {application.v(String.format("@%s %s", name, throwable.getMessage()), throwable);}
    public void v(String message)      {application.v(String.format("@%s %s", name, message));}
    public void v(String message, Throwable throwable) {
        application.v(String.format("@%s %s", name, message), throwable);
    }

    public void w(Throwable throwable) {application.w(String.format("@%s %s", name, throwable.getMessage()), throwable);}
    public void w(String message)      {application.w(String.format("@%s %s", name, message));}
    public void w(String message, Throwable throwable) {
        application.w(String.format("@%s %s", name, message), throwable);
    }

    /**
     * Forwards the JSON description as is; the application decides which activity it starts.
     */
    public void startActivity(JSONObject object) {
        application.startActivity( object );
    }
}
