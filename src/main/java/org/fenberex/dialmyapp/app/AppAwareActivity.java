/*
 * Base activity for the library's screens. In attachBaseContext it injects its dependencies and
 * starts the application, unless the stopped flag is set. onCreate adds the activity to a static
 * list of live activities and sets the action bar's colour, title and icon from intent extras.
 * onDestroy removes it from that list. After closeAll the last activity to be destroyed ends the
 * process. The options menu opens an about dialog that shows version data from DiscoveryManager.
 */
package org.fenberex.dialmyapp.app;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.fenberex.dialmyapp.api.DMAController;
import org.fenberex.dialmyapp.util.ITypedCallback;
import org.fenberex.dialmyapp.util.IconManager;
import org.fenberex.dialmyapp.util.LibraryResourcesIdentifierUtil;
import org.fenberex.dialmyapp.webview.BuildConfig;

public class AppAwareActivity extends AppCompatActivity {
    /**
     * Both extras are read in onCreate. An empty or missing title falls back to the string
     * resource, and the icon is a key passed to iconManager.
     */
    protected static final String EXTRA_TITLE = "title";
    protected static final String EXTRA_ICON  = "icon";

    /**
     * Opaque black in ARGB form, used for the normal, stacked and split action bar backgrounds.
     */
    public static final int ACTION_BAR_BACKGROUND_COLOR = 0xff000000;
    /**
     * Both managers are set by application.inject. They stay null when attachBaseContext returns
     * early or no application instance is found.
     */
    protected IconManager iconManager;
    protected OnAirManager onAirManager;
    /**
     * The simple name of the concrete subclass; it is used as the log prefix.
     */
    public final String name = getClass().getSimpleName();

    /**
     * Null when the stopped flag was set at attach time. execute, the logging methods and the
     * about dialog all dereference it.
     */
    protected BaseApplication application;

    /**
     * Shared by every subclass: each activity is added in onCreate and removed in onDestroy.
     * closing is volatile, so the flag set by closeAll is seen on the UI thread.
     */
    private static final List<AppAwareActivity> running = Collections.synchronizedList(new LinkedList<AppAwareActivity>());
    private static volatile boolean closing = false;

    /**
     * super comes first so the base context exists. inject must set onAirManager before setOnAir
     * is called, and startup runs only after the activity is marked on air.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        if (DMAController.getStoppedState(context)) {
            return;
        }
        application = InjectingRef.getApplicationInstance(this);
        if (application != null){
            application.inject(this);
            onAirManager.setOnAir(true);
            application.startup();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adding the activity here pairs with the removal in onDestroy, so closeAll can finish
        // every activity that has been created and not yet destroyed.
        running.add(this);

        super.onCreate(savedInstanceState);

        // The no-title window feature has to be requested before content is set, so subclasses
        // must call setContentView only after super.onCreate.
        if (hasNoActionBar()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }else {
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                final ColorDrawable colorDrawable = new ColorDrawable(ACTION_BAR_BACKGROUND_COLOR);
                actionBar.setBackgroundDrawable(colorDrawable);
                actionBar.setStackedBackgroundDrawable(colorDrawable);
                actionBar.setSplitBackgroundDrawable(colorDrawable);

                String title = getIntent().getStringExtra(EXTRA_TITLE);
                setTitle(TextUtils.isEmpty(title) ? getString(LibraryResourcesIdentifierUtil.getStringIdentifier(this, "dialmyapp_name")) : title);

                String icon = getIntent().getStringExtra( EXTRA_ICON );
                if ( icon != null && iconManager != null ) {
                    // The callback may arrive off the main thread, so the action bar is changed on
                    // the UI thread. Only success is handled; on failure the icon stays as it is.
                    iconManager.getData(icon, new ITypedCallback<Bitmap>() {
                        @Override
                        public void onSucceed(final Bitmap bitmap) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    actionBar.setIcon(new BitmapDrawable(getResources(), bitmap));
                                }
                            });
                        }
                    });
                }
            }
        }

        // Applies from API 22 onward and only when the build flag is on. It sets the label and
        // icon shown for this task in the recent-apps list.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && BuildConfig.SHOULD_REPLACE_ICON){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), LibraryResourcesIdentifierUtil.getDrawableIdentifier(this,"dma_dialmyapp_ic_launcher"));
            String title = getString(LibraryResourcesIdentifierUtil.getStringIdentifier(this, "dialmyapp_name"));
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(title, bitmap);

            setTaskDescription(taskDescription);
        }
    }

    @Override
    protected void onDestroy() {
        // The process is killed only when closeAll has set closing and this was the last activity
        // in the list. Otherwise destruction goes on normally.
        running.remove(this);
        if ( running.isEmpty() && closing ) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        super.onDestroy();
    }

    /**
     * closing is set before the finish calls are posted, so the last onDestroy sees it and kills
     * the process. If no activity is running, nothing is destroyed and the process keeps running.
     * closing is never reset.
     */
    public static void closeAll(final BaseApplication application) {
        closing = true;
        application.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (AppAwareActivity activity : running) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * True only when the intent carries the boolean extra "no_title" set to true. With a null
     * intent the result is false.
     */
    protected boolean hasNoActionBar() {
        Intent intent = getIntent();
        return intent != null && intent.getBooleanExtra("no_title", false);
    }

    public void execute(Runnable command) {
        application.execute( command );
    }

    /**
     * Final, so every subclass delays work the same way: when the delay ends, the command goes to
     * execute.
     */
    public final void executeDelayed(final Runnable command, long duration, TimeUnit unit) {
        application.executeDelayed(new Runnable() {
            @Override
            public void run() {
                application.execute(command);
            }
        }, duration, unit);
    }

    /**
     * Shows nothing while the stopped flag is set.
     */
    public void showAppInfo(String appTitle, String appIcon) {
        if (DMAController.getStoppedState(getApplicationContext())){
            return;
        }
        final AlertDialog.Builder builder = getAlertInfoBuilder(appTitle, appIcon);
        builder.create().show();
    }

    /**
     * The version line fills the about_version format with "<version> (build: <number>)". A null
     * title or icon falls back to the library's name and launcher drawable. A given icon key is
     * fetched through ITypedCallback.Await, and the launcher drawable is used when await returns
     * null.
     */
    private AlertDialog.Builder getAlertInfoBuilder(String appTitle, String appIcon) {
        DiscoveryManager discoveryManager = application.get(DiscoveryManager.class);
        View infoView = LayoutInflater.from(this)
                .inflate(LibraryResourcesIdentifierUtil.getLayoutIdentifier(this, "dma_about"), null);
        TextView versionTextView = (TextView) infoView.findViewById(LibraryResourcesIdentifierUtil.getIdIdentifier(this, "version"));
        versionTextView.setText(String.format(getString(LibraryResourcesIdentifierUtil.getStringIdentifier(this, "about_version")),
                discoveryManager.getAppVersion() + " (build: " + discoveryManager.getAppVersionNumber() + ")"));

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (appTitle == null){
            builder.setTitle(LibraryResourcesIdentifierUtil.getStringIdentifier(this, "dialmyapp_name"));
        }else {
            builder.setTitle(appTitle);
        }
        if ( appIcon == null ) {
            builder.setIcon(LibraryResourcesIdentifierUtil.getDrawableIdentifier(this, "dma_dialmyapp_ic_launcher"));
        } else {
            ITypedCallback.Await<Bitmap> awaitBitmap = new ITypedCallback.Await<>();
            iconManager.getData(appIcon, awaitBitmap);
            Bitmap iconAwaited = awaitBitmap.await(null);
            if ( iconAwaited != null ) {
                builder.setIcon(new BitmapDrawable(iconAwaited));
            } else {
                builder.setIcon(LibraryResourcesIdentifierUtil.getDrawableIdentifier(this, "dma_dialmyapp_ic_launcher"));
            }
        }
        return builder.setCancelable(true)
                .setView(infoView)
                .setNegativeButton(LibraryResourcesIdentifierUtil.getAndroidStringIdentifier(this, "cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The menu is inflated only when the action bar is shown. Returning true in both cases tells
     * Android to display the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if( !hasNoActionBar() ) {
            createOptionsMenu(menu);
        }
        return true;
    }

    protected void createOptionsMenu(Menu menu) {
        getMenuInflater().inflate(LibraryResourcesIdentifierUtil.getMenuIdentifier(this, "dma_main"), menu);
    }

    /**
     * The about item opens the dialog with the default title and icon. Any other item returns
     * false without calling super.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if ( item.getItemId() == LibraryResourcesIdentifierUtil.getIdIdentifier(this, "menu_about") ) {
            showAppInfo(null, null);
            return true;
        }
        return false;
    }

    public void i(Throwable throwable) {application.i(String.format("@%s %s", name, throwable.getMessage()), throwable);}
    public void i(String message)      {application.i(String.format("@%s %s", name, message));}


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
     * Only delegates to super; subclasses override this to handle the permission results they
     * requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
