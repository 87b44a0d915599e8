// Stand-in for the DialMyApp SDK's OnAirManager (SDK present only in part): whether the SDK has been
// brought up by one of its screens, and work waiting for that.
package org.fenberex.dialmyapp.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OnAirManager extends AppAware<BaseApplication> {
    private boolean onAir;
    private final List<Runnable> waiting = new ArrayList<>();

    public OnAirManager(Context context) {
        super(context, "OnAirManager");
    }

    public void setOnAir(boolean onAir) {
        List<Runnable> ready;
        synchronized (this) {
            this.onAir = onAir;
            if (!onAir) {
                return;
            }
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable runnable : ready) {
            runnable.run();
        }
    }

    public synchronized boolean isOnAir() {
        return onAir;
    }

    /** Runs now when on air, else once setOnAir(true) is called. */
    public void whenOnAir(Runnable runnable) {
        synchronized (this) {
            if (!onAir) {
                waiting.add(runnable);
                return;
            }
        }
        runnable.run();
    }
}
