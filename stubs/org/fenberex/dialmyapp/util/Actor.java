// Stand-in for the DialMyApp SDK's Actor (SDK present only in part): runs its tasks one at a time, in
// order, on the application's executor.
package org.fenberex.dialmyapp.util;

import org.fenberex.dialmyapp.app.BaseApplication;

import java.util.ArrayDeque;
import java.util.Queue;

public class Actor {
    private final BaseApplication application;
    private final String name;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private boolean running;

    public Actor(BaseApplication application, String name) {
        this.application = application;
        this.name = name;
    }

    public void execute(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
            if (running) {
                return;
            }
            running = true;
        }
        application.execute(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable next;
            synchronized (tasks) {
                next = tasks.poll();
                if (next == null) {
                    running = false;
                    return;
                }
            }
            try {
                next.run();
            } catch (RuntimeException e) {
                BaseApplication.e(name + " task failed", e);
            }
        }
    }
}
