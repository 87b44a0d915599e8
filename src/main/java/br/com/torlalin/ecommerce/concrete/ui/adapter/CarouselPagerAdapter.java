/*
 * Supplies pager fragments for a carousel of due-day choices that looks endless, and restyles
 * pages while the pager scrolls. getItem maps any page position onto the due-date list by modulo,
 * so the list repeats around the carousel. onPageScrolled finds the current page's neighbours
 * through the tags the pager gives their fragments, and it shrinks or grows them and highlights
 * the centred one. It assumes those fragments already exist in the PagerFragment's child fragment
 * manager.
 */
package br.com.torlalin.ecommerce.concrete.ui.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.ecommerce.concrete.R;
import br.com.torlalin.ecommerce.concrete.model.response.base.BaseBillingCycleResponse;
import br.com.torlalin.ecommerce.concrete.ui.activity.ChangeDueDateActivity;
import br.com.torlalin.ecommerce.concrete.ui.fragment.PagerFragment;
import br.com.torlalin.ecommerce.concrete.ui.view.CarouselItemFragment;
import br.com.torlalin.ecommerce.concrete.ui.view.CarouselLayout;

import java.util.List;

public class CarouselPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    public static final float BIG_SCALE = 1.0f;
    public static final float SMALL_SCALE = 0.42f;
    /**
     * Equals BIG_SCALE minus SMALL_SCALE (1.0 - 0.42), so a page shrinking from full size stops
     * exactly at the small size.
     */
    public static final float DIFF_SCALE = 0.58000004f;
    public static final int LOOPS = Integer.MAX_VALUE;
    /**
     * The page the carousel treats as its starting page: getItem builds it at full scale and every
     * other page at SMALL_SCALE.
     */
    public static int FIRST_PAGE = 100;
    public static int COUNT = 1073741823;

    private List<BaseBillingCycleResponse> dueDates;
    private PagerFragment fragment;
    private FragmentManager fragmentManager;
    /**
     * Set inside getItem right before it is passed to the new fragment, so it always holds the
     * scale chosen for the latest created page.
     */
    private float scale;
    private final ChangeDueDateActivity context;

    public CarouselPagerAdapter(PagerFragment fragment, ChangeDueDateActivity context,
                                List<BaseBillingCycleResponse> dueDates) {
        super(fragment.getChildFragmentManager());
        this.dueDates = dueDates;
        this.fragmentManager = fragment.getChildFragmentManager();
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Builds a carousel item whose day comes from the list by modulo. With three due dates,
     * position 100 uses the day at index 1 (100 % 3), and position 101 uses index 2.
     */
    @Override
    public Fragment getItem(int realPosition) {
        int newposition;
        try {
            // make the first pager bigger than others
            if (realPosition == FIRST_PAGE) {
                scale = BIG_SCALE;
            } else {
                scale = SMALL_SCALE;
            }

            // For any position below COUNT, this leaves the position unchanged.
            newposition = (realPosition) % COUNT;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            e.printStackTrace();
            newposition = realPosition;
        }
        return CarouselItemFragment.newInstance(context, newposition, scale,
                dueDates.get(realPosition % dueDates.size()).getDay());
    }


    @Override
    public int getCount() {
        try {
            return COUNT * LOOPS;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * As page `position` slides away by positionOffset, the current page fades its calendar in and
     * turns its date text orange, while the pages on each side hide their calendars and turn grey.
     * At an offset of 0.5, current scales to 1.0 - 0.5 * 0.58 = 0.71 and next to 0.42 + 0.29 =
     * 0.71. Any failed lookup is caught here, so the styling steps after it are skipped.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset >= 0f && positionOffset <= 1f) {
            try {
                CarouselLayout previous = getRootView(position - 1);
                CarouselLayout current = getRootView(position);
                CarouselLayout next = getRootView(position + 1);
                Log.d(getClass().getSimpleName(), "VISIBLE");
                current.findViewById(R.id.calendar).setAlpha(0);
                current.findViewById(R.id.calendar).setVisibility(View.VISIBLE);
                current.findViewById(R.id.calendar).animate().alpha(1);
                ((TextView) current.findViewById(R.id.date)).setTextColor(Color.parseColor("#FF6F00"));
                previous.findViewById(R.id.calendar).setVisibility(View.INVISIBLE);
                ((TextView) previous.findViewById(R.id.date)).setTextColor(Color.parseColor("#595959"));
                next.findViewById(R.id.calendar).setVisibility(View.INVISIBLE);
                ((TextView) next.findViewById(R.id.date)).setTextColor(Color.parseColor("#595959"));

                current.setScaleBoth(BIG_SCALE - positionOffset * DIFF_SCALE);
                next.setScaleBoth(SMALL_SCALE + positionOffset * DIFF_SCALE);
            } catch (Exception e) {
                Log.getStackTraceString(e);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Reads the container view of the fragment already attached at this position; it throws if the
     * fragment is not there or has no view yet.
     */
    private CarouselLayout getRootView(int position) {

        return (CarouselLayout)fragmentManager.findFragmentByTag(getFragmentTag(position))
                .getView().findViewById(R.id.container);
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives each fragment from the pager id and the item id.
     * That item id is the position unless getItemId is overridden.
     */
    private String getFragmentTag(int position) {
        return "android:switcher:" + fragment.pager.getId() + ":" + position;
    }

}
