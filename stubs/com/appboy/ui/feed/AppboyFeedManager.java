// Stand-in for the Braze (Appboy) SDK's feed manager: holds the listener told of feed card clicks.
package com.appboy.ui.feed;

import com.appboy.ui.feed.listeners.IFeedClickActionListener;

/**
 * The click listener falls back to a default that returns false while no custom listener is set.
 */
public class AppboyFeedManager {

    private static AppboyFeedManager instance;

    private final IFeedClickActionListener defaultFeedClickActionListener = (context, card, action) -> false;
    private IFeedClickActionListener customFeedClickActionListener;

    public static synchronized AppboyFeedManager getInstance() {
        if (instance == null) {
            instance = new AppboyFeedManager();
        }
        return instance;
    }

    public IFeedClickActionListener getFeedCardClickActionListener() {
        return customFeedClickActionListener != null ? customFeedClickActionListener : defaultFeedClickActionListener;
    }

    public void setFeedCardClickActionListener(IFeedClickActionListener listener) {
        customFeedClickActionListener = listener;
    }
}
