/*
 * Host callbacks the setup chain uses to read three permission states, show a dialog and report
 * completion.
 */
package br.com.torlalin.dialmyapp.settings;

import androidx.appcompat.app.AlertDialog;

public interface DialMyAppSettingsDelegate {

    boolean checkDrawOverAppsEnabled();

    boolean checkAutoStartEnabled();

    boolean checkDisplayBackgroundEnabled();

    void notifyUser(AlertDialog alertDialog);

    void settingsFinished();
}
