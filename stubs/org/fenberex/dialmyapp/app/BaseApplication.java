// Stand-in for the DialMyApp SDK's BaseApplication (SDK present only in part): the SDK's own application
// object. It fills the SDK objects' fields, runs their work on its executor and the UI thread, keeps
// the SDK's preferences and the subsystems by name, and logs.
package org.fenberex.dialmyapp.app;

import android.app.AlarmManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.fenberex.dialmyapp.api.IConfiguration;
import org.fenberex.dialmyapp.userdata.DeviceIdUtil;
import org.fenberex.dialmyapp.util.Injectable;
import org.fenberex.dialmyapp.util.preferences.PreferencesHolder;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseApplication extends ContextWrapperEx implements Injectable, Thread.UncaughtExceptionHandler {
    public static String TAG = "DMA:";
    /** Set by tests: the SDK then broadcasts its debug events. */
    public static boolean IS_TEST = false;

    public final Map<String, Subsystem> subsystemsByName = new ConcurrentHashMap<>();

    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "DMA executor");
        thread.setDaemon(true);
        return thread;
    });
    private final SharedExecutor sharedExecutor = new SharedExecutor(executor);
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean configured = new AtomicBoolean(false);
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    private PreferencesHolder preferences;

    public BaseApplication(Context context) {
        super(context.getApplicationContext());
        InjectingRef.getManager(context).checkApplicationInstance(this);
    }

    public abstract IConfiguration getConfiguration();

    /** Creates the subsystems this application runs (through InjectingRef, so each joins subsystemsByName). */
    public abstract void createSubsystems();

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public void destroy() {
        executor.shutdownNow();
    }

    // ---- set-up ----------------------------------------------------------------------------

    public void preConfigure() {
        i("configuring " + getName());
    }

    public void configure() {
        for (Subsystem subsystem : new ArrayList<>(subsystemsByName.values())) {
            subsystem.configure();
        }
        configured.set(true);
    }

    public void postConfigure() {
        i(getName() + " configured with " + subsystemsByName.keySet());
    }

    /** A subsystem created after configure() is configured (and started) as it joins. */
    public void addSubsystem(Subsystem subsystem) {
        subsystemsByName.put(subsystem.getName(), subsystem);
        if (configured.get()) {
            subsystem.configure();
        }
        if (started.get() && subsystem instanceof DiscoverableSubsystem) {
            ((DiscoverableSubsystem) subsystem).onStartup();
        }
    }

    /** Starts the subsystems once, when the first SDK screen opens. */
    public void startup() {
        if (started.compareAndSet(false, true)) {
            for (Subsystem subsystem : new ArrayList<>(subsystemsByName.values())) {
                if (subsystem instanceof DiscoverableSubsystem) {
                    ((DiscoverableSubsystem) subsystem).onStartup();
                }
            }
        }
    }

    public <C> C get(Class<C> clazz) {
        return InjectingRef.getManager(this).get(clazz);
    }

    /**
     * Fills each empty field of target (and of its SDK superclasses) that this application can
     * supply: the application, the SDK's objects (created once) and Android's system services.
     */
    public void inject(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.") || c.getName().startsWith("androidx.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.getType().isPrimitive()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.get(target) == null) {
                        Object value = supply(field.getType());
                        if (value != null) {
                            field.set(target, value);
                        }
                    }
                } catch (IllegalAccessException e) {
                    e("Cannot inject " + field, e);
                }
            }
        }
    }

    private Object supply(Class<?> type) {
        if (type.isInstance(this)) {
            return this;
        }
        if (Injectable.class.isAssignableFrom(type)) {
            if (type.isInterface() || Modifier.isAbstract(type.getModifiers()) || BaseApplication.class.isAssignableFrom(type)) {
                return null;
            }
            return get(type);
        }
        if (type == ContentResolver.class) {
            return getContentResolver();
        }
        if (type.getName().startsWith("android.")) {
            return getSystemService(type);
        }
        return null;
    }

    public PreferencesHolder getPreferences() {
        synchronized (this) {
            if (preferences == null) {
                preferences = new PreferencesHolder(getSharedPreferences("dma_preferences", Context.MODE_PRIVATE));
            }
            return preferences;
        }
    }

    // ---- threads ---------------------------------------------------------------------------

    public void execute(Runnable command) {
        executor.execute(guarded(command));
    }

    public void executeDelayed(Runnable command, long delay, TimeUnit unit) {
        executor.schedule(guarded(command), delay, unit);
    }

    private static Runnable guarded(final Runnable command) {
        return () -> {
            try {
                command.run();
            } catch (RuntimeException e) {
                e("Task failed", e);
            }
        };
    }

    /** Runs at once on the UI thread, else posts it there. */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    public void runOnUiThreadDelayed(Runnable runnable, long delay, TimeUnit unit) {
        uiHandler.postDelayed(runnable, unit.toMillis(delay));
    }

    public SharedExecutor getSharedExecutor() {
        return sharedExecutor;
    }

    /** The executor the SDK's web pages (Cordova plugins) share. */
    public static class SharedExecutor {
        private final ExecutorService executor;

        SharedExecutor(ExecutorService executor) {
            this.executor = executor;
        }

        public ExecutorService getExecutor() {
            return executor;
        }
    }

    // ---- the app -------------------------------------------------------------------------

    @Override
    public void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }

    /**
     * Starts the activity a JSON object describes: "action", "data" (a URI), "type", "package",
     * "class" and "extras" (string, number and boolean values). Null starts nothing.
     */
    public void startActivity(JSONObject json) {
        if (json == null) {
            return;
        }
        Intent intent = new Intent(json.optString("action", Intent.ACTION_VIEW));
        String data = json.optString("data", null);
        String type = json.optString("type", null);
        if (data != null && type != null) {
            intent.setDataAndType(Uri.parse(data), type);
        } else if (data != null) {
            intent.setData(Uri.parse(data));
        } else if (type != null) {
            intent.setType(type);
        }
        String packageName = json.optString("package", null);
        String className = json.optString("class", null);
        if (packageName != null && className != null) {
            intent.setClassName(packageName, className);
        } else if (packageName != null) {
            intent.setPackage(packageName);
        }
        JSONObject extras = json.optJSONObject("extras");
        if (extras != null) {
            Bundle bundle = new Bundle();
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = extras.opt(key);
                if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Number) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else if (value != null) {
                    bundle.putString(key, value.toString());
                }
            }
            intent.putExtras(bundle);
        }
        try {
            startActivity(intent);
        } catch (RuntimeException e) {
            e("Cannot start " + json, e);
        }
    }

    public AlarmManager getAlarmManager() {
        return (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    }

    public String getDeviceId_2() {
        return DeviceIdUtil.getDeviceId(this);
    }

    /**
     * The payload as the server's /phone.resp takes it. The real SDK's cipher and key are not
     * known: this stand-in sends the JSON base64-wrapped beside the device id, which the stand-in
     * back end reads.
     */
    public JSONObject encriptJson(JSONObject json) {
        JSONObject wrapped = new JSONObject();
        try {
            wrapped.put("deviceId", getDeviceId_2());
            wrapped.put("payload", Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        } catch (JSONException ignored) {
            // plain strings
        }
        return wrapped;
    }

    public static void cancelWakeup(String name, Context context) {
        WakeUpServiceJob.cancel(name, context);
    }

    public void debugBroadcast(String event) {
        debugBroadcast(event, null, null);
    }

    /** Tells tests (IS_TEST) of an event, on "lucy.me.debug.events". */
    public void debugBroadcast(String event, String key, String value) {
        if (!IS_TEST) {
            return;
        }
        Intent intent = new Intent("lucy.me.debug.events").putExtra("event", event);
        if (key != null) {
            intent.putExtra(key, value);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        e("Uncaught in " + thread.getName(), throwable);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    // ---- log -------------------------------------------------------------------------------

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void i(String message, Throwable throwable) {
        Log.i(TAG, String.valueOf(message), throwable);
    }

    public static void i(Throwable throwable) {
        Log.i(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String message, Throwable throwable) {
        Log.d(TAG, String.valueOf(message), throwable);
    }

    public static void v(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void v(String message, Throwable throwable) {
        Log.v(TAG, String.valueOf(message), throwable);
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void w(String message, Throwable throwable) {
        Log.w(TAG, String.valueOf(message), throwable);
    }
}
