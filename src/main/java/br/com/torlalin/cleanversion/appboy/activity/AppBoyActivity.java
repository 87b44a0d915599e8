/*
 * Hosts a two-tab inbox of Appboy feed cards. It subscribes to feed updates, requests one refresh,
 * hands the first FeedUpdatedEvent to the pager adapter on the UI thread and then unsubscribes.
 * The stored event also supplies the card counts sent to analytics when a tab is selected. Card
 * taps are tracked by wrapping the global feed click listener in a decorator that logs by category
 * and then delegates. onCreate builds analytics first because the decorator and the tab listener
 * use it. It creates the tab layout before the pager, which binds to it.
 */
package br.com.torlalin.cleanversion.appboy.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.appboy.adapter.AppBoyViewPagerAdapter;
import br.com.torlalin.cleanversion.appboy.analytics.AppBoyAnalytics;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.CvActivityAppboyBinding;
import br.com.torlalin.cleanversion.util.AppBoyCardUtils;

import com.appboy.Appboy;
import com.appboy.enums.CardCategory;
import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.cards.Card;
import com.appboy.ui.actions.IAction;
import com.appboy.ui.feed.AppboyFeedManager;
import com.appboy.ui.feed.listeners.IFeedClickActionListener;
import com.google.android.material.tabs.TabLayout;

import java.util.Set;

public class AppBoyActivity extends BaseActivity<CvActivityAppboyBinding> {

	/**
	 * Position 0 matches the adapter's NEWS page; every other position is treated as the
	 * promotions tab.
	 */
	private final int TAB_POSITION_NEWS = 0;

	private AppboyFeedListener feedListener;
	private TabLayout mTabLayout;
	private AppBoyViewPagerAdapter viewPagerAdapter;

	private AppBoyAnalytics appBoyAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupAnalytics();
		wrapClickListener();
		setupFeedListener();
		configToolbar();
		setupTabs();
		setupViewPager();
	}


	@Override
	protected void onDestroy() {
		// Removes the subscription when the screen closes before any feed event arrived; after the
		// first event the subscriber has already removed itself.
		feedListener.stop();
		super.onDestroy();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.cv_activity_appboy;
	}

	private void setupAnalytics() {
		appBoyAnalytics = new AppBoyAnalytics(this);
	}

	private void configToolbar() {
		setSupportActionBar(binding.appboyToolbar);
		getSupportActionBar().setTitle(getString(R.string.inbox_actionbar_title));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		binding.appboyToolbar.setNavigationOnClickListener((v) -> finish());
	}

	protected void setupTabs() {
		mTabLayout = binding.appboyTabs;
		mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
	}

	private void setupViewPager() {
		viewPagerAdapter = new AppBoyViewPagerAdapter(getSupportFragmentManager(), this);
		final ViewPager mViewPager = binding.appboyViewPager;
		mViewPager.setAdapter(viewPagerAdapter);
		// Builds the tabs from the adapter's page titles, so the tab order follows the adapter's
		// positions.
		mTabLayout.setupWithViewPager(mViewPager);

		mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Counts come from the last stored feed event, so selecting a tab before the feed
				// has loaded reports 0.
				if (tab.getPosition() == TAB_POSITION_NEWS) {
					int newsCount = feedListener.getCardCountForCategory(CardCategory.NEWS);
					appBoyAnalytics.trackInboxNotificationView(newsCount);
				} else {
					int promotionCount = feedListener.getCardCountForCategory(CardCategory.ADVERTISING);
					appBoyAnalytics.trackInboxPromotionView(promotionCount);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}

	private void setupFeedListener() {
		feedListener = new AppboyFeedListener();
		feedListener.setup();
		feedListener.loadFeed();
	}

	// Wraps the global feed click listener once so card taps are tracked
	private void wrapClickListener() {
		IFeedClickActionListener listener = AppboyFeedManager.getInstance().getFeedCardClickActionListener();
		// The feed manager keeps its listener across activity instances, so without this check
		// each new instance would wrap the previous wrapper and log every tap more than once.
		if (!(listener instanceof FeedClickListenerDecorator)) {
			listener = new FeedClickListenerDecorator(listener, appBoyAnalytics);
			AppboyFeedManager.getInstance().setFeedCardClickActionListener(listener);
		}
	}

	/**
	 * One-shot subscriber: it keeps the first feed event for count lookups and pushes it to the
	 * pager.
	 */
	public class AppboyFeedListener {

		private FeedUpdatedEvent event;
		private IEventSubscriber<FeedUpdatedEvent> mFeedUpdatedSubscriber;

		public int getCardCountForCategory(CardCategory category) {
			if (event == null) {
				return 0;
			}

			return event.getCardCount(category);
		}

		public void setup() {
			// Stores the event, refreshes the pages, then unsubscribes, so only the first update
			// after the refresh request is handled.
			mFeedUpdatedSubscriber = event -> {
						this.event = event;
						updateEvent(event);
						stop();
					};
		}

		public void loadFeed() {
			// Subscribes before requesting the refresh so the response to that request is not
			// missed.
			Appboy.getInstance(AppBoyActivity.this).subscribeToFeedUpdates(mFeedUpdatedSubscriber);
			Appboy.getInstance(AppBoyActivity.this).requestFeedRefresh();
		}

		public void stop() {
			Appboy
					.getInstance(AppBoyActivity.this)
					.removeSingleSubscription(mFeedUpdatedSubscriber, FeedUpdatedEvent.class);
		}
	}

	protected void updateEvent(FeedUpdatedEvent event) {
		// Adapter changes are posted to the UI thread. notifyDataSetChanged makes the pager query
		// its items again, which replaces the skeleton pages with feed or empty pages.
		runOnUiThread(() -> {
			viewPagerAdapter.withEvent(event);
			viewPagerAdapter.notifyDataSetChanged();
		});
	}

	/**
	 * Wraps another click listener, logging a detailed tap for NEWS or ADVERTISING cards before
	 * passing the click on.
	 */
	private static class FeedClickListenerDecorator implements IFeedClickActionListener {

		private IFeedClickActionListener decorated;
		private AppBoyAnalytics appBoyAnalytics;

		public FeedClickListenerDecorator(IFeedClickActionListener base, AppBoyAnalytics appBoyAnalytics) {
			this.decorated = base;
			this.appBoyAnalytics = appBoyAnalytics;
		}

		@Override
		public boolean onFeedCardClicked(Context context, Card feedCard, IAction action) {
			Set<CardCategory> categories = feedCard.getCategories();

			// NEWS is checked first, so a card in both categories is logged as a notification tap;
			// cards in neither category are only delegated.
			if (categories.contains(CardCategory.NEWS)) {
				appBoyAnalytics.trackInboxNotificationDetailedTap(AppBoyCardUtils.formatCardOutput(feedCard));
			} else if (categories.contains(CardCategory.ADVERTISING)) {
				appBoyAnalytics.trackPromotionDetailedTap(AppBoyCardUtils.formatCardOutput(feedCard));
			}

			// The wrapped listener's return value is passed back unchanged, so the decorator does
			// not alter how the click is handled.
			return decorated.onFeedCardClicked(context, feedCard, action);
		}

	}

}
