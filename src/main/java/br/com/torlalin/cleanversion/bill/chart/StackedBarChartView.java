/*
 * Draws one horizontal bar split into coloured segments, each as wide as its entry's share of the
 * summed durations. withValues stores the entries, onMeasure records the drawing area, and every
 * onDraw rebuilds the segment rectangles from right to left and then paints each one, first in a
 * white outline paint and then in its own colour. withValues and onMeasure must both run before
 * the first draw, because calcValues reads summaries and drawingArea.
 */
package br.com.torlalin.cleanversion.bill.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StackedBarChartView extends View {

    /**
     * Static, so every instance shares it and each constructor overwrites it with 3dp in pixels.
     */
    private static int paddingBar;
    private Paint mPaint;
    private Paint mPaintStroke;
    private RectF drawingArea;
    private List<BarPoint> points;
    /**
     * Divisor in calcWidth, recomputed on every draw; a null duration in any entry throws when
     * sumAmount unboxes it.
     */
    private Float  summariesTotal;
    private List<StackBarEntryValue> summaries;


    public StackedBarChartView(Context context) {
        this(context, null);
    }

    public StackedBarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StackedBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CanvasUtil.setContext(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintStroke.setStrokeWidth(CanvasUtil.me().convertDpToPixel(1f));
        mPaintStroke.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintStroke.setColor(Color.WHITE);


        paddingBar = CanvasUtil.me().convertDpToPixel(3f).intValue();
    }

    /**
     * Fluent setter that keeps the caller's list itself, so checkIfEmpty's added entry appears in
     * that list too.
     */
    public StackedBarChartView withValues(List<StackBarEntryValue> summaries) {
        this.summaries = summaries;
        checkIfEmpty(summaries);
        return this;
    }

    /**
     * Walks the entries from last to first, taking each segment's width off pos so the last entry
     * sits at the right edge. Example with width 300, durations [1, 2] and paddingBar 9: i=1 gives
     * width 200 and a rect from 100 to 300. i=0 gives width 100 and a rect from 0 to 109, so it
     * reaches 9 px into its right-hand neighbour.
     */
    private void calcValues() {
        points = new ArrayList<>();

        summariesTotal = sumAmount(summaries);

        // Starts at the right edge; each segment is placed left of the one before it.
        Integer pos = (int) drawingArea.width();
        Integer lastX = 0;

        for (int i = summaries.size() -1 ; i >= 0 ; i--) {
            StackBarEntryValue summary = summaries.get(i);
            Integer width = calcWidth(summary.getDuration());

            // Bars no wider than two paddings grow by 2 × paddingBar (15 px becomes 33 with
            // paddingBar 9); lastX sums the added padding.
            if (width <= paddingBar*2) {
                width += paddingBar * 2;
                lastX += paddingBar * 2;
            }

            // The first entry gives back all padding added to small segments, so the segments
            // still add up to the area width, e.g. one grown segment takes 18 px off it.
            if (i == 0) {
                width = width - lastX;
                lastX = 0;
            }

            Integer padding;

            // The rightmost segment keeps its exact width; every other one reaches paddingBar
            // further right and, being drawn later, overlaps its neighbour.
            if (i == summaries.size() -1) {
                padding = width;
            } else {
                padding = width + paddingBar;
            }

            // pos moves by width, not padding, so the extra paddingBar becomes overlap and does
            // not shift the next segment.
            pos = pos - width;


            points.add(new BarPoint(pos , padding, summary.getColor()));
        }
    }

    private Float sumAmount(List<StackBarEntryValue> summaries) {
        Float total = 0f;

        for (StackBarEntryValue summary : summaries) {
            total += summary.getDuration();
        }

        return total;
    }

    private Integer calcWidth(Float duration){
        // Truncates toward zero, e.g. 300 * 1 / 3 gives 100.
        return (int) (Float.valueOf(drawingArea.width()) * duration / summariesTotal);
    }

    /**
     * An empty list gets one entry of duration 1 with color left at 0, which fills the whole bar.
     */
    private void checkIfEmpty (List<StackBarEntryValue> summaries) {
        if (summaries.isEmpty()) {
            StackBarEntryValue stackBarEntry = new StackBarEntryValue();
            stackBarEntry.setDuration(1f);
            summaries.add(stackBarEntry);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs on each draw and builds a new points list, so the bar follows later changes to
        // summaries or size.
        calcValues();

        for (int i = 0; i < points.size(); i++) {
            BarPoint point = points.get(i);

            // The white 1dp fill-and-stroke pass goes first, and its stroke spreads past the rect.
            // That leaves a white edge around each colour fill drawn on top of it.
            CanvasUtil.me().drawRoundRect(canvas, point.getRect(), points.size() - 1 == i, true,  mPaintStroke);
            CanvasUtil.me().drawRoundRect(canvas, point.getRect(), points.size() - 1 == i, true,  paintColor(point.getSliceColor()));
        }
    }

    /**
     * Reuses the one mPaint and only changes its colour.
     */
    private Paint paintColor(int color) {
        mPaint.setColor(color);
        return mPaint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Float height = ((float) MeasureSpec.getSize(heightMeasureSpec));
        Float width = ((float) MeasureSpec.getSize(widthMeasureSpec));

        // Only the spec sizes are recorded here; super.onMeasure has already set the measured
        // dimension.
        drawingArea = new RectF(0, 0, width, height);
    }

    /**
     * Inner class, because it reads the view's drawingArea height when it is built.
     */
    private class BarPoint {
        private final Rect rect;
        private int sliceColor;

        public BarPoint(Integer pos, Integer padding, int sliceColor) {
            this.sliceColor = sliceColor;
            rect = new Rect();
            // Spans from pos to pos + padding across the full height of the area.
            rect.set(pos, 0, pos + padding, (int) drawingArea.height());
        }

        public Rect getRect() {
            return rect;
        }

        public int getSliceColor() {
            return sliceColor;
        }
    }

    /**
     * Serializable entry; this view reads only duration and color from it.
     */
    public static class StackBarEntryValue implements Serializable {
        private int color;
        private String descriptor;
        private Float duration;
        private Float price;
        private boolean userLogged;
        private String month;

        public Float getDuration() {
            return duration;
        }

        public Float getPrice(){
            return price;
        }

        public int getColor() {
            return color;
        }

        public String getDescriptor() {
            return descriptor;
        }

        public void setDuration(Float duration) {
            this.duration = duration;
        }

        public void setPrice(Float price) {
            this.price = price;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setDescriptor(String descriptor) {
            this.descriptor = descriptor;
        }

        public void setUserLogged(boolean userLogged) {
            this.userLogged = userLogged;
        }

        public boolean isUserLogged() {
            return userLogged;
        }
        public void setMonth(String month) {
            this.month = month;
        }

        public String getMonth() {
            return month;
        }

    }
}
