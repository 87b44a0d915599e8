// Stand-in for the Braze (Appboy) SDK's in-app message button: what a tap on it does.
package com.appboy.models;

import com.appboy.enums.inappmessage.ClickAction;

public class MessageButton {

    private ClickAction clickAction = ClickAction.NONE;

    public ClickAction getClickAction() {
        return clickAction;
    }

    public void setClickAction(ClickAction clickAction) {
        this.clickAction = clickAction;
    }
}
