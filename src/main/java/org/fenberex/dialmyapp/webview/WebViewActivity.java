/*
 * Hosts a Cordova web view inside an Android activity and serves as its CordovaInterface, routing
 * plugin activity results and permission requests back to the plugins that asked. onCreate builds
 * the layout and the call panel, creates the Cordova web view, asks for missing runtime
 * permissions, then exposes the PlatformConnector bridge to page JavaScript and loads the intent's
 * URL if it passes the host check. While the activity is resumed, a telephony listener shows or
 * hides an end-call panel according to the call state. The result of the batched permission
 * request triggers user-data and push reports, and a first-launch path that opens a company
 * profile found from recent call and SMS numbers. onCreate, onResume, onPause, onDestroy and
 * onBackPressed each take a short path when DMAController reports the stopped state.
 */
package org.fenberex.dialmyapp.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.LOG;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenberex.dialmyapp.activities.InboxActivity;
import org.fenberex.dialmyapp.activities.ViewProfileActivity;
import org.fenberex.dialmyapp.api.DMAController;
import org.fenberex.dialmyapp.api.IConfiguration;
import org.fenberex.dialmyapp.app.AppAwareActivity;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.DiscoveryManager;
import org.fenberex.dialmyapp.app.GAManager;
import org.fenberex.dialmyapp.app.InjectingRef;
import org.fenberex.dialmyapp.company.BloomerManager;
import org.fenberex.dialmyapp.company.CompanyPhone;
import org.fenberex.dialmyapp.company.CompanyProfileManager;
import org.fenberex.dialmyapp.messages.GCMManager;
import org.fenberex.dialmyapp.phone.PhoneManager;
import org.fenberex.dialmyapp.phone.PhoneUtils;
import org.fenberex.dialmyapp.userdata.UserDataManager;
import org.fenberex.dialmyapp.util.ITypedCallback;
import org.fenberex.dialmyapp.util.LibraryResourcesIdentifierUtil;
import org.fenberex.dialmyapp.util.PermissionUtils;
import org.fenberex.dialmyapp.util.UtilsHuawei;

public class WebViewActivity extends AppAwareActivity implements CordovaInterface {
    /**
     * Delay in seconds before the user-data update that follows a READ_PHONE_STATE result; it is
     * passed together with TimeUnit.SECONDS.
     */
    private static final int SCHEDULE_WAKEUP_USERDATA_DELAY = 30;
    private TelephonyManager telephonyManager;

    /**
     * Request code of the batched request from checkAllPermissions; onRequestPermissionsResult
     * matches it before looking at plugin request codes, so a plugin request using 124 takes the
     * batch branch.
     */
    protected final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Plugin that receives onActivityResult; setActivityResultCallback and startActivityForResult
     * set it, and nothing here resets it, so the last plugin set gets every later result.
     */
    private CordovaPlugin activityResultCallback;
    /**
     * When a plugin starts an activity for a result, the previous value is saved in
     * activityResultKeepRunning and this one is set to false.
     */
    private boolean keepRunning;
    private boolean activityResultKeepRunning;

    protected static final String EXTRA_URL = "url";
    /**
     * Intent extra holding a JSON string for PlatformConnector; if the JSON cannot be parsed, null
     * is passed instead.
     */
    protected static final String EXTRA_PUSH_DATA = "push_data";

    /**
     * Stays null when onCreate returned early in the stopped state, which is why several callbacks
     * check it.
     */
    protected CordovaWebView webView;
    protected PhoneManager phoneManager;

    private static final int DRAW_OVER_OTHER_APP_PERMISSION_REQUEST_CODE = 1234;
    /**
     * Name under which platformConnector is visible to page JavaScript; onDestroy uses the same
     * name to remove it.
     */
    public static final String LUCY_CONNECTOR = "__LucyConnector__";
    public PlatformConnector platformConnector;

    private LinearLayout panel;
    private Button reject;
    /**
     * Maps a request code to the plugin that asked, so the result can be handed back; a second
     * request with the same code replaces the earlier plugin, and each entry is removed once
     * delivered.
     */
    Map<Integer, CordovaPlugin> pluginsAskedPermissions = new HashMap<>();

    /**
     * Stays null unless assigned elsewhere; beforeWebViewDestroyed acts only when it is non-null.
     */
    private View mAdView = null;

    /**
     * Being static, the flag lasts for the whole process, so the protected-apps dialog appears at
     * most once per process, even across new instances of this activity.
     */
    public static boolean dontShowHuaweiDialogAgainInThisRun = false;

    public CordovaWebView getWebView() {
        return webView;
    }

    private DiscoveryManager discoveryManager;
    private GCMManager gcmManager;

    /**
     * Saves the WebView's navigation state into the same bundle as the activity state; it is
     * skipped when no web view was created.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView!=null)
            ((WebView)webView.getView()).saveState(outState);
    }

    /**
     * Counterpart of onSaveInstanceState; the null check covers the stopped state, in which
     * onCreate creates no web view.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (webView!=null)
            ((WebView)webView.getView()).restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The order below matters: initiateWebView looks up its container in the layout set by
        // beforeWebViewCreated, and initializedOnPermissionsGranted needs the web view to attach
        // the bridge and load the URL. Permissions are only requested here; the bridge is set up
        // without waiting for their results.
        super.onCreate(bundle);
        if (DMAController.getStoppedState(getApplicationContext())) {
            return;
        }

        beforeWebViewCreated();
        initiateWebView();

        checkAllPermissions();

        initializedOnPermissionsGranted();

        if (application.getConfiguration().shouldShowHuaweiDialog() && !dontShowHuaweiDialogAgainInThisRun) {
            // The flag is set before the dialog is shown, so a recreated activity does not show it
            // a second time.
            dontShowHuaweiDialogAgainInThisRun = true;
            String title = getString(LibraryResourcesIdentifierUtil.getStringIdentifier(this, "huawei_dialog_title"));
            String description = getString(LibraryResourcesIdentifierUtil.getStringIdentifier(this, "huawei_dialog_message"));
            String buttonText = getString(LibraryResourcesIdentifierUtil.getStringIdentifier(this, "huawei_dialog_ok_button"));
            String cbText = getString(LibraryResourcesIdentifierUtil.getStringIdentifier(this, "huawei_dialog_dont_show_again"));

            UtilsHuawei.handleProtectedAppsAlert(this, title, description, buttonText, cbText);
        }
    }


    @Override
    protected void onResume() {
        BaseApplication.i("handleResume");
        super.onResume();

        if (DMAController.getStoppedState(getApplicationContext())) {
            return;
        }

        // Listening lasts only while the activity is resumed; onPause switches it off with
        // LISTEN_NONE.
        telephonyManager.listen(callStateReceiver, PhoneStateListener.LISTEN_CALL_STATE);

        if(webView!=null){
            BaseApplication.i("handleResume for webview");
            webView.handleResume(true);
        }
    }


    /**
     * In the stopped state only the superclass runs; otherwise call-state listening stops before
     * the Cordova web view is paused.
     */
    @Override
    protected void onPause() {
        if (DMAController.getStoppedState(getApplicationContext())) {
            super.onPause();
            return;
        }

        telephonyManager.listen(callStateReceiver, PhoneStateListener.LISTEN_NONE);

        if (DMAController.getStoppedState(getApplicationContext())) {
            return;
        }

        super.onPause();

        if (webView != null) {
            BaseApplication.i("handlePause for webview");
            webView.handlePause(true);
        }
    }



    /**
     * Looks up a class by name at run time and invokes its static beforeWebViewDestroyed(Activity,
     * View, View) with this activity, the ad view and the webview view. A missing class or method,
     * or an exception thrown inside it, is printed and then ignored.
     */
    protected void beforeWebViewDestroyed(){
        if(mAdView !=null) {
            try {

                Class<?> clazz = Class.forName("org.fenberex.dialmyapp.util.ProdFlavorBehavior");
                Method method = clazz.getDeclaredMethod("beforeWebViewDestroyed", Activity.class, View.class, View.class);
                method.invoke(null, this, mAdView, findViewById(org.fenberex.dialmyapp.webview.R.id.webview));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Click handler for the close-advert button wired up in beforeWebViewCreated; it runs the same
     * hook that onDestroy runs.
     */
    public void closeAdvert(View view){
        beforeWebViewDestroyed();
    }



    /**
     * Removes the JavaScript bridge and detaches the web view from its container, then lets
     * afterWebViewDestroyed call Cordova's handleDestroy. Any Throwable is caught, so
     * super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            pluginsAskedPermissions = null;

            if (DMAController.getStoppedState(getApplicationContext())) {
                super.onDestroy();
                return;
            }

            beforeWebViewDestroyed();

            // removeJavascriptInterface exists only from API 11, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                ((WebView) webView.getView()).removeJavascriptInterface(LUCY_CONNECTOR);
            LinearLayout webViewContainer = this.findViewById(LibraryResourcesIdentifierUtil.getIdIdentifier(this, "webview"));
            webViewContainer.removeView(webView.getView());

            ((WebView) webView.getView()).removeAllViews();

            afterWebViewDestroyed();
        } catch (Throwable ex) {
            i("exception in onDestroy:" + ex.getMessage());
        }
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * onDestroy destroys the Cordova web view only through this method, so an override must still
     * call handleDestroy or super.
     */
    protected void afterWebViewDestroyed() {
        webView.handleDestroy();
    }



    /**
     * Ringing and off-hook both show the panel with the reject button, but only when the build
     * flag SHOW_REJECT_BUTTON is set and the DMA_show_reject_button preference is not false (it
     * defaults to true). Idle hides the whole panel; other states change nothing.
     */
    private PhoneStateListener callStateReceiver = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            i("onCallStateChanged, state=" + state + " , incomingNumber=" +incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    panel.setVisibility(View.GONE);
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (BuildConfig.SHOW_REJECT_BUTTON && application.getPreferences().getBoolean("DMA_show_reject_button", true)) {
                        panel.setVisibility(View.VISIBLE);
                        reject.setVisibility(View.VISIBLE);
                    }
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    if (BuildConfig.SHOW_REJECT_BUTTON && application.getPreferences().getBoolean("DMA_show_reject_button", true)) {
                        panel.setVisibility(View.VISIBLE);
                        reject.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };


    /**
     * Sets the dma_webview layout, which must contain the button_close_advert, button_panel,
     * endCallButton and webview ids used here and in initiateWebView.
     */
    protected void beforeWebViewCreated() {
        LOG.setLogLevel(LOG.VERBOSE);

        setContentView(LibraryResourcesIdentifierUtil.getLayoutIdentifier(this, "dma_webview"));

        findViewById(org.fenberex.dialmyapp.webview.R.id.button_close_advert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAdvert(view);
            }
        });


        panel = (LinearLayout)findViewById(LibraryResourcesIdentifierUtil.getIdIdentifier(this, "button_panel"));
        reject = (Button)findViewById(LibraryResourcesIdentifierUtil.getIdIdentifier(this, "endCallButton"));
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // endCall returns false when the call could not be ended. In that case the user is
                // prompted for notification access, but only if a build flag or a preference
                // enables the notification listener and READ_PHONE_STATE is granted. The panel is
                // hidden either way.
                if(!phoneManager.endCall()) {
                    //if endCall failed, check for listener permission & prompt for it
                    boolean needListenerPermissionCheck = BuildConfig.CAN_USE_NOTIFICATION_LISTENER;
                    needListenerPermissionCheck = needListenerPermissionCheck || phoneManager.application.getPreferences().getBoolean("can_use_notification_listener", false);
                    if(needListenerPermissionCheck &&
                            ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            ) {
                        PhoneUtils.checkIfNotificationPermissionNotGrantedAndShowDialog(phoneManager, WebViewActivity.this, true, null, null, null);
                    }

                }
                panel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the intent's URL only if isDialMyAppUrl accepts it; a missing or rejected URL leaves
     * the web view empty. With USE_MODERN_PAGE, a path ending standard.html?x=1 becomes
     * standard-modern.html?x=1.
     */
    protected void afterWebViewCreated(){
        Intent i = getIntent();
        String url = i.getStringExtra(EXTRA_URL);

        setWebViewSettings();

        if(url!=null) {
            // only dialmyapp.com pages are loaded
            if(!isDialMyAppUrl(url))
                return;
            if (BuildConfig.USE_MODERN_PAGE)
                url=url.replace("standard.html","standard-modern.html");
            webView.loadUrl(url);

        }
    }

    protected void showAd() {

    }

    /**
     * Accepts only http or https in any letter case, with an authority that is letters and
     * hyphens, then the fixed domain in the regex, then an optional numeric port. For example, a
     * host of a-b plus the domain with port 8080 passes, while a prefix such as a.b or a1 fails. A
     * relative URL has no scheme or authority and returns false.
     */
    private static boolean isDialMyAppUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        if (scheme == null || authority == null)
            return false;
        scheme = scheme.toLowerCase();
        if (!scheme.equals("http") && !scheme.equals("https"))
            return false;
        return authority.toLowerCase().matches("[a-z-]*\\.dialmyapp\\.com(:[0-9]+)?");
    }

    /**
     * DMAConfigXmlParser supplies the plugin entries and preferences, and the intent extras are
     * set as the preferences bundle. The PlatformWebViewClient's engine then backs a
     * CordovaWebViewImpl. The chrome client is set after init, so it is the one in effect
     * afterwards.
     */
    protected void initiateWebView(){
        ArrayList<PluginEntry> pluginEntries;
        // Found by id, so beforeWebViewCreated must already have set the layout.
        LinearLayout webViewContainer = this.findViewById(LibraryResourcesIdentifierUtil.getIdIdentifier(this, "webview"));

        ConfigXmlParser parser = new DMAConfigXmlParser();
        parser.parse(this);
        CordovaPreferences prefs = parser.getPreferences();

        Bundle bundle = this.getIntent().getExtras();
        prefs.setPreferencesBundle(bundle);
        pluginEntries = parser.getPluginEntries();

        // Protected factory, so a subclass can supply its own client; its engine is shared by the
        // chrome client and the Cordova web view.
        PlatformWebViewClient webViewClient = this.createWebViewClient(this, prefs);

        PlatformWebChromeClient webChromeClient = createWebChromeClient(this.getBaseContext(), prefs, webViewClient.getViewEngine());

        webView = new CordovaWebViewImpl(webViewClient.getViewEngine());
        webView.init(this, pluginEntries, prefs);
        ((WebView)webView.getView()).setWebChromeClient(webChromeClient);

        webView.getView().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        webViewContainer.addView(webView.getView());

        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        setWebViewSettings();
    }

    protected PlatformWebViewClient createWebViewClient(WebViewActivity viewActivity, CordovaPreferences prefs) {
        return new PlatformWebViewClient(viewActivity, prefs);
    }

    private PlatformWebChromeClient createWebChromeClient(Context context, CordovaPreferences prefs, SystemWebViewEngine viewEngine) {

        String appName = getString(LibraryResourcesIdentifierUtil.getStringIdentifier(context,"dialmyapp_name"));
        return new PlatformWebChromeClient(context, appName, prefs, viewEngine);
    }

    /**
     * Turns on DOM storage and JavaScript, builds the user agent, opens file and content access on
     * API 16 and later, and prefers the cache over the network.
     */
    protected void setWebViewSettings(){
        WebSettings settings = ((WebView)webView.getView()).getSettings();

        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        IConfiguration manifestConfiguration = application.getConfiguration();
        // The prefix gets a trailing dot only when a configuration exists. For example, prefix X
        // gives "X.DMA/1.2:12 (Linux; U; Android 11; <model> Build/<id>) <deviceId>; dmaPackage
        // <package>".
        String userAgentStringPrefix = manifestConfiguration!= null ?
                (manifestConfiguration.getUserAgentStringPrefix(application))+ "." : "";

        String ua =
                userAgentStringPrefix
                        + "DMA/" + discoveryManager.getAppVersion() + ":" + discoveryManager.getAppVersionNumber()
                        + " (Linux; U; Android " +  Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")"
                        + " " + application.getDeviceId_2()
                        + "; dmaPackage " + application.getPackageName();
        settings.setUserAgentString(ua);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(true);
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
        }

        // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they are stale, and goes to the
        // network only on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    /**
     * Back first steps through the web history; only when there is none, or in the stopped state
     * where no web view exists, does onFinalBack close the activity.
     */
    @Override
    public void onBackPressed() {
        if (DMAController.getStoppedState(getApplicationContext())) {
            onFinalBack();
        } else {
            if (webView.canGoBack())
                ((WebView) webView.getView()).goBack();
            else
                onFinalBack();
        }
    }

    /**
     * Hook for subclasses; the super call here runs the default back handling, which finishes the
     * activity.
     */
    protected void onFinalBack() {
        super.onBackPressed();
    }



    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    /**
     * Returns the base context rather than the activity; code that needs an activity context
     * should use getActivity.
     */
    public Context getContext() {
        return this.getBaseContext();
    }


    /**
     * Stores the plugin so onActivityResult can route the result to it, then starts the activity
     * through the plain Activity method.
     */
    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        this.activityResultCallback = command;
        this.activityResultKeepRunning = this.keepRunning;

        // If multitasking turned on, then disable it for activities that return results
        if (command != null) {
            this.keepRunning = false;
        }

        // Start activity
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * The request code is not checked, so the stored plugin gets every result. A RuntimeException
     * from the plugin is logged rather than passed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        CordovaPlugin callback = this.activityResultCallback;

        if (callback != null) {
            try {
                callback.onActivityResult(requestCode, resultCode, intent);
            } catch (RuntimeException e) {
                BaseApplication.i("exception in callback" + e);
            }
        }
    }

    /**
     * Cordova plugins run their background work on the application's shared executor.
     */
    @Override
    public ExecutorService getThreadPool() {
        return application.getSharedExecutor().getExecutor();
    }


    /**
     * Records the plugin under its request code before asking, so the default branch of
     * onRequestPermissionsResult can find it.
     */
    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
        pluginsAskedPermissions.put(requestCode, plugin);
        ActivityCompat.requestPermissions(this, new String[] { permission }, requestCode);
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        pluginsAskedPermissions.put(requestCode, plugin);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }


    @Override
    public boolean hasPermission(String permission) {
        return PermissionUtils.checkPermissionGranted(application.getApplicationContext(), permission);
    }

    /**
     * Parses the push-data extra, logging invalid JSON and passing null instead, and copies every
     * entry of the sharedProps bundle into the connector. The connector is exposed to page
     * JavaScript before afterWebViewCreated loads the URL, so the first page can already see it.
     */
    private void initializedOnPermissionsGranted() {
        String pushDataString = getIntent().getStringExtra(EXTRA_PUSH_DATA);
        JSONObject pushData = null;
        if (pushDataString != null) {
            try {
                pushData = new JSONObject(pushDataString);
            } catch (JSONException ex) {
                BaseApplication.e(ex.getMessage());
            }
        }
        platformConnector = new PlatformConnector(this.application, pushData);
        Bundle sharedBundle = getIntent().getBundleExtra("sharedProps");
        if (sharedBundle != null) {
            for (String key : sharedBundle.keySet()) {
                platformConnector.setSharedProp(key, sharedBundle.get(key));
            }
        }
        ((WebView) webView.getView()).addJavascriptInterface(platformConnector, LUCY_CONNECTOR);

        afterWebViewCreated();
    }

    /**
     * A result takes one of two routes: the batch request from checkAllPermissions, or a plugin
     * request found in pluginsAskedPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        i("onRequestPermissionsResult called");
        switch(requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                i("requestCode=REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS. permissions=" + permissions + " grantResults=" + grantResults);
                int i=0;
                for(String perm:permissions){
                    // Sends one event per permission, with grantResults indexed in step with
                    // permissions. For example, a denied READ_PHONE_STATE is sent as
                    // READ_PHONE_STATE:-1, since PERMISSION_DENIED is -1 and PERMISSION_GRANTED is
                    // 0.
                    GAManager.sendPermissionsStatic(application, "permissions_result", perm.replace("android.permission.","") + ":" + grantResults[i]);
                    i++;

                    // Runs whenever READ_PHONE_STATE is among the results, granted or not: a
                    // user-data update is scheduled 30 seconds later and the push manager is asked
                    // to report later.
                    if(Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(perm)) {
                        new Bundle().putBoolean("force", true);
                        final UserDataManager udm = InjectingRef.getManager(getApplicationContext()).get(UserDataManager.class);
                        udm.executeDelayed(new Runnable() {
                            @Override
                            public void run() {
                                udm.trySendUpdate(false);
                            }
                        }, SCHEDULE_WAKEUP_USERDATA_DELAY, TimeUnit.SECONDS);
                        gcmManager.forceReportLater(2);
                    }
                }
                // Runs once per batch result, after the loop, whatever was granted.
                runFirstTimeStart();
                break;
            default:
                // The entry is removed before the plugin is called, so a plugin that asks again
                // with the same code is registered afresh. A JSONException from the plugin is
                // printed.
                if(pluginsAskedPermissions.containsKey(requestCode)){
                    CordovaPlugin plugin = pluginsAskedPermissions.get(requestCode);
                    try {
                        pluginsAskedPermissions.remove(requestCode);
                        plugin.onRequestPermissionResult(requestCode, permissions, grantResults);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    /**
     * Acts only on the first launch, and clears the flag at once so later starts skip this. The
     * listener then waits for the next BloomerManager update and removes itself on the first call.
     * It looks up the profile for recent numbers, which blocks. If a non-empty name other than the
     * fixed excluded one comes back, it stops page loading on the UI thread and, if the build flag
     * allows, opens that profile. Any exception inside the listener is swallowed.
     */
    protected void runFirstTimeStart() {
        final CompanyProfileManager profileManager = InjectingRef.getManager(application).get(CompanyProfileManager.class);
        boolean firstLaunch = profileManager.isFirstLaunch();
        BaseApplication.i("firstLaunch=" + firstLaunch);
        if(firstLaunch) {
            profileManager.setFirstLaunch(false);
            InboxActivity.shouldLoadOnResume = true;
            //can show Profile
            BaseApplication.i("firstLaunch inside");
            final BloomerManager bloomerManager = InjectingRef.getManager(application).get(BloomerManager.class);
            bloomerManager.addListener(new BloomerManager.BloomerUpdateListener() {
                @Override
                public void onBloomerUpdate() {
                    BaseApplication.i("bloomer updated");
                    bloomerManager.removeListener(this);
                    try {
                        String profileToShow = getMostRecentProfileFromSmsCallLogs();
                        BaseApplication.i("profileToShow=" + profileToShow);
                        if (!TextUtils.isEmpty(profileToShow) && !"DialMyApp".equals(profileToShow)) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.stopLoading();
                                }
                            });
                            if (BuildConfig.SHOULD_SHOW_PROFILE_FIRST_LAUNCH) {
                                ViewProfileActivity.show(profileManager, profileToShow);
                            }
                        }
                    } catch (Exception e) {
                        //skip to avoid App Crash
                    }
                }
            });
        }
    }

    /**
     * Returns the name of the company profile for the most recent calling or SMS sending number.
     */
    private String getMostRecentProfileFromSmsCallLogs() {
        CompanyProfileManager profileManager = InjectingRef.getManager(application).get(CompanyProfileManager.class);

        // Copying into a reverse-ordered TreeMap walks the entries by descending key; for example,
        // keys 100, 300 and 200 are visited as 300, 200, 100.
        SortedMap<Long, String> phoneNumbers = phoneManager.getCallingNumbersByRecency();
        SortedMap<Long, String> sortedDateNumbers = new TreeMap<Long, String>(Collections.reverseOrder());
        sortedDateNumbers.putAll(phoneNumbers);
        //remove duplicates to avoid multiple searching for the same number
        Set<String> seenNumbers = new HashSet<String>();
        // Because iteration runs from the highest key down, only the first entry seen for each
        // number is kept; 300→A, 200→B, 100→A leaves 300→A and 200→B.
        for (Iterator<Map.Entry<Long, String>> it = sortedDateNumbers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Long, String> entry = it.next();
            final String phone = entry.getValue();
            if(seenNumbers.contains(phone))
                it.remove();
            else
                seenNumbers.add(phone);
        }

        // Every lookup is started before any result is awaited, and awaits holds them in the same
        // order as the entries.
        List<ITypedCallback.Await<CompanyPhone>> awaits = new LinkedList<ITypedCallback.Await<CompanyPhone>>();
        for(Map.Entry<Long, String> entry : sortedDateNumbers.entrySet()){
            final String phone = entry.getValue();
            ITypedCallback.Await<CompanyPhone> await = new ITypedCallback.Await<CompanyPhone>();
            awaits.add(await);
            profileManager.getPhone(phone, await);
        }
        String ret = null;
        // Each entry is paired with its await by taking the head of the list, in the same order.
        // Entries with a null lookup are skipped, and the first non-empty profile name ends the
        // search. If none is found, the result is null or the last empty name assigned, which is
        // why the caller checks for empty.
        for(Map.Entry<Long, String> entry : sortedDateNumbers.entrySet()){
            boolean isCalling = phoneNumbers.containsKey(entry.getKey());
            CompanyPhone cp = awaits.remove(0).await(null);
            if(cp == null || (!cp.isSmsSender() && !isCalling))
                continue;
            ret =  cp.companyProfile.getName();
            if(!TextUtils.isEmpty(ret))
                break;
        }
        return ret;
    }


    /**
     * Collects each permission that is not granted but is declared in the manifest, according to
     * the build flags and the configuration, and asks for all of them in one prompt. Returns true
     * only when nothing needed asking. On API 28 and later, READ_CALL_LOG can appear twice if the
     * call-log flag is also set.
     */
    protected boolean checkAllPermissions() {
        List<String> permissions = new ArrayList<>();
        List<String> manifestPermissions = PermissionUtils.permissionsFromManifest(getApplicationContext());

        if(application.getConfiguration().allowContactPermission() && BuildConfig.ASK_CONTACTS_PERMISSIONS) {
            addPermission(permissions, Manifest.permission.WRITE_CONTACTS, manifestPermissions);
            addPermission(permissions, Manifest.permission.READ_CONTACTS, manifestPermissions);
            addPermission(permissions, Manifest.permission.GET_ACCOUNTS, manifestPermissions);
        }

        if (BuildConfig.ASK_PHONE_PERMISSIONS) {
            addPermission(permissions, Manifest.permission.READ_PHONE_STATE, manifestPermissions);
            addPermission(permissions, Manifest.permission.CALL_PHONE, manifestPermissions);
            addPermission(permissions, Manifest.permission.PROCESS_OUTGOING_CALLS, manifestPermissions);

        }

        if (BuildConfig.ASK_PHONE_CALL_LOG_PERMISSIONS) {
            addPermission(permissions, Manifest.permission.READ_CALL_LOG, manifestPermissions);
        }

        if (BuildConfig.ASK_SMS_PERMISSIONS){
            addPermission(permissions, Manifest.permission.SEND_SMS, manifestPermissions);
        }



        // Added on Android 9 and later whatever the build flags say.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            addPermission(permissions, Manifest.permission.ANSWER_PHONE_CALLS, manifestPermissions);
            addPermission(permissions, Manifest.permission.READ_CALL_LOG, manifestPermissions);
        }

        if (permissions.size() > 0) {
            GAManager.sendPermissionsStatic(application, "request_permission", permissions.toString());
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Adds the permission only if it is not granted and the manifest list contains it; a null
     * manifest list adds nothing. Returns false when the permission was added, true otherwise, and
     * the callers here ignore the result.
     */
    private boolean addPermission(List<String> permissionsList, String permission, List<String> manifestPermissions) {
        int checkPermission = ContextCompat.checkSelfPermission(this, permission);

        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            if (manifestPermissions != null && manifestPermissions.contains(permission)) {
                permissionsList.add(permission);
                return false;
            }
        }
        return true;
    }

    /**
     * Cordova uses the activity returned here for its UI and lifecycle calls.
     */
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Returns null for every message, so any Cordova message routed here is ignored.
     */
    @Override
    public Object onMessage(String s, Object o) {
        return null;
    }
}
