/*
 * Supplies the inbox's two pages, NEWS at position 0 and ADVERTISING at 1, from the feed event set
 * through withEvent. Before an event exists both pages are skeletons. After that, each page is a
 * feed fragment when its category has cards and an empty-state page when it has none. Returning
 * POSITION_NONE and changing item ids once the event is set make notifyDataSetChanged rebuild both
 * pages.
 */
package br.com.torlalin.cleanversion.appboy.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.appboy.fragment.InboxEmptyStateFragment;
import br.com.torlalin.cleanversion.appboy.fragment.InboxSkeletonFragment;
import br.com.torlalin.cleanversion.appboy.fragment.NextelAppboyFeedFragment;

import com.appboy.enums.CardCategory;
import com.appboy.events.FeedUpdatedEvent;

public class AppBoyViewPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Added to positions once an event exists: ids are 0 and 1 before, 3 and 4 after, so no loaded
	 * page reuses a skeleton's id.
	 */
	private static final int HAS_EVENT_OFFSET = 3;
	private static final int PAGES_COUNT = 2;

	private final Context context;
	private FeedUpdatedEvent event;


	public AppBoyViewPagerAdapter(FragmentManager fragmentManager, Context context) {
		super(fragmentManager);
		this.context = context;
	}

	@Override
	public int getCount() {
		return PAGES_COUNT;
	}

	@Override
	public Fragment getItem(int position) {
		if (event == null) {
			return new InboxSkeletonFragment();
		}

		CardCategory category = getTargetCategory(position);
		// Example: an event with zero ADVERTISING cards gives position 1 an empty page with the
		// promotions subtitle.
		boolean hasCards = getCountFor(category) > 0;
		if (hasCards) {
			return NextelAppboyFeedFragment.init(category);
		}

		return emptyFragment(category);
	}

	@Override
	public @NonNull
	CharSequence getPageTitle(int position) {
		if (position == 0) {
			return context.getString(R.string.inbox_topbar_notifications_title);
		}

		return context.getString(R.string.inbox_topbar_promotions_title);
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// Every page is reported as gone on each data change, forcing the pager to call getItem
		// again.
		return POSITION_NONE;
	}

	// Distinct ids once the feed has loaded, so the skeleton fragments get replaced
	@Override
	public long getItemId(int position) {
		if (event == null) {
			return position;
		}
		return HAS_EVENT_OFFSET + position;
	}

	private @NonNull
	CardCategory getTargetCategory(int position) {
		CardCategory category;
		if (position == 0) {
			category = CardCategory.NEWS;
		} else {
			category = CardCategory.ADVERTISING;
		}
		return category;
	}

	private int getCountFor(CardCategory category) {
		if (event != null) {
			return event.getCardCount(category);
		}
		return 0;
	}

	private InboxEmptyStateFragment emptyFragment(CardCategory category) {
		return InboxEmptyStateFragment.getInstance(getEmptyTextFor(category));
	}

	private int getEmptyTextFor(CardCategory category) {
		if (category == CardCategory.NEWS) {
			return R.string.cv_inbox_empty_state_subtitle_notifications;
		}

		return R.string.cv_inbox_empty_state_subtitle_promotions;
	}

	/**
	 * Returns this for chaining; the pages only change after the caller also calls
	 * notifyDataSetChanged.
	 */
	public AppBoyViewPagerAdapter withEvent(FeedUpdatedEvent event) {
		this.event = event;
		return this;
	}

}
