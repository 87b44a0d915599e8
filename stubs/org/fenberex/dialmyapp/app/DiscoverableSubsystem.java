// Stand-in for the DialMyApp SDK's DiscoverableSubsystem (SDK present only in part): a subsystem woken by
// broadcasts, by its periodic job and by the app's update.
package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.content.Intent;

public class DiscoverableSubsystem extends Subsystem {

    public DiscoverableSubsystem(Context context, String name) {
        super(context, name);
    }

    @Override
    protected void configure() {
        configureReceivers();
    }

    protected void configureReceivers() {
        registerReceiver(Intent.ACTION_MY_PACKAGE_REPLACED, (manager, receiver, intent) -> onPackageReplaced());
    }

    protected void registerReceiver(String action, Receiver receiver) {
        application.get(ReceivingManager.class).register(action, receiver);
    }

    /** The subsystem's periodic job fired (WakeUpServiceJob). */
    protected void handleIntent(Intent intent) {
    }

    public void onPackageReplaced() {
        i("package replaced");
    }

    /** The application started (the first SDK screen opened). */
    public void onStartup() {
    }
}
