/*
 * Wraps the Appboy (Braze) SDK. A one-time static setup installs a custom in-app message listener
 * and activity lifecycle callbacks. registerUserId, registerPushNotification and sendTrigger run
 * that setup first. The class registers the user and, only when a cached feature flag allows,
 * their phone number and email. It fetches a Firebase token on a background thread for push, logs
 * LogTrigger custom events, and sets the contract id as a custom user attribute through an
 * instance whose protected methods can be overridden.
 */
package br.com.torlalin.cleanversion.appboy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.appboy.activity.AppBoyActivity;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.util.StringUtils;

import com.appboy.Appboy;
import com.appboy.AppboyLifecycleCallbackListener;
import com.appboy.enums.inappmessage.ClickAction;
import com.appboy.models.IInAppMessage;
import com.appboy.models.MessageButton;
import com.appboy.support.AppboyLogger;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.appboy.ui.inappmessage.InAppMessageCloser;
import com.appboy.ui.inappmessage.listeners.AppboyDefaultInAppMessageManagerListener;
import com.google.firebase.iid.FirebaseInstanceId;

public class AppBoyApplicationInteractor {

    private static final String TAG = "AppBoyInteractor";
    /**
     * When true, setup raises Appboy's log level to verbose.
     */
    private static final boolean TURN_LOG_ON = true;

    /**
     * Caches the flag result. It stays null until canLogUserPersonalInfo first reads it, and later
     * flag changes are not seen.
     */
    private static Boolean logUserPersonalInfo;

    /**
     * Static guard so the listener and callbacks are installed only once per process.
     */
    private static boolean isAlreadyInstantiated = false;

    protected static AppBoyApplicationInteractor instance;

    /**
     * Lazily creates the instance that setContractId delegates to.
     */
    public static AppBoyApplicationInteractor getInstance() {
        if(instance == null){
            instance = new AppBoyApplicationInteractor();
        }
        return instance;
    }

    public static void onCreate(Application application) {
        initIfNeeded(application);
    }

    private static void initIfNeeded(Application application) {
        if (isAlreadyInstantiated) {
            return;
        }
        Log.d(TAG, "onCreate: initializing appboy");
        if(TURN_LOG_ON) {
            AppboyLogger.setLogLevel(Log.VERBOSE);
        }
        // The guard is set before the two registrations, so if either one fails it is not retried.
        isAlreadyInstantiated = true;
        AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(new NextelInAppMessageManagerListener(application.getApplicationContext()));
        application.registerActivityLifecycleCallbacks(new AppboyLifecycleCallbackListener(true, true));
    }

    public static void registerUserId(Context context, String userId, String phoneNumber) {
        // The cast requires the context's application context to be an Application.
        initIfNeeded((Application) context.getApplicationContext());
        Log.d(TAG, "registerUserId: registering user on Appboy");
        Appboy.getInstance(context).changeUser(userId);
        // The user id is always sent; the phone number is sent only when the flag permits it.
        if(canLogUserPersonalInfo()) {
            Appboy.getInstance(context).getCurrentUser().setPhoneNumber(phoneNumber);
        }
    }

    //returns false when personal info may not be logged
    public static boolean setUserEmail(Context context, String email) {
        if (canLogUserPersonalInfo()) {
            return Appboy.getInstance(context).getCurrentUser().setEmail(email);
        }
        return false;
    }

    private static Boolean canLogUserPersonalInfo() {
        if (logUserPersonalInfo == null) {
            // Personal info may be logged only while the flag is off.
            logUserPersonalInfo = !FeatureFlagInteractor.getInstance().getCachedFlag("appboy.dataonlybyintegration.and");
        }
        return logUserPersonalInfo;
    }

    public static void registerPushNotification(final Context context) {
        initIfNeeded((Application) context.getApplicationContext());
        // getToken(String,String) blocks, so it runs on a separate thread.
        new Thread(() -> {
            try {
                // Reads the sender id and scope from string resources and hands the resulting
                // token to Appboy. Any exception here, including a missing resource, is only
                // logged.
                final String firebaseSenderIdResource = context.getString(R.string.firebase_sender_id);
                final String firebaseScopeString = context.getString(R.string.firebase_scope);
                final String token = FirebaseInstanceId.getInstance().getToken(firebaseSenderIdResource, firebaseScopeString);
                Appboy.getInstance(context).registerAppboyPushMessages(token);
            } catch (Exception exception) {
                // Errors here are logged but should not crash the app.
                Log.e("Firebase", "Exception while automatically registering Firebase token with Appboy.", exception);
            }
        }).start();


    }

    /**
     * Logs the trigger's value, not its constant name. For example, TRIGGER_AUTOMATIC_DEBIT sends
     * TRIGGER_AUTOMATIC_DEBIT_SUCCESS.
     */
    public static void sendTrigger(Context context, LogTrigger logTrigger) {
        initIfNeeded((Application) context.getApplicationContext());
        Appboy.getInstance(context).logCustomEvent(logTrigger.getValue());
    }

    /**
     * Goes through the instance so the protected methods below can be overridden in a subclass.
     */
    public static boolean setContractId(Context context, String contractId) {
        return getInstance().setAppboyContractId(context, contractId);
    }

    protected boolean setAppboyContractId(Context context, String contractId) {
        // A null context or a null or empty id returns false without calling Appboy.
        if(context == null || StringUtils.isNullOrEmpty(contractId)){
            return false;
        }
        return appboySetCustomUserStringAttribute(context, AppBoyCustomAttributesKeys.CONTRACT_ID_KEY, contractId);
    }

    protected boolean appboySetCustomUserStringAttribute(Context context, String key, String value) {
        // Returns whatever the SDK's setCustomUserAttribute reports.
        return Appboy.getInstance(context).getCurrentUser().setCustomUserAttribute(key, value);
    }

    /**
     * For buttons whose click action is NEWS_FEED, closes the message and opens AppBoyActivity.
     * Every other button gets the default handling.
     */
    private static class NextelInAppMessageManagerListener extends AppboyDefaultInAppMessageManagerListener {
        private final Context context;

        private NextelInAppMessageManagerListener(Context context) {
            this.context = context;
        }

        @Override
        public boolean onInAppMessageButtonClicked(IInAppMessage inAppMessage, MessageButton button, InAppMessageCloser inAppMessageCloser) {
            if (button.getClickAction() == ClickAction.NEWS_FEED) {
                inAppMessageCloser.close(false);
                // The context is the application's, so the activity needs a task of its own.
                context.startActivity(new Intent(context, AppBoyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            } else {
                return super.onInAppMessageButtonClicked(inAppMessage, button, inAppMessageCloser);
            }
        }
    }
}
