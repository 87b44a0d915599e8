package br.com.torlalin.cleanversion.bill.v4.chart;

import android.view.GestureDetector;
import android.view.MotionEvent;

import br.com.torlalin.cleanversion.R;

/**
 * Keeps horizontal drags inside the chart instead of the scrolling parent. A tap counts as
 * consumed only when a highlight is shown and the tap lands near the previous one.
 */
public class ChartGestureListener implements GestureDetector.OnGestureListener {

    private static final float HORIZONTAL_THRESHOLD = 1.0f;
    private static final float VERTICAL_THRESHOLD = 2.0f;

    private final ConsumptionLineChart consumptionLineChart;
    private final float maxTapDistance;

    public ChartGestureListener(ConsumptionLineChart consumptionChart) {
        this.consumptionLineChart = consumptionChart;
        this.maxTapDistance = consumptionChart.getResources().
                getDimension(R.dimen.cv_fragment_sms_consumption_chart_tap_distance);
    }

    /**
     * Starts at 0, so the first tap only counts as near when it is within maxTapDistance of the
     * left edge.
     */
    private float lastXPosition;

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Workaround to tap on highlight: the tap is only consumed when a highlight is
        // selected and the tap is close enough to the previously tapped X point.
        float tappedXPoint = e.getX();
        boolean selected = isInRage(tappedXPoint) && consumptionLineChart.isHighlightSelected();
        // Updated on every tap, whether or not the tap was consumed.
        lastXPosition = tappedXPoint;
        return selected;
    }

    private boolean isInRage(float tappedXPoint) {
        return lastXPosition - maxTapDistance <= tappedXPoint && tappedXPoint <= lastXPosition + maxTapDistance;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Horizontal movement wins: a step over 1 pixel keeps the gesture in the chart. Otherwise
        // a vertical step over 2 pixels lets the parent intercept again.
        if (Math.abs(distanceX) > HORIZONTAL_THRESHOLD) {
            consumptionLineChart.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (Math.abs(distanceY) > VERTICAL_THRESHOLD) {
            consumptionLineChart.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        //Nothing to do here
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        //Nothing to do here
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        //Nothing to do here
    }

    @Override
    public void onShowPress(MotionEvent e) {
        //Nothing to do here
    }
}
