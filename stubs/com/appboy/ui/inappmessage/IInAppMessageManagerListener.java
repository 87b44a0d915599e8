// Stand-in for the Braze (Appboy) SDK's in-app message listener; true means the click was handled and the button's own action is skipped.
package com.appboy.ui.inappmessage;

import com.appboy.models.IInAppMessage;
import com.appboy.models.MessageButton;

public interface IInAppMessageManagerListener {

    boolean onInAppMessageButtonClicked(IInAppMessage inAppMessage, MessageButton button, InAppMessageCloser inAppMessageCloser);
}
