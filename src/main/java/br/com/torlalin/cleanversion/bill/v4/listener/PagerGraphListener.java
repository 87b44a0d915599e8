/*
 * Keeps a line chart, its horizontal scroll view and a header tab strip in step with a ViewPager.
 * Each time a page is selected, the chart and header scroll to that page, the fragment's details
 * switch to the selected chart point, and color transitions run from the previous point's status
 * to the new one. The last selected position is kept between calls so that the next transition
 * knows where it started.
 */
package br.com.torlalin.cleanversion.bill.v4.listener;

import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.cleanversion.bill.chart.BillChartPoint;
import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus;
import br.com.torlalin.cleanversion.bill.chart.LineChart;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.v4.fragment.BillGraphFragment;
import br.com.torlalin.cleanversion.bill.v4.pager.BillPagerTabStrip;
import br.com.torlalin.cleanversion.bill.viewutils.AnimationUtil;

import java.util.List;

public class PagerGraphListener implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private BillGraphFragment fragment;
    private LineChart lineChart;
    private HorizontalScrollView scrollView;
    private BillPagerTabStrip headerTab;
    /**
     * Passed to every scroll animation; it is set to true in the constructor and again after each
     * selection.
     */
    private Boolean smoothAnimate;
    private List<DetailedBill> detailedBills;
    /**
     * Position from the previous selection; it stays null until the first successful selection, so
     * the first transition goes from the new point's status to itself.
     */
    private Integer oldPosition;

    public PagerGraphListener(BillGraphFragment fragment, ViewPager viewPager, LineChart lineChart, HorizontalScrollView scrollView, BillPagerTabStrip headerTab){
        this.fragment = fragment;
        this.viewPager = viewPager;
        this.lineChart = lineChart;
        this.scrollView = scrollView;
        this.headerTab = headerTab;
        this.smoothAnimate = true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        Integer scrollChildInteger = lineChart.calcScroll(position);
        Integer scrollHeader = headerTab.scrollChild(position);
        // If the chart or the header has no scroll offset for this position, nothing is animated
        // or updated, and oldPosition keeps its previous value.
        if(scrollChildInteger == null || scrollHeader == null) return;

        //animate
        BillChartPoint point = lineChart.position(position);

        AnimationUtil.animateScroll(scrollView, scrollChildInteger, smoothAnimate);
        AnimationUtil.animateScroll(headerTab, scrollHeader, smoothAnimate);
        fragment.changeDetails(point);
        // The old status is read from the chart's point list by oldPosition, so that list must
        // line up with the pager's pages.
        if(oldPosition != null && position >= 0 && position < viewPager.getAdapter().getCount()) {
            ChartPointStatus oldStatus = lineChart.getPoints().get(oldPosition).status();
            AnimationUtil.transition(fragment.graphHolder(), oldStatus, point.status());
            AnimationUtil.transition(fragment.backgroundColor(), oldStatus, point.status());
        }else{
            AnimationUtil.transition(fragment.graphHolder(), point.status(), point.status());
            AnimationUtil.transition(fragment.backgroundColor(), point.status(), point.status());
        }
        smoothAnimate = true;
        oldPosition = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
