// Stand-in for the Braze (Appboy) SDK's news feed card types.
package com.appboy.enums;

public enum CardType {
    BANNER,
    CAPTIONED_IMAGE,
    SHORT_NEWS,
    TEXT_ANNOUNCEMENT
}
