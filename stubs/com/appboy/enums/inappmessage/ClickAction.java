// Stand-in for the Braze (Appboy) SDK's in-app message click actions.
package com.appboy.enums.inappmessage;

public enum ClickAction {
    NEWS_FEED,
    NONE
}
