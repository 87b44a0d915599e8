// Stand-in for the Braze (Appboy) SDK's news feed card categories.
package com.appboy.enums;

public enum CardCategory {
    NEWS,
    ADVERTISING
}
