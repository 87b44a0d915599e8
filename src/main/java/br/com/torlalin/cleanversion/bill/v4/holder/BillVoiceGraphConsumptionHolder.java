/*
 * Shows a swipeable pager of voice consumption charts with page bullets, and fits the pager's
 * height to the card on the current page. bind saves the binding and builds the pager only once.
 * The first layout pass takes its height from card 0. After that, a page scroll that follows a
 * finger lift animates the height toward the selected page's card, and the animating flag keeps
 * animations from stacking.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.animation.ViewHeightAnimation;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.bill.v4.adapter.BillVoiceHeaderConsumptionChartAdapter;
import br.com.torlalin.cleanversion.bill.v4.filter.ConsumptionVoiceDataFilter;
import br.com.torlalin.cleanversion.databinding.CvFragmentConsumptionV4GraphHeaderTabBinding;
import br.com.torlalin.cleanversion.views.ViewPagerBullets;

public class BillVoiceGraphConsumptionHolder extends BillHolder<CvFragmentConsumptionV4GraphHeaderTabBinding> {

    public static final String VIEW_PAGER_HEIGHT = "change_view_pager_height";
    private static final int ANIMATION_DURATION = 300;

    private BaseActivity activity;
    private ViewPager viewPager;
    private ViewPagerBullets chartBullets;
    private BillVoiceHeaderConsumptionChartAdapter chartPagerAdapter;
    /**
     * Set true on ACTION_UP and false on ACTION_DOWN, so height changes start only after the
     * finger has lifted and the pager is settling.
     */
    private boolean upEventTriggered;
    /**
     * Set when a height animation starts and cleared when it ends or when a page is selected; this
     * guards against stacked animations during the many scroll callbacks.
     */
    private Boolean animating = false;
    private int viewPagerPosition = 0;
    private ConsumptionVoiceDataFilter data;
    private CvFragmentConsumptionV4GraphHeaderTabBinding binding;

    public BillVoiceGraphConsumptionHolder(BaseActivity activity, ConsumptionVoiceDataFilter data) {
        super(activity);
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected int getLayout() {
        return R.layout.cv_fragment_consumption_v4_graph_header_tab;
    }

    @Override
    protected void bind(CvFragmentConsumptionV4GraphHeaderTabBinding binding, int position) {
        this.binding = binding;
        startChart(binding);
    }

    private void startChart(CvFragmentConsumptionV4GraphHeaderTabBinding binding) {
        // A non-null pager marks setup as done, so the adapter, listeners and bullets are attached
        // only on the first bind; later binds just replace the saved binding.
        if (viewPager != null) return;
        viewPager = binding.cvFragmentConsumptionChartPager;
        chartBullets = binding.cvFragmentConsumptionChartBullets;
        chartPagerAdapter = new BillVoiceHeaderConsumptionChartAdapter(activity.getSupportFragmentManager(), context, data);
        binding.cvFragmentConsumptionChartPager.setAdapter(chartPagerAdapter);
        binding.cvFragmentConsumptionChartPager.addOnPageChangeListener(getChartViewPagerListener());
        binding.cvFragmentConsumptionChartPager.setOnTouchListener(chartViewPagerTouchListener());
        setViewPagerHeight(binding);

        int chartsToBeShown = data.chartsToBeShown();
        // A single chart needs no page indicator, so dots are added only when there are two or
        // more charts.
        if (chartsToBeShown > 1) {
            binding.cvFragmentConsumptionChartBullets.addDots(chartsToBeShown, binding.cvFragmentConsumptionChartPager);
        }
    }

    private void setViewPagerHeight(CvFragmentConsumptionV4GraphHeaderTabBinding binding) {
        binding.cvFragmentConsumptionChartPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = binding.cvFragmentConsumptionChartPager.getLayoutParams();
                // Acts only while the pager's height is 0: it then takes card 0's height, requests
                // a layout and unregisters, so it sizes the pager once. With a nonzero height it
                // returns without unregistering.
                if (layoutParams.height != 0) return;
                layoutParams.height = chartPagerAdapter.getCardHeightAt(0);
                binding.cvFragmentConsumptionChartPager.requestLayout();
                binding.cvFragmentConsumptionChartPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private View.OnTouchListener chartViewPagerTouchListener() {
        return (view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    upEventTriggered = true;
                    break;
                case MotionEvent.ACTION_DOWN:
                    upEventTriggered = false;
                    break;
            }
            // Returning false leaves the event unconsumed, so the pager still handles the swipe
            // itself.
            return false;
        };
    }

    @NonNull
    private ViewPager.OnPageChangeListener getChartViewPagerListener() {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                BillVoiceGraphConsumptionHolder.this.onViewPagerScrolled();
            }

            @Override
            public void onPageSelected(int position) {
                BillVoiceGraphConsumptionHolder.this.onViewPagerPositionChanged(position);
            }
        };
    }

    private void onViewPagerPositionChanged(int position) {
        viewPagerPosition = position;
        chartBullets.selectDot(position);
        // Clearing the flag here lets the next scroll start a height animation for the new page,
        // even if the previous animation has not ended.
        animating = false;
    }

    private void onViewPagerScrolled() {
        if (upEventTriggered) {
            // Targets the card at viewPagerPosition, the page most recently reported by
            // onPageSelected.
            animateViewPagerHeightTo(chartPagerAdapter.getCardHeightAt(viewPagerPosition));
        }
    }

    private void animateViewPagerHeightTo(int newHeight) {
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        animate(layoutParams, newHeight);
    }

    private void animate(ViewGroup.LayoutParams layoutParams, int newHeight) {
        if (animating) return;
        animating = true;
        // Animates the pager from its current layout-params height to newHeight, passing
        // ANIMATION_DURATION (300) as the duration.
        ViewHeightAnimation animation = new ViewHeightAnimation(binding.cvFragmentConsumptionChartPager, layoutParams.height, newHeight, ANIMATION_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // setAnimation attaches the animation rather than starting it at once the way
        // startAnimation would; it plays when the view next draws.
        binding.cvFragmentConsumptionChartPager.setAnimation(animation);
    }
}
