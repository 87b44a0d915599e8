package br.com.torlalin.cleanversion.home.helper;

import com.appboy.Appboy;
import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;

/**
 * Used to subscribe and unsubscribe all the Appboy feed updates request as a single helper class
 */
public class AppboyFeedHelper {

  private IEventSubscriber<FeedUpdatedEvent> feedUpdatedSubscriber;
  private AppboyFeedListener appboyFeedListener;
  private Appboy appboy;

  public AppboyFeedHelper(Appboy appboy) {
    this.appboy = appboy;
  }

  /**
   * Creates the event subscriber for Appboy feed updates, when Appboy informs there is an update on
   * the feed cards it will inform the listener.
   */
  public void createSubscriber() {
    // The same subscriber instance is reused, so destroySubscriber removes the one that was
    // registered.
    if (feedUpdatedSubscriber == null) {
      feedUpdatedSubscriber = event -> {
        // The listener is read on each event, so it can be set after subscribing; events arriving
        // without one are dropped.
        if (hasListener()) {
          getAppboyFeedListener().onReceiveFeed(event);
        }
      };
    }

    // Every call subscribes and requests a refresh, even when the subscriber already existed.
    appboy.subscribeToFeedUpdates(feedUpdatedSubscriber);
    appboy.requestFeedRefresh();
  }

  /**
   * Removes the feed updates subscription if there is any subscriber
   */
  public void destroySubscriber() {
    // Unsubscribes whenever a subscriber was created, whether or not a listener is set.
    if (feedUpdatedSubscriber != null) {
      appboy.removeSingleSubscription(feedUpdatedSubscriber, FeedUpdatedEvent.class);
    }
  }

  private AppboyFeedListener getAppboyFeedListener() {
    return appboyFeedListener;
  }

  public void setAppboyFeedListener(AppboyFeedListener appboyFeedListener) {
    this.appboyFeedListener = appboyFeedListener;
  }

  /**
   * Checks if this helper has a listener to receive a feed update.
   *
   * @return {@code true} if it has, {@code false} otherwise.
   */
  public boolean hasListener() {
    return getAppboyFeedListener() != null;
  }

  public interface AppboyFeedListener {
    void onReceiveFeed(FeedUpdatedEvent feed);
  }
}
