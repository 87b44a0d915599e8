// Stand-in for the Braze (Appboy) SDK's default in-app message listener: leaves every button click to the button's own action.
package com.appboy.ui.inappmessage.listeners;

import com.appboy.models.IInAppMessage;
import com.appboy.models.MessageButton;
import com.appboy.ui.inappmessage.IInAppMessageManagerListener;
import com.appboy.ui.inappmessage.InAppMessageCloser;

public class AppboyDefaultInAppMessageManagerListener implements IInAppMessageManagerListener {

    @Override
    public boolean onInAppMessageButtonClicked(IInAppMessage inAppMessage, MessageButton button, InAppMessageCloser inAppMessageCloser) {
        return false;
    }
}
