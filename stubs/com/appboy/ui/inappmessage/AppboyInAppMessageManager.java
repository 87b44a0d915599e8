// Stand-in for the Braze (Appboy) SDK's in-app message manager: holds the listener told of in-app message clicks (messages come from the Braze server, so none are shown here).
package com.appboy.ui.inappmessage;

import com.appboy.ui.inappmessage.listeners.AppboyDefaultInAppMessageManagerListener;

public class AppboyInAppMessageManager {

    private static AppboyInAppMessageManager instance;

    private final IInAppMessageManagerListener defaultInAppMessageManagerListener = new AppboyDefaultInAppMessageManagerListener();
    private IInAppMessageManagerListener customInAppMessageManagerListener;

    public static synchronized AppboyInAppMessageManager getInstance() {
        if (instance == null) {
            instance = new AppboyInAppMessageManager();
        }
        return instance;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
        customInAppMessageManagerListener = listener;
    }

    public IInAppMessageManagerListener getInAppMessageManagerListener() {
        return customInAppMessageManagerListener != null ? customInAppMessageManagerListener : defaultInAppMessageManagerListener;
    }
}
