/*
 * A ViewPager adapter whose pages are the prebuilt HomeNotificationView cards themselves.
 * updateCards swaps in the new list and notifies. Because getItemPosition always returns
 * POSITION_NONE, each notify makes the pager destroy and re-add every page, so removed or
 * reordered cards do not stay on screen.
 */
package br.com.torlalin.cleanversion.home.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import br.com.torlalin.cleanversion.home.view.HomeNotificationView;

import java.util.ArrayList;
import java.util.List;

public class HomeNotificationPagerAdapter extends PagerAdapter {
    private List<HomeNotificationView> notificationCards = new ArrayList<>();

    void updateCards(@NonNull List<HomeNotificationView> cards) {
        // The list reference is kept as given, not copied.
        notificationCards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return notificationCards.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        HomeNotificationView view = notificationCards.get(position);
        // The card instance itself is added, so it can sit in only one parent; destroyItem
        // detaches it before it is added again.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
