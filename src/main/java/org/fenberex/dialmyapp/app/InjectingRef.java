/*
 * Provides lazily created, per-application singletons for Injectable classes, plus the app's
 * startup wiring. A static identity map keeps one Manager per application context. Manager.get
 * picks a ref kind by class (application, subsystem or plain) and stores it by class name, and the
 * ref builds its instance once through a constructor taking a Context. Except for the application
 * class itself, every lookup first brings up the application instance, whose ref runs its
 * configuration hooks. defineApplication must set the application class before the application can
 * be obtained; it also creates notification channels and, after a delay, schedules the periodic
 * WorkManager jobs.
 */
package org.fenberex.dialmyapp.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fenberex.dialmyapp.api.DMAController;
import org.fenberex.dialmyapp.company.WellknownManager;
import org.fenberex.dialmyapp.phone.PhoneNumberDetectionManager;
import org.fenberex.dialmyapp.userdata.ConfigurationDataManager;
import org.fenberex.dialmyapp.userdata.UserDataManager;
import org.fenberex.dialmyapp.util.Injectable;
import org.fenberex.dialmyapp.webview.BuildConfig;

/**
 * @exclude
 */
public abstract class InjectingRef<T extends Injectable> {
    /**
     * Delay in milliseconds passed to postDelayed before the deferred startup work in
     * defineApplication runs: 10000 ms is ten seconds.
     */
    private static final int INITIALIZE_PHONE_DELAYED = 10000;

    /**
     * Notification channel IDs and names used on Android O and later; the ringer channel is the
     * only one removeNotificationChannel deletes.
     */
    public static final String RINGER_ALARM_CHANNEL_ID   = "org.fenberex.dialmyapp.app.ringer_channel";
    public static final String RINGER_ALARM_CHANNEL_NAME = "DMA alarm channel";
    public static final String START_PAGE_FROM_BACKGROUND_CHANNEL_ID   = "org.fenberex.dialmyapp.app.start_page_from_background_channel";
    public static final String START_PAGE_FROM_BACKGROUND_CHANNEL_NAME = "DMA info channel";

    /**
     * One Manager per application context, compared by reference identity; every access is
     * synchronized on the map itself, since IdentityHashMap is not thread-safe.
     */
    private final static IdentityHashMap<Context, Manager> map = new IdentityHashMap<Context, Manager>();
    /**
     * Volatile so the unsynchronized first read in get sees a fully published instance; it is null
     * until init runs and again after teardown.
     */
    protected volatile T instance;
    private final Manager manager;

    /**
     * Event values sent with the test-only debug broadcasts when an instance is created or torn
     * down.
     */
    public static final String REF_CREATED = "Ref created";
    public static final String REF_DESTROYED = "Ref destroyed";

    /**
     * True only once this context's Manager holds an application instance; this check never
     * creates one.
     */
    public static boolean ifApplicationDefined(Context context) {
        Manager manager = getManager(context);
        return manager.applicationInstance != null;
    }

    /**
     * Records which BaseApplication subclass the Manager should create, then starts two
     * asynchronous tasks: channel creation on a new thread and, ten seconds later, startup work on
     * the Handler's looper. The startup work is skipped when the controller reports a stopped
     * state, and any throwable from it is logged rather than propagated.
     */
    public static void defineApplication(final Context context, Class<? extends BaseApplication> clazz) {
        getManager(context).applicationClass = clazz;
        // A Handler needs a Looper on the current thread, so one is prepared when the caller's
        // thread has none.
        if(Looper.myLooper() == null) {
            Looper.prepare();
        }
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel(context);
                }
            }
        });
        thread.start();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseApplication.i("starting defining app in InjectingRef");
                    if (DMAController.getStoppedState(context)) return;
                    final BaseApplication app = getApplicationInstance(context);
                    new PhoneNumberDetectionManager(context).getOwnNumber();
                    InjectingRef.removeOldAlarmsIfAny(context, app);

                    // When owner-number filtering is enabled and no wildcard set is stored yet, a
                    // single pattern matching any string is stored, and then the user data manager
                    // schedules its next update. A null app skips this block.
                    if (app != null && app.getConfiguration().shouldFilterUserPhoneNumber() && app.getPreferences().getStringSet("OWNER_WILDCARD_FROM_SERVER").isEmpty()) {
                        Set<String> cards = new HashSet<>();
                        for (String v : new String[]{"(.*)"}) {
                            cards.add(v);
                        }
                        app.getPreferences().putStringSet("OWNER_WILDCARD_FROM_SERVER", cards);
                        InjectingRef.getManager(context).get(UserDataManager.class).scheduleNextUpdate();
                    }
                } catch (Throwable tr_) {
                    BaseApplication.e("Cannot start DMA" + tr_);
                }
            }
        }, INITIALIZE_PHONE_DELAYED);
    }

    /**
     * Creates two channels. The ringer channel has low importance, no vibration or lights, and
     * plays a raw resource sound. The info channel has high importance, vibration, lights, a badge
     * and public lock-screen visibility. Creating a channel with an existing ID again adds no
     * duplicate, and any failure is logged and swallowed.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannel(Context context) {
        try {
            NotificationChannel ringerNotificationChannel = new NotificationChannel(RINGER_ALARM_CHANNEL_ID, RINGER_ALARM_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            ringerNotificationChannel.enableVibration(false);
            ringerNotificationChannel.enableLights(false);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            ringerNotificationChannel.setSound(Uri.parse("android.resource://" + "lucy.me" + "/raw/" + "notification"), audioAttributes);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(ringerNotificationChannel);

            NotificationChannel infoNotificationChannel = new NotificationChannel(START_PAGE_FROM_BACKGROUND_CHANNEL_ID, START_PAGE_FROM_BACKGROUND_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            infoNotificationChannel.enableVibration(true);
            infoNotificationChannel.enableLights(true);
            infoNotificationChannel.setShowBadge(true);
            infoNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(infoNotificationChannel);
        } catch (Throwable tr_) {
            BaseApplication.e("Could not create notification channel for some reason");
        }
    }

    /**
     * Deletes only the ringer channel; the info channel stays.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void removeNotificationChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.deleteNotificationChannel(RINGER_ALARM_CHANNEL_ID);
    }

    /**
     * Runs the cleanup on the main thread. When the caller is already there it runs directly;
     * otherwise it is posted to the main looper and finishes after this method returns.
     */
    public  static void removeOldAlarmsIfAny(final Context context, final BaseApplication app) {
        Handler handler = new Handler(Looper.getMainLooper());
        if(Looper.myLooper() != null && Looper.myLooper().equals(Looper.getMainLooper())) {
            removeOldAramsIfAnyMainThread(context, app);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    removeOldAramsIfAnyMainThread(context, app);
                }
            });
        }
    }

    /**
     * Each step is guarded by a preference flag, so it runs once per install. The job flags are
     * reset only when all work is pruned, so otherwise a changed update period does not reschedule
     * a job through this path.
     */
    private static void removeOldAramsIfAnyMainThread(Context context, BaseApplication app) {
        try {
            // Once old_alarms_removed3 is true, the cancellation block is skipped, but the
            // scheduling checks below still run.
            if (app.getPreferences().getBoolean("old_alarms_removed3", false)) {
                BaseApplication.i("old alarms already removed");
            } else {
                WorkManager workManager =  WakeUpServiceJob.getWorkManager(app);
                // cancel possible "android job" WorkManager tasks
                for(int i = 0; i < 100; i++) {
                    String tag = "android-job-" + i;
                    workManager.cancelAllWorkByTag(tag);
                }

                // purge all tasks if allowed
                if (BuildConfig.CAN_PRUNE_WORK) {
                    workManager.cancelAllWork();
                    workManager.pruneWork();
                    app.getPreferences().putBoolean("new_alarm_created_UDM", false);
                    app.getPreferences().putBoolean("new_alarm_created_PNDM", false);
                    app.getPreferences().putBoolean("new_alarm_created_WM", false);
                    app.getPreferences().putBoolean("new_alarm_created_CDM", false);
                }

                // The removal flag is written only after every cancelWakeup call succeeds; if one
                // throws, the whole cleanup runs again on the next call.
                try {
                    BaseApplication.cancelWakeup(UserDataManager.class.getSimpleName(), context);
                    BaseApplication.cancelWakeup(PhoneNumberDetectionManager.class.getSimpleName(), context);
                    BaseApplication.cancelWakeup(WellknownManager.class.getSimpleName(), context);
                    BaseApplication.cancelWakeup("GCMManager", context);
                    BaseApplication.cancelWakeup(ConfigurationDataManager.class.getSimpleName(), context);
                    app.getPreferences().putBoolean("old_alarms_removed3", true);
                } catch (Exception tr_) {
                    BaseApplication.i(tr_);
                }
            }

            // creation of new wake workManager jobs
            if (!app.getPreferences().getBoolean("new_alarm_created_UDM", false)) {
                WakeUpServiceJob.scheduleRepeatingJobWorkManager("UserDataManager", getConfiguredUpdatePeriod(app, UserDataManager.class.getSimpleName(), UserDataManager.DEFAULT_UPDATE_PERIOD), new Bundle(), app);
                app.getPreferences().putBoolean("new_alarm_created_UDM", true);
            }

            if (!app.getPreferences().getBoolean("new_alarm_created_PNDM", false)) {
                WakeUpServiceJob.scheduleRepeatingJobWorkManager("PhoneNumberDetectionManager", getConfiguredUpdatePeriod(app, PhoneNumberDetectionManager.class.getSimpleName(), PhoneNumberDetectionManager.DEFAULT_UPDATE_PERIOD), new Bundle(), app);
                app.getPreferences().putBoolean("new_alarm_created_PNDM", true);
            }

            if (!app.getPreferences().getBoolean("new_alarm_created_WM", false)) {
                WakeUpServiceJob.scheduleRepeatingJobWorkManager("WellknownManager", getConfiguredUpdatePeriod(app, WellknownManager.class.getSimpleName(), WellknownManager.DEFAULT_UPDATE_PERIOD), new Bundle(), app);
                app.getPreferences().putBoolean("new_alarm_created_WM", true);
            }

            if (app.getConfiguration().canRegisterPush())
                if (!app.getPreferences().getBoolean("new_alarm_created_GCM", false)) {
                    // no repeating push job is scheduled here
                }

            if (!app.getPreferences().getBoolean("new_alarm_created_CDM", false)) {
                WakeUpServiceJob.scheduleRepeatingJobWorkManager("ConfigurationDataManager", getConfiguredUpdatePeriod(app, ConfigurationDataManager.class.getSimpleName(), ConfigurationDataManager.DEFAULT_UPDATE_PERIOD), new Bundle(), app);
                app.getPreferences().putBoolean("new_alarm_created_CDM", true);
            }
        } catch (Exception tr_) {
            BaseApplication.i(tr_);
        }
    }

    /**
     * Reads an interval keyed by the simple class name, e.g.
     * UPDATE_INTERVAL_FROM_SERVER_UserDataManager, and falls back to defaultPeriod when no value
     * is stored.
     */
    protected static Long getConfiguredUpdatePeriod(BaseApplication app, String uidName, Long defaultPeriod) {
        return app.getPreferences().getLong("UPDATE_INTERVAL_FROM_SERVER_" + uidName, defaultPeriod);
    }

    /**
     * Tears down every instance owned by this context's Manager and drops the Manager from the
     * map, so a later getManager call builds a fresh one.
     */
    public static void destroyAll(Context context) {
        getManager(context).destroyAll();
    }

    /**
     * Returns null instead of throwing when the stopped state is set or creation fails for any
     * reason, including an undefined application class.
     */
    public static BaseApplication getApplicationInstance(Context context) {
        try {
            if (DMAController.getStoppedState(context)) {
                return null;
            }
            return getManager(context).getApplicationInstance();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Double-checked lazy creation: the volatile read avoids locking once the instance exists, and
     * the second read under the lock keeps two threads from both calling init. init assigns
     * instance before its hooks run, and the lock is reentrant, so nested calls from the same
     * thread during configuration get the same object.
     */
    public final T get(Context context) {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = init(context);
                }
            }
        }
        return result;
    }

    /**
     * Every ref registers itself with its Manager when constructed; destroyAll walks this list.
     */
    protected InjectingRef(Manager manager) {
        this.manager = manager;
        manager.registered.add(this);
    }

    /**
     * Normalizes any Context to its application context, so activities, services and the
     * application share one Manager, which is created on first use.
     */
    public static Manager getManager(Context context) {
        synchronized (map) {
            Context appContext = context.getApplicationContext();
            Manager manager = map.get(appContext);
            if (manager == null) {
                manager = new Manager(appContext);
                map.put(appContext, manager);
            }
            return manager;
        }
    }

    /**
     * Builds the instance; init calls it once per lifetime, passing the application context.
     */
    protected abstract T create(Context context);

    /**
     * Base teardown only forgets the instance; subclasses add their own cleanup and then call
     * this.
     */
    protected void destroy(T result) {
        instance = null;
    }

    /**
     * The instance is published before logging and before any subclass hooks run. In test builds,
     * a local broadcast announces the creation with the instance name.
     */
    protected T init(Context context) {
        T result = create(context.getApplicationContext());
        instance = result;
        BaseApplication.i("@Injector " + result.getName() + " created");
        if (BaseApplication.IS_TEST) {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
            manager.sendBroadcast(new Intent("lucy.me.debug.events")
                    .putExtra("event", REF_CREATED)
                    .putExtra("name", result.getName()));
        }
        return result;
    }

    /**
     * Per-context registry: refs maps class names to refs for lookup, registered keeps refs in
     * creation order for teardown, and applicationClass and applicationInstance track the
     * application singleton.
     */
    public static class Manager {
        private final Context context;
        private final ConcurrentHashMap<String, InjectingRef> refs = new ConcurrentHashMap<String, InjectingRef>();
        private final CopyOnWriteArrayList<InjectingRef> registered =
                new CopyOnWriteArrayList<InjectingRef>();
        private Class<? extends BaseApplication> applicationClass;
        private BaseApplication applicationInstance;
        private volatile boolean whileDestroy;

        Manager(Context context) {
            this.context = context;
        }

        /**
         * Creates or fetches each listed class in array order; the results are discarded, so this
         * only forces eager creation.
         */
        public void get(Class[] classes) {
            for (Class clazz : classes) {
                get(clazz);
            }
        }

        /**
         * Looks up or creates the ref for clazz and returns its instance cast to C. Subsystem is
         * checked before BaseApplication, so a class of both kinds gets a SubsystemRef.
         */
        public <C> C get(Class<C> clazz) {
            boolean isApplication = BaseApplication.class.isAssignableFrom(clazz);
            if (!isApplication) {
                InjectingRef.getApplicationInstance(context);        // instantiate application
            }
            InjectingRef ref = refs.get(clazz.getName());
            if (ref == null) {
                if (Subsystem.class.isAssignableFrom(clazz)) {
                    ref = new SubsystemRef(this, clazz);
                } else if (isApplication) {
                    ref = new ApplicationRef(this, clazz);
                } else {
                    ref = new Default(this, clazz);
                }
                InjectingRef old;
                // putIfAbsent settles a race: if another thread stored a ref under this name
                // first, that ref is used instead of the one built here.
                if ((old = refs.putIfAbsent(clazz.getName(), ref)) != null ) {
                    ref = old;
                }
            }
            Object result = ref.get(context);
            return (C)result;
        }

        /**
         * Destroys instances in reverse registration order, clearing each ref's instance before
         * calling destroy; refs without an instance are skipped. It then empties both collections
         * and removes this Manager from the map. In test builds, each teardown is announced by
         * local broadcast.
         */
        public void destroyAll() {
            whileDestroy = true;
            for (int i = registered.size() - 1; i >= 0; i--) {
                InjectingRef ref = registered.get(i);
                Injectable result = ref.instance;
                if (result != null) {
                    ref.instance = null;
                    ref.destroy(result);
                    String name = result.getClass().getSimpleName();
                    BaseApplication.i(name + " destroyed");
                    if (BaseApplication.IS_TEST) {
                        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
                        manager.sendBroadcast(new Intent("lucy.me.debug.events")
                                .putExtra("event", REF_DESTROYED)
                                .putExtra("name", name));
                    }
                }
            }
            applicationInstance = null;
            refs.clear();
            registered.clear();
            whileDestroy = false;
            synchronized (map) {
                map.remove(context);
            }
        }

        /**
         * Returns the cached application, or creates it through get(applicationClass); within this
         * file, only checkApplicationInstance assigns applicationInstance. Throws
         * IllegalStateException when no class has been defined, and rethrows creation failures
         * after logging them.
         */
        public BaseApplication getApplicationInstance() {
            if (applicationInstance != null) {
                return applicationInstance;
            }
            if (applicationClass == null) {
                throw new IllegalStateException("Application class not defined");
            }
            try {
                InjectingRef.getManager(context).get(applicationClass);
            } catch (Exception tr_) {
                Log.e(BaseApplication.TAG, "Failed to create application: " + applicationClass.getSimpleName(), tr_);
                throw (RuntimeException)tr_;
            }
            return applicationInstance;
        }

        /**
         * Accepts the application instance only once; assigning another while one is held throws
         * IllegalStateException.
         */
        void checkApplicationInstance(BaseApplication result) {
            if (applicationInstance != null) {
                throw new IllegalStateException();
            }
            applicationInstance = result;
        }
    }

    /**
     * Ref for the BaseApplication subclass; it keeps its own Manager reference to reach the
     * Manager's application fields.
     */
    private static class ApplicationRef<T extends BaseApplication> extends Default<T> {
        private final Manager manager;

        public ApplicationRef(Manager manager, Class<T> clazz) {
            super(manager, clazz);
            this.manager = manager;
        }

        /**
         * After construction, optionally installs the application as the default
         * uncaught-exception handler, then runs preConfigure, createSubsystems, configure and
         * postConfigure in that order.
         */
        @Override
        protected T init(Context context) {
            T result = super.init(context);
            if (BuildConfig.SHOULD_CATCH_EXCEPTION)
                Thread.setDefaultUncaughtExceptionHandler(result);
            result.preConfigure();
            result.createSubsystems();
            result.configure();
            result.postConfigure();
            return result;
        }

        /**
         * Refuses to destroy any application other than the one the Manager holds, then clears it
         * and resets the log tag before the base teardown.
         */
        @Override
        protected void destroy(T result) {
            if (manager.applicationInstance != result) {
                throw new IllegalStateException();
            }
            manager.applicationInstance = null;
            BaseApplication.TAG = "DMA:";
            super.destroy(result);
        }
    }

    /**
     * Ref for Subsystem classes: each new subsystem is passed to its application's addSubsystem
     * right after creation.
     */
    private static class SubsystemRef<T extends Subsystem> extends Default<T> {
        public SubsystemRef(Manager manager, Class<T> clazz) {
            super(manager, clazz);
        }

        @Override
        protected T init(Context context) {
            T item = super.init(context);
            item.application.addSubsystem(item);
            return item;
        }
    }
    
    /**
     * Fallback ref that creates instances reflectively through a constructor taking a single
     * Context.
     */
    private static class Default<T extends Injectable> extends InjectingRef<T> {
        private final Class<T> cls;

        public Default(Manager manager, Class<T> cls) {
            super(manager);
            this.cls = cls;
        }

        /**
         * A non-public constructor is logged and the call is still attempted. Any exception,
         * including a missing constructor, is logged and yields null.
         */
        @Override
        protected T create(Context context) {
            try {
                Constructor<T> constructor = cls.getDeclaredConstructor(Context.class);
                if(!( Modifier.isPublic(constructor.getModifiers()) )) {
                    Log.e(BaseApplication.TAG, "Non-public " + cls.getName());
                }
                return constructor.newInstance(context);
            } catch (Exception e) {
                Log.e(BaseApplication.TAG, "Failed to create " + cls.getName(), e);
                return null;
            }
        }
    }

}
