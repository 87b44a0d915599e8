package br.com.torlalin.cleanversion.dialmyapp

import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor
import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlagConstants
import br.com.torlalin.dialmyapp.settings.DialMyAppSettingsDelegate

/**
 * Answers the DialMyApp settings chain for this app. A setting counts as done, and is not asked
 * for, when its feature flags (the global one and its own) are not both on, or when the device
 * already allows it. onFinished runs when the chain ends.
 */
class DialMyAppSettingsInteractor(private val onFinished: () -> Unit) : DialMyAppSettingsDelegate {

    override fun checkDrawOverAppsEnabled(): Boolean =
        !mustAsk(FeatureFlagConstants.DIAL_MY_APP_DRAW_OVER_APPS_SETTING) || canDrawOverApps()

    override fun checkAutoStartEnabled(): Boolean =
        !mustAsk(FeatureFlagConstants.DIAL_MY_APP_AUTO_START_SETTING)

    override fun checkDisplayBackgroundEnabled(): Boolean =
        !mustAsk(FeatureFlagConstants.DIAL_MY_APP_DISPLAY_BACKGROUND_SETTING)

    override fun notifyUser(alertDialog: AlertDialog) {
        alertDialog.show()
    }

    override fun settingsFinished() {
        onFinished()
    }

    private fun mustAsk(settingFlag: String): Boolean =
        FeatureFlagInteractor.isFeatureFlagEnabled(FeatureFlagConstants.DIAL_MY_APP_ALL_SETTING) &&
            FeatureFlagInteractor.isFeatureFlagEnabled(settingFlag)

    private fun canDrawOverApps(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            Settings.canDrawOverlays(CleanVersionApplicationConfig.getApplicationContext())
}
