/*
 * Ignores clicks that arrive within 600 ms of the last accepted one and passes the rest to
 * onSingleClick; onClick is final, so subclasses only implement onSingleClick.
 */
package br.com.torlalin.cleanversion.util;

import android.os.SystemClock;
import android.view.View;

public abstract class ViewSingleClickListener implements View.OnClickListener {

    private static final int CLICK_DELTA_IN_MS = 600;
    private long lastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        if(SystemClock.elapsedRealtime() - lastClickTime < CLICK_DELTA_IN_MS){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        onSingleClick(v);
    }

}
