/*
 * Drives the bill screen: a horizontally scrolling line chart of bills, a ViewPager with one page
 * per chart point, and a description fragment below them, all inside a staged scroll view. Bills
 * are sorted by due date, turned into chart points and fed to both the chart and the pager
 * adapter. A PagerGraphListener keeps the chart, the tab strip and the description in step with
 * the selected page. Initial padding is computed in onCreateView, and the two scroll stage
 * positions are computed after the first layout. From then on, scroll watcher callbacks recompute
 * alphas, the pager margin and the toolbar title from the scroll position.
 */
package br.com.torlalin.cleanversion.bill.v4.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.analytics.BillGATrack;
import br.com.torlalin.cleanversion.bill.chart.BillChartPoint;
import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus;
import br.com.torlalin.cleanversion.bill.chart.LineChart;
import br.com.torlalin.cleanversion.bill.listener.ChartGestureListener;
import br.com.torlalin.cleanversion.bill.listener.SwipeGestureListener;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.model.DetailedNotification;
import br.com.torlalin.cleanversion.bill.negotitation.models.Plot;
import br.com.torlalin.cleanversion.bill.pager.BillPagerAdapter;
import br.com.torlalin.cleanversion.bill.v4.animation.TopMarginAnimation;
import br.com.torlalin.cleanversion.bill.v4.listener.PagerGraphListener;
import br.com.torlalin.cleanversion.bill.v4.model.EmptyTopMarginProvider;
import br.com.torlalin.cleanversion.bill.v4.model.TopMarginProvider;
import br.com.torlalin.cleanversion.bill.v4.pager.BillPagerTabStrip;
import br.com.torlalin.cleanversion.bill.viewutils.AnimationUtil;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.EventEmitter;
import br.com.torlalin.cleanversion.util.StringUtils;
import br.com.torlalin.cleanversion.util.ViewUtils;
import br.com.torlalin.cleanversion.views.BillingHomeScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BillGraphFragment extends Fragment {
    /**
     * The bills shown. update sorts this list in place by due date, and setCurrentItem and
     * changeDetails read it.
     */
    public List<DetailedBill> data;
    private LineChart lineChart;
    private HorizontalScrollView chartHorizontal;
    private ViewPager mViewPager;
    private BillPagerTabStrip tabStrip;
    private String currentBillId;
    private SwipeGestureListener touchListener;
    private PagerGraphListener pagerGraph;
    private View billingHomeTopContent;
    private View billingHomeDescription;
    private BillingHomeScrollView billingHomeScroll;
    private View backgroundColor;
    private final static int ANIMATION_DURATION = 200;
    private BillPagerAdapter pagerAdapter;
    private View darkerBackgroundColor;
    private ImageView iconAlert;
    /**
     * Scroll offset in pixels where stage one starts. It is set by the one-shot layout listener
     * and stays 0 until then, so float divisions by it give Infinity or NaN rather than throwing.
     */
    private float firstStageScrollPosition;
    /**
     * Scroll offset of stage two. It always exceeds the first stage position by exactly the view
     * pager height dimension.
     */
    private float secondStageScrollPosition;
    /**
     * Resting top margin of the view pager, set in setViewPagerTop. updateViewPagerPosition moves
     * the pager up from this value as the user scrolls.
     */
    private int viewPagerTopMargin;
    /**
     * Must be replaced before onCreateView runs, because its margin is only read once, in
     * setPaddingTop.
     */
    private TopMarginProvider topMarginProvider = new EmptyTopMarginProvider();
    private String currentMonthString;
    /**
     * Last stage reported by the scroll watcher. It starts at 0, so updateToolbarTitle does
     * nothing until the user reaches stage one.
     */
    private int currentScrollStage;

    public BillGraphFragment(){
    }

    /**
     * Fills data with a single bill from DetailedBill.mockedValue() and no current bill id.
     * setCurrentItem will then select that only page.
     */
    public BillGraphFragment init(){
        data = new ArrayList<>();
        data.add(DetailedBill.mockedValue());
        return this;
    }

    public BillGraphFragment init(List<DetailedBill> data, String currentBillId){
        this.data = data;
        this.currentBillId = currentBillId;
        return this;
    }

    public BillGraphFragment init(List<DetailedBill> data, String currentBillId, Plot negotiatedPlot) {
        this.data = data;
        this.currentBillId = currentBillId;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cv_fragment_billing_graph_4, container, false);
        // Without data nothing is bound and lineChart stays null, which makes onViewCreated skip
        // update and the scroll setup.
        if(this.data == null) return view;

        lineChart = view.findViewById(R.id.billing_home_line_chart);
        chartHorizontal = view.findViewById(R.id.billing_home_scroll_line_chart);
        mViewPager = view.findViewById(R.id.billing_home_view_pager);
        tabStrip = view.findViewById(R.id.billing_home_view_pager_title_strip);
        tabStrip.setViewPager(mViewPager);
        // Clearing the cached listeners makes getChartListener and getSwipeGestureListener build
        // new ones bound to the views just inflated, rather than reusing listeners from a
        // destroyed view.
        pagerGraph = null;
        touchListener = null;
        mViewPager.addOnPageChangeListener(getChartListener());
        chartHorizontal.setOnTouchListener(getSwipeGestureListener());
        // The chart scroller and the tab strip share one SwipeGestureListener instance.
        tabStrip.setOnTouchListener(getSwipeGestureListener());
        FragmentManager fragmentManager = getChildFragmentManager();
        // The chart has no data yet here. update later passes the real points through updateData.
        pagerAdapter = new BillPagerAdapter(fragmentManager, lineChart.getPoints());
        billingHomeScroll = view.findViewById(R.id.billing_home_scroll);
        billingHomeTopContent = view.findViewById(R.id.billing_home_top_content);
        backgroundColor = view.findViewById(R.id.billing_background_color);
        darkerBackgroundColor = view.findViewById(R.id.billing_background_color_darker);
        billingHomeDescription = view.findViewById(R.id.billing_home_description);
        mViewPager.setPageTransformer(true, new AnimationUtil.FadePageTransformer());
        iconAlert = view.findViewById(R.id.ic_alert_overdue);

        setPaddingTop();
        return view;
    }

    public void setTopMarginProvider(TopMarginProvider provider) {
        // A null provider is ignored and the previous one is kept.
        if(provider == null) return;

        topMarginProvider = provider;
    }

    private void setPaddingTop() {
        if (getContext() == null) {
            return;
        }
        // topPadding adds 16dp to the action bar top and the provider margin. For example, at 3x
        // density with a 168px toolbar, a 72px status bar and a provider margin of 0, it is 168 +
        // 72 + 0 + 48 = 288px.
        int padding = ViewUtils.dpToPx(getContext(), 16);
        int topPadding = getActionBarTop() + topMarginProvider.getTopMargin() + padding;
        setBillingTopContent(topPadding);
        setViewPagerTop(topPadding);
        setScrollViewPaddingTop(topPadding);
        RelativeLayout.LayoutParams marginTopLayoutParam = (RelativeLayout.LayoutParams) tabStrip.getLayoutParams();
        // On Lollipop and later the tab strip gets no extra margin. Otherwise it is pushed down by
        // the full topPadding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            marginTopLayoutParam.topMargin = 0;
        } else {
            marginTopLayoutParam.topMargin = topPadding;
        }
    }

    private int getActionBarTop() {
        FragmentActivity activity = getActivity();
        int toolbarHeight = ViewUtils.getActionBarHeight(activity);
        // The status bar height is added only above Lollipop.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            return toolbarHeight;
        } else {
            return toolbarHeight + ViewUtils.getStatusBarHeight(activity);
        }
    }

    private void setScrollViewPaddingTop(int topPadding) {
        int bottom = billingHomeDescription.getPaddingBottom();
        int top = billingHomeDescription.getPaddingTop();
        int left = billingHomeDescription.getPaddingLeft();
        int right = billingHomeDescription.getPaddingRight();
        // calcPaddingTopScreen already includes the pager top margin, so subtracting it leaves
        // chart, strip and pager heights minus three description dimensions. The description card
        // therefore starts just below the stacked chart area.
        top += (int) (calcPaddingTopScreen()
                - getResources().getDimension(R.dimen.cv_fragment_billing_graph_view_pager_margin_top)
                - getResources().getDimension(R.dimen.billing_description_v4_horizontal_padding_text)
                - getResources().getDimension(R.dimen.billing_description_card_vertical_margin)
                - getResources().getDimension(R.dimen.billing_description_negative_padding));
        billingHomeDescription.setPadding(left, top, right, bottom);

        bottom = billingHomeScroll.getPaddingBottom();
        top = billingHomeScroll.getPaddingTop();
        left = billingHomeScroll.getPaddingLeft();
        right = billingHomeScroll.getPaddingRight();
        // The scroll view's own padding is shifted by the same topPadding that was applied to the
        // top content and the pager.
        billingHomeScroll.setPadding(left, top+topPadding, right, bottom);
    }

    /**
     * Returns the full height stacked above the description: chart height, tab strip height, and
     * pager height plus its top margin.
     */
    private Float calcPaddingTopScreen() {
        Float pagerStripFullHeight = getPagerStripFullHeight();
        Float lineChartFullHeight = getLineChartScrollFullHeight();
        Float viewPagerFullHeight = getViewPagerFullHeight();
        return lineChartFullHeight + pagerStripFullHeight + viewPagerFullHeight;
    }

    private float getViewPagerFullHeight() {
        Float viewPagerHeight = getResources().getDimension(R.dimen.cv_fragment_billing_graph_view_pager_height);
        Float viewPagerTopMargin = getResources().getDimension(R.dimen.cv_fragment_billing_graph_view_pager_margin_top);
        return viewPagerHeight + viewPagerTopMargin;
    }

    private float getLineChartScrollFullHeight() {
        return getResources().getDimension(R.dimen.cv_fragment_graph_line_chart_height);
    }

    private float getPagerStripFullHeight() {
        return getResources().getDimension(R.dimen.cv_bill_pager_tab_strip_height);
    }

    /**
     * Adds topPadding to the top content's existing top padding and returns the padding it had
     * before.
     */
    private int setBillingTopContent(int topPadding) {
        int bottom = billingHomeTopContent.getPaddingBottom();
        int top = billingHomeTopContent.getPaddingTop();
        int left = billingHomeTopContent.getPaddingLeft();
        int right = billingHomeTopContent.getPaddingRight();
        int topPaddingTopContent = top;

        top = topPadding + top;
        billingHomeTopContent.setPadding(left, top, right, bottom);

        return topPaddingTopContent;
    }

    private void setViewPagerTop(int topPadding) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams();
        Float tabStripHeightPlusTopMargin = getPagerStripFullHeight();
        // For example, an existing margin of 24, a topPadding of 288 and a strip height of 120.7
        // give 24 + 288 + 120 = 432, since intValue truncates the strip height.
        viewPagerTopMargin = (marginLayoutParams.topMargin + topPadding) + tabStripHeightPlusTopMargin.intValue();
        marginLayoutParams.topMargin = viewPagerTopMargin;
        mViewPager.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(lineChart != null) {
            lineChart.requestLayout();
            update(data, false);
            setupScrollView();
        }
        // Tracking runs even when data was null and no chart was set up.
        BillGATrack.track("home", "ver_fatura_digital");
    }

    private void setupScrollView() {
        billingHomeScroll.withWatcher(billingHomeScrollWatcher());
        // Stage positions are read after the first layout pass. The listener then removes itself,
        // so the positions are computed only once per view.
        billingHomeScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                firstStageScrollPosition = calcFirstStageScrollPosition();
                secondStageScrollPosition = calcSecondStageScrollPosition();
                // The float positions are truncated to whole pixels for the scroll view.
                billingHomeScroll.withStagePosition(1, (int)firstStageScrollPosition);
                billingHomeScroll.withStagePosition(2, (int)secondStageScrollPosition);
                billingHomeScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private float calcFirstStageScrollPosition() {
        // This reduces to chart height + strip height + pager top margin minus the three
        // description dimensions, so it leaves out the pager height that
        // calcSecondStageScrollPosition keeps.
        return calcPaddingTopScreen() - getViewPagerFullHeight()
                + getResources().getDimension(R.dimen.cv_fragment_billing_graph_view_pager_margin_top)
                - getResources().getDimension(R.dimen.billing_description_negative_padding)
                - getResources().getDimension(R.dimen.billing_description_v4_horizontal_padding_text)
                - getResources().getDimension(R.dimen.billing_description_card_vertical_margin);
    }
    private float calcSecondStageScrollPosition() {
        return calcPaddingTopScreen()
                - getResources().getDimension(R.dimen.billing_description_negative_padding)
                - getResources().getDimension(R.dimen.billing_description_v4_horizontal_padding_text)
                - getResources().getDimension(R.dimen.billing_description_card_vertical_margin);
    }
    private BillingHomeScrollView.BillingHomeScrollWatcher billingHomeScrollWatcher() {
        // Stage values other than 0 to 3 update nothing but are still recorded as the current
        // stage.
        return (stage, position, animated, fromUser) -> {

            if(stage == 0){
                stageZero(position, fromUser);
            }else if(stage == 1){
                stageOne(position, animated, fromUser);
            }else if(stage == 2 || stage == 3){
                lastStage(position, fromUser);
            }

            currentScrollStage = stage;
        };
    }

    /**
     * Stages two and three leave the graph, the light background, clickability and the toolbar
     * unchanged.
     */
    private void lastStage(int position, boolean fromUser) {
        updateViewPagerAlpha(position);
        updateViewPagerPosition(position, fromUser);
        updateDarkerBackgroundAlpha(position);
    }

    private void stageOne(int position, boolean animated, boolean fromUser) {
        updateGraphAlpha(position);
        updateViewPagerAlpha(position);
        updateViewPagerPosition(position, fromUser);
        // During an animated or user scroll the light background follows the position; otherwise
        // only the darker layer's alpha is updated.
        if(animated || fromUser) {
            updateBackgroundAlpha(position);
        } else {
            updateDarkerBackgroundAlpha(position);
        }
        toggleBackgroundClickness(true);
        updateToolbarAlpha(position);
    }

    private void stageZero(int position, boolean fromUser) {
        updateGraphAlpha(position);
        updateViewPagerAlpha(position);
        updateViewPagerPosition(position, fromUser);
        updateBackgroundAlpha(position);
        toggleBackgroundClickness(false);
        updateToolbarAlpha(position);

        // When the user scrolls back into stage zero, the darker layer is reset using position 0,
        // which gives it an alpha of -1.8.
        if(fromUser){
            updateDarkerBackgroundAlpha(0);
        }
    }

    private void updateToolbarAlpha(int position) {
        // The switch point h is half of the first stage position. Below h the generic billing
        // title fades out from alpha 1 at the top to 0 at h. At or above h the month title fades
        // in from 0 at h to 1 at the first stage. For example, with a first stage of 600 (h =
        // 300), position 150 gives the billing title at 0.5 and position 450 gives the month at
        // 0.5.
        boolean shouldUpdateToolbarTitle = position >= firstStageScrollPosition/2;
        float toolbarAlphaFloat;

        Bundle toolbarTitlesBundle = new Bundle();

        if(shouldUpdateToolbarTitle){
            toolbarTitlesBundle.putString("TOOLBAR_TITLE_BUNDLE_KEY", currentMonthString);

            toolbarAlphaFloat = (float)position/(float)(firstStageScrollPosition/2) - 1;
        } else{
            toolbarTitlesBundle.putString("TOOLBAR_TITLE_BUNDLE_KEY", getString(R.string.billing_title));

            toolbarAlphaFloat = 1 - (float)position/(float)(firstStageScrollPosition/2);
        }

        EventEmitter.getInstance().emit("changeToolbarTitle", toolbarTitlesBundle);

        // The same bundle is reused, so the alpha event carries the title as well. The title event
        // is always emitted before the alpha event.
        toolbarTitlesBundle.putFloat("TOOLBAR_TITLE_ALPHA_BUNDLE_KEY", toolbarAlphaFloat);
        EventEmitter.getInstance().emit("changeToolbarTitleAlpha", toolbarTitlesBundle);
    }

    private void updateViewPagerPosition(int position, boolean scroll) {
        // Past the first stage the pager margin is left as it was.
        if (position > firstStageScrollPosition) {
            return;
        }
        // The pager rises by 1px for every 3.6px scrolled. For example, with a resting margin of
        // 432, position 360 gives 332. A negative position would give a margin above the resting
        // value, which the next check rejects.
        int topMargin = (int) (viewPagerTopMargin - position / 3.6);
        if (topMargin > viewPagerTopMargin) {
            return;
        }
        // This cast requires the pager's parent to supply FrameLayout.LayoutParams; otherwise it
        // throws ClassCastException.
        FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
        // User scrolls animate from the current margin to the target over ANIMATION_DURATION ms;
        // programmatic ones jump straight there.
        if (scroll) {
            TopMarginAnimation animation = new TopMarginAnimation(mViewPager, marginLayoutParams.topMargin, topMargin, ANIMATION_DURATION);
            mViewPager.startAnimation(animation);
        } else {
            marginLayoutParams.topMargin = topMargin;
            mViewPager.setLayoutParams(marginLayoutParams);
        }
    }

    private void updateViewPagerAlpha(int position) {
        int firstPosition = (int) firstStageScrollPosition;
        // Exactly at the first stage position the pager is fully opaque.
        if(position == firstPosition){
            mViewPager.setAlpha(1.0f);
            return;
        }
        // With a second stage of 900, position 540 gives (1 - 0.6) * 2.5 = 1.0 and position 900
        // gives 0. Position 0 gives 2.5.
        float alpha = (1.0f - (float) position / secondStageScrollPosition) * 2.5f;
        mViewPager.setAlpha(alpha);
    }

    private void updateGraphAlpha(float position) {
        // Alpha is 1 at the top, falls to 0 at the first stage and goes negative beyond it. The
        // chart scroller and the tab strip always share the same value.
        float alpha = 1.0f - position / firstStageScrollPosition;
        chartHorizontal.setAlpha(alpha);
        tabStrip.setAlpha(alpha);
    }

    private void updateBackgroundAlpha(int position) {
        // Alpha is 0 at the top and 1 at the first stage position.
        float alpha = (float) position / firstStageScrollPosition;
        backgroundColor.setAlpha(alpha);
    }

    private void updateDarkerBackgroundAlpha(int position) {
        // This equals (position / first - 1) * 1.8, so the darker layer is at 0 at the first stage
        // and grows past it. For example, first 600 and position 900 give 0.9. Below the first
        // stage the value is negative.
        float alpha = (1.0f - (float) position / firstStageScrollPosition) * -1.8F;
        darkerBackgroundColor.setAlpha(alpha);
    }

    private void toggleBackgroundClickness(boolean clickable) {
        darkerBackgroundColor.setClickable(clickable);
        backgroundColor.setClickable(clickable);
    }

    private void setCurrentItem(Boolean isAfterBillProcessed) {
        // For example, with six bills, none overdue and the id not found, the index is -1 and is
        // replaced by 5, the bill with the latest due date after sorting. A null
        // isAfterBillProcessed throws on unboxing.
        int currentBill = currentBillIndex(data, currentBillId);
        if (currentBill < 0 || isAfterBillProcessed) {
            currentBill = data.size() - 1;
        }

        if (mViewPager.getCurrentItem() != currentBill) {
            mViewPager.setCurrentItem(currentBill, true);
        }
        // Called directly because ViewPager fires no selection event when the page does not
        // change. This keeps the chart and the description in sync on every update.
        getChartListener().onPageSelected(currentBill);
    }

    private int currentBillIndex(List<DetailedBill> detailedBills, String currentBillId) {

        // Any overdue bill takes priority over the requested id, and the earliest-due one wins
        // because the list is sorted.
        for(int i = 0; i < detailedBills.size(); i++){
            if(detailedBills.get(i).getPaymentStatus() == ChartPointStatus.OVERDUE){
                return i;
            }
        }

        if(currentBillId == null || currentBillId.isEmpty()){
            return -1;
        }

        for(int i = 0; i < detailedBills.size(); i++){
            // With duplicate ids the first match is used. A bill with a null id would throw here.
            if(detailedBills.get(i).getId().equals(currentBillId)){
                return i;
            }
        }
        return -1;
    }

    @NonNull
    private PagerGraphListener getChartListener() {
        if (pagerGraph == null) {
            // Created once per view hierarchy and shared by the page change listener and
            // setCurrentItem.
            pagerGraph = new PagerGraphListener(this, mViewPager, lineChart, chartHorizontal, tabStrip);
        }
        return pagerGraph;
    }

    public void changeDetails(BillChartPoint point) {
        DetailedNotification notification = new DetailedNotification();
        // The description fragment gets every bill, not only the selected one.
        notification.setDetailedBills(data);
        BillDescriptionFragment descriptionFragment = new BillDescriptionFragment()
                .init(point, notification, this);

        FragmentManager fragmentManager = descriptionFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.billing_home_description, descriptionFragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the replacement may be lost on restore.
        transaction.commitAllowingStateLoss();
        // The month title is stored even at stage zero, so updateToolbarAlpha can show it once the
        // user scrolls past the halfway point.
        currentMonthString = StringUtils.capitalize(DateUtils.monthString(point.getBill().getDueDate()));
        updateDarkerBackgroundColor(point.getBill().getPaymentStatus());
        updateToolbarTitle();
        // The alert icon is shown only for OVERDUE or OVERDUE_WARNING bills, and only while the
        // feature flag is enabled.
        if(point.getBill().getPaymentStatus() == ChartPointStatus.OVERDUE || point.getBill().getPaymentStatus() == ChartPointStatus.OVERDUE_WARNING) {
            if(isWarningColorTestEnabled()) {
                iconAlert.setVisibility(View.VISIBLE);
            }else{
                iconAlert.setVisibility(View.GONE);
            }
        } else {
            iconAlert.setVisibility(View.GONE);
        }
    }

    private boolean isWarningColorTestEnabled() {
        return FeatureFlagInteractor.isFeatureFlagEnabled("test.claro.friendly.warning.color");
    }

    private void updateToolbarTitle() {
        // At stage zero the toolbar shows the generic billing title, so the month is not pushed
        // until stage one or later.
        if(currentScrollStage < 1){
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("TOOLBAR_TITLE_BUNDLE_KEY", currentMonthString);
        EventEmitter.getInstance().emit("changeToolbarTitle", bundle);
    }

    private FragmentManager descriptionFragmentManager() {
        return getChildFragmentManager();
    }

    public View graphHolder() {
        return billingHomeTopContent;

    }

    public View backgroundColor() {
        return backgroundColor;
    }

    public void update(List<DetailedBill> contasData, Boolean isPagamento) {
        // Skipped while the fragment is detached, because the views and the pager adapter may not
        // exist.
        if (!isAdded()) return;

        // convertData sorts contasData in place. setCurrentItem then searches the data field, so
        // the selected index lines up with the pages only when both are the same list.
        lineChart.setData(convertData(contasData));
        lineChart.requestLayout();
        // A new gesture listener is attached on every update so that it holds the current point
        // list.
        lineChart.setOnTouchListener(new ChartGestureListener(mViewPager, lineChart.getPoints()));
        pagerAdapter.updateData(lineChart.getPoints());
        // Setting the adapter again rebuilds the pages for the new points before the tab strip
        // reads its values.
        mViewPager.setAdapter(pagerAdapter);
        tabStrip.changeValues();
        setCurrentItem(isPagamento);
    }

    private void updateDarkerBackgroundColor(ChartPointStatus paymentStatus) {
        // PAID and PENDING each map to their own colour. Every other status, including a null one,
        // falls through to the third colour.
        String colorStr = paymentStatus == ChartPointStatus.PAID
                ? "#0F564F"
                : paymentStatus == ChartPointStatus.PENDING
                ? "#014585"
                : "#6B0000";

        darkerBackgroundColor.setBackgroundColor(Color.parseColor(colorStr));
    }

    @NonNull
    private SwipeGestureListener getSwipeGestureListener() {
        if (touchListener == null) {
            touchListener = new SwipeGestureListener(mViewPager);
        }
        return touchListener;
    }

    private List<BillChartPoint> convertData(List<DetailedBill> data) {
        List<BillChartPoint> chartPoints = new ArrayList<>();
        orderByDueDate(data);
        for (DetailedBill bill : data) {
            chartPoints.add(new BillChartPoint(bill));
        }
        return chartPoints;
    }

    private void orderByDueDate(List<DetailedBill> data) {
        // Sorts ascending by due date. Collections.sort is stable, so bills with equal dates keep
        // their order, and a null due date throws on compareTo.
        Collections.sort(data, (bill1, bill2) -> {
            Long bill2DueDate = bill2.getDueDate();
            Long bill1DueDate = bill1.getDueDate();
            return bill1DueDate.compareTo(bill2DueDate);
        });
    }

}
