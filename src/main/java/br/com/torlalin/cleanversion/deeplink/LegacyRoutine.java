/*
 * Contract for a routine run against the activity it starts from.
 */
package br.com.torlalin.cleanversion.deeplink;

import android.app.Activity;

public interface LegacyRoutine {

    void execute(Activity originActivity);
}
