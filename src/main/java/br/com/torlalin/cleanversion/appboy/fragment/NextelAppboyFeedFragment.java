/*
 * Shows Appboy feed cards of one category and keeps the feed's swipe-to-refresh container
 * disabled. The category is read from the arguments, or from saved state after recreation, and
 * stored by name. The disabling runs in a scroll listener that onStart adds to the list's tree
 * observer and onStop removes.
 */
package br.com.torlalin.cleanversion.appboy.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import br.com.torlalin.cleanversion.R;

import com.appboy.enums.CardCategory;
import com.appboy.ui.AppboyFeedFragment;

public class NextelAppboyFeedFragment extends AppboyFeedFragment {

	private static final String CARD_CATEGORY_BUNDLE_KEY = "cardCategoryBundleKey";
	private CardCategory cardCategory;
	private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		disableSwipeToRefresh(view);
		// valueOf throws when the name is null or unknown, so the fragment must be created through
		// init or restored from its saved state.
		cardCategory = CardCategory.valueOf(getCardCategoryBundled(savedInstanceState));
		setCategory(cardCategory);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The name is saved so valueOf in onViewCreated can rebuild the same category after
		// recreation.
		outState.putString(CARD_CATEGORY_BUNDLE_KEY, cardCategory.name());
	}

	private String getCardCategoryBundled(Bundle savedInstanceState) {
		return savedInstanceState != null ?
				savedInstanceState.getString(CARD_CATEGORY_BUNDLE_KEY)
				: getArguments().getString(CARD_CATEGORY_BUNDLE_KEY);
	}

	private void disableSwipeToRefresh(View view) {
		final View swipeContainer = view.findViewById(R.id.appboy_feed_swipe_container);

		// The container is disabled on every scroll change of the list, not only once. If the
		// layout has no such container, the listener does nothing.
		scrollChangedListener = () -> {
			if (swipeContainer != null) {
				swipeContainer.setEnabled(false);
			}
		};
	}

	@Override
	public void onStart() {
		super.onStart();
		getListView().getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
	}

	@Override
	public void onStop() {
		// Removed while the list is still attached, so it leaves the window's observer: by
		// onDestroyView the view is detached and its observer is no longer the window's.
		getListView().getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
		super.onStop();
	}
	/**
	 * Factory that stores the category name in the arguments, where onViewCreated reads it when
	 * there is no saved state.
	 */
	public static NextelAppboyFeedFragment init(CardCategory category) {
		NextelAppboyFeedFragment fragment = new NextelAppboyFeedFragment();
		Bundle extras = new Bundle();
		extras.putString(CARD_CATEGORY_BUNDLE_KEY, category.name());
		fragment.setArguments(extras);
		return fragment;
	}

}
