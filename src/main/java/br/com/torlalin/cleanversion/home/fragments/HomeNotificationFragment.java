/*
 * Shows notification cards in a ViewPager with a circle indicator, and keeps the whole root view
 * hidden while there are no cards. refresh clears the card manager and starts
 * HomeNotificationViewModel, whose cards event is turned into HomeNotificationView instances and
 * added to the manager. refreshNotification then sorts the cards by priority, hands them to the
 * adapter on the UI thread, and updates root and header visibility and the NotificationsListener.
 * When more than one card exists, dismissing a card first animates to a neighbour and parks the
 * card in notificationToRemove; it is removed once the pager settles. The viewModel exists only
 * after onActivityCreated, so an earlier refresh only clears the manager.
 */
package br.com.torlalin.cleanversion.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentBillingNotificationBinding;
import br.com.torlalin.cleanversion.home.contract.HomeNotificationContract;
import br.com.torlalin.cleanversion.home.helper.HomeNotificationCardManager;
import br.com.torlalin.cleanversion.home.listeners.DismissListener;
import br.com.torlalin.cleanversion.home.presenter.HomeNotificationViewModel;
import br.com.torlalin.cleanversion.home.view.HomeNotificationView;
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class HomeNotificationFragment extends BaseFragment<CvFragmentBillingNotificationBinding> implements DismissListener {
    /**
     * True from onResume until onStop or onDetach; it gates the trustful reactivation card.
     */
    private boolean isAppForeground = false;
    private HomeNotificationPagerAdapter adapter = new HomeNotificationPagerAdapter();
    private HomeNotificationContract.NotificationsListener notificationsListener;
    private HomeNotificationCardManager cardManager = new HomeNotificationCardManager();
    private HomeNotificationViewModel viewModel;
    /**
     * The dismissed card waiting for the pager to stop scrolling; null when no removal is pending.
     */
    private HomeNotificationView notificationToRemove = null;
    /**
     * Never null, because setScrollListener swaps null for the no-op listener.
     */
    private HomeNotificationContract.NotificationScrollListener scrollListener = new EmptyScrollListener();

    public static HomeNotificationFragment newInstance() {
        return new HomeNotificationFragment();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Starts hidden; updateViewVisibility shows it once cards exist.
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.viewPager.setAdapter(adapter);
        this.binding.viewPager.setVisibility(View.VISIBLE);
        setupPager();
        binding.circleIndicator.setVisibility(View.VISIBLE);
        binding.circleIndicator.setViewPager(binding.viewPager);
        adapter.registerDataSetObserver(binding.circleIndicator.getDataSetObserver());

        viewModel = ViewModelProviders.of(this).get(HomeNotificationViewModel.class);
        // Observing with the view lifecycle owner stops the card callbacks once the fragment's
        // view is gone.
        viewModel.observeCardsEvent(getViewLifecycleOwner(), this::addAllCardsFromBlueprints);
    }

    private void addAllCardsFromBlueprints(List<? extends NotificationCardModel> cards) {
        // Cards are built with the activity, so without one the batch is dropped.
        if (getActivity() == null) {
            return;
        }

        for (NotificationCardModel notification : cards) {
            HomeNotificationView notificationView = notification.create(getActivity(), this);
            cardManager.addNotificationCard(notificationView);
        }
        refreshNotification();
    }

    private void setupPager() {
        this.binding.viewPager.setOnTouchListener(createPagerTouchListener());
        this.binding.viewPager.addOnPageChangeListener(createPageChangeListener());
    }

    @NonNull
    private View.OnTouchListener createPagerTouchListener() {
        return (v, event) -> {
            // Every touch event, including moves, reports scrolling started, and ACTION_UP also
            // reports stopped. Returning false leaves the event to the ViewPager so swiping still
            // works.
            scrollListener.scrollingStarted();
            if (MotionEvent.ACTION_UP == event.getAction()) {
                scrollListener.scrollingStopped();
            }
            v.performClick();
            return false;
        };
    }

    @NonNull
    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // empty
            }

            @Override
            public void onPageSelected(int position) {
                // empty
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle after a dismiss animation is the moment to remove the parked card; other
                // idle states do nothing.
                if (ViewPager.SCROLL_STATE_IDLE == state && notificationToRemove != null) {
                    removeNotificationAfterAnimation();
                }
            }
        };
    }

    private void removeNotificationAfterAnimation() {
        // The field is cleared before removal so later idle events cannot remove the same card
        // again.
        HomeNotificationView notification = notificationToRemove;
        notificationToRemove = null;
        // Moves back to the dismissed card's index so its neighbour takes that index once the card
        // is removed. Example: cards A, B, C; dismissing A at 0 animates to B at 1, the pager is
        // reset to 0, and after A is removed B is at index 0.
        updatePagerPositionToCard(notification);
        removeNotification(notification);
    }


    private void updatePagerPositionToCard(HomeNotificationView notification) {
        int position = cardManager.getAllCards().indexOf(notification);
        binding.viewPager.setCurrentItem(position);
    }

    private void removeNotification(HomeNotificationView notification) {
        cardManager.removeNotificationCard(notification);
        // The card's own dismiss hook runs, then analytics record it as dismissed.
        notification.onDismiss();
        trackAnalytics(notification, true);
        toggleHeaderVisibility();
        refreshNotification();
    }

    public void removeNotificationsOfType(HomeNotificationView.Type type) {
        cardManager.clearCardsOfType(type);
        refreshNotification();
    }

    @Override
    public void onResume() {
        super.onResume();
        isAppForeground = true;
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        isAppForeground = false;
    }

    private void toggleHeaderVisibility() {
        int visibility = hasNotifications() ? View.VISIBLE : View.GONE;
        binding.notificationsHeader.setVisibility(visibility);
        notifyNotificationsObserver();
    }

    private boolean hasNotifications() {
        return !cardManager.isEmpty();
    }

    private void notifyNotificationsObserver() {
        if (notificationsListener != null) {
            notificationsListener.stateChanged(hasNotifications());
        }
    }

    public void setNotificationsListener(HomeNotificationContract.NotificationsListener notificationsListener) {
        this.notificationsListener = notificationsListener;
    }

    public void createTrustfulReactivationNotification(TrustfulReactivationInfo info) {
        // The reactivation card is added only while attached to an activity and in the foreground;
        // otherwise the info is ignored.
        if (getActivity() == null || !isAppForeground) {
            return;
        }

        HomeNotificationView trustfulReactivationNotification = new NotificationCardModel.Reactivation(info).create(getActivity(), this);
        cardManager.addNotificationCard(trustfulReactivationNotification);
        refreshNotification();
    }

    private void refreshNotification() {
        if (getActivity() == null) {
            return;
        }

        List<HomeNotificationView> allCards = cardManager.getAllCards();
        cardManager.sortCardsByPriority(allCards);

        // Adapter and view changes are posted to the UI thread; runOnUiThread runs them at once
        // when the caller is already on it.
        getActivity().runOnUiThread(() -> {
            adapter.updateCards(allCards);
            updateViewVisibility();
            toggleHeaderVisibility();
        });
    }

    private void updateViewVisibility() {
        if (getView() == null) {
            return;
        }

        int visibility = hasNotifications() ? View.VISIBLE : View.GONE;
        getView().setVisibility(visibility);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_billing_notification;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAppForeground = false;
    }

    public void refresh() {
        // Clearing does not touch the adapter; the pages update when the view model's cards event
        // arrives and refreshNotification runs.
        cardManager.clearAll();
        if (viewModel != null) {
            viewModel.start();
        }
    }

    public void trackAnalytics(HomeNotificationView notification, Boolean dismissed) {
        notification.trackAnalytics(dismissed);
    }

    @Override
    public void dismissNotification(HomeNotificationView notification) {
        List<HomeNotificationView> cards = cardManager.getAllCards();
        // A single card has no neighbour to slide to, so it is removed at once; otherwise removal
        // waits for the pager to go idle.
        if (cards.size() > 1) {
            animateToNextOrPreviousNotification(cards);
            notificationToRemove = notification;
        } else {
            removeNotification(notification);
        }
    }

    private void animateToNextOrPreviousNotification(List<HomeNotificationView> cards) {
        int nextOrPreviousItem = getNextOrPreviousItem(cards);
        binding.viewPager.setCurrentItem(nextOrPreviousItem, true);
    }

    private int getNextOrPreviousItem(List<HomeNotificationView> cards) {
        int currentItem = binding.viewPager.getCurrentItem();
        boolean isOnLastPage = currentItem == cards.size() - 1;
        // Example: with 3 cards, index 2 (last) gives 1 and index 0 gives 1. A single card never
        // reaches here.
        return isOnLastPage ? currentItem - 1 : currentItem + 1;
    }

    public void setScrollListener(HomeNotificationContract.NotificationScrollListener scrollListener) {
        this.scrollListener = scrollListener == null ? new EmptyScrollListener() : scrollListener;
    }

    /**
     * No-op default so touch handling can call the scroll listener without checks.
     */
    public static class EmptyScrollListener implements HomeNotificationContract.NotificationScrollListener {
        @Override
        public void scrollingStarted() {
            // empty
        }

        @Override
        public void scrollingStopped() {
            // empty
        }
    }
}
