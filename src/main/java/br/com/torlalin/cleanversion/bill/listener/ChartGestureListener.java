/*
 * Turns taps on a bill chart into page changes. Its GestureDetector sends down events through
 * GestureListener back to touch, which scans the chart points in list order and moves the
 * ViewPager, with smooth scrolling, to the index of the first point that contains the tap. Move
 * events are always reported as consumed.
 */
package br.com.torlalin.cleanversion.bill.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.cleanversion.bill.chart.BillChartPoint;

import java.util.List;

public class ChartGestureListener implements GestureListener.GraphEventListener, View.OnTouchListener {

    private ViewPager viewPager;
    private GestureDetector gestureDetector;
    private List<BillChartPoint> points;


    public ChartGestureListener(ViewPager viewPager, List<BillChartPoint> points) {
        this.viewPager = viewPager;
        gestureDetector = new GestureDetector(viewPager.getContext(), new GestureListener(this));
        this.points = points;
    }

    @Override
    public boolean touch(float x, float y) {
        // The index equals the point's position in the list, so points must be in the same order
        // as the pager's pages.
        int count = 0;
        for (BillChartPoint point : points) {
            if (point.isInside(x, y)) {
                viewPager.setCurrentItem(count, true);
                return true;
            }
            count++;
        }

        // A tap outside every point leaves the page unchanged and reports the event unhandled.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = gestureDetector.onTouchEvent(event);
        boolean isMove = event.getAction() == MotionEvent.ACTION_MOVE;

        // Moves are consumed whatever the detector returned, so the view's own handling does not
        // receive them.
        if(isMove)
            return true;

        return result;
    }
}
