/*
 * Process-wide singleton that delivers SMS bodies to registered delegates on the main thread. A
 * message is first posted 100 ms ahead. If no delegate is registered when it runs, it is retried
 * every 2 s, and each retry spends one unit of numberOfTries. The message is dropped once that
 * count reaches zero.
 */
package br.com.torlalin.cleanversion.sms.source;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SMSObserverNotificationCenter {

    private static SMSObserverNotificationCenter sharedInstance;
    private List<SMSObserverDelegate> subscribers = new ArrayList<>();
    private int numberOfTries = 3;

    public static SMSObserverNotificationCenter getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new SMSObserverNotificationCenter();
        }
        return sharedInstance;
    }

    public void addObserver(SMSObserverDelegate delegate) {
        subscribers.add(delegate);
    }

    public void removeObserver(SMSObserverDelegate delegate) {
        subscribers.remove(delegate);
    }

    /**
     * Sets the retry budget for this message, then delivers on the main thread after 100 ms.
     */
    public void notifyMessage(String message, int numberOfTries) {
        this.numberOfTries = numberOfTries;
        notifyMessageAfterDelay(message, 100);
    }

    private void notifyMessage(String message) {
        if (numberOfTries == 0) return;
        if (subscribers.isEmpty()) {
            numberOfTries--;
            notifyMessageAfterDelay(message, 2000);
        } else {
            for (SMSObserverDelegate delegate : subscribers) {
                delegate.userDidReceiveSMSMessage(message);
            }
        }
    }

    private void notifyMessageAfterDelay(String message, int delay) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The count is captured per message and restored before each run, because a newer
        // notifyMessage call overwrites the shared field. With a budget of 3, attempts run at 100
        // ms, 2.1 s and 4.1 s.
        int triesLeft = numberOfTries;
        handler.postDelayed(() -> {
            numberOfTries = triesLeft;
            notifyMessage(message);
        }, delay);
    }
}
