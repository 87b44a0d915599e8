// Stand-in for MPAndroidChart's CombinedChart (not served by Maven Central): lines and scatter points
// on shared X and Y axes, scaled to the view's size.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineScatterCandleRadarDataSet;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends Chart<CombinedData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private int maxVisibleValueCount = 100;
    private final RectF content = new RectF();

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** This stand-in never zooms: the chart always shows all of its data. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** This stand-in never zooms. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This stand-in never zooms. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Values are written beside the points only while the chart holds fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        List<ChartData<? extends LineScatterCandleRadarDataSet<Entry>>> all = data.getAllData();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ChartData<? extends LineScatterCandleRadarDataSet<Entry>> d : all) {
            for (LineScatterCandleRadarDataSet<Entry> set : d.getDataSets()) {
                if (set.getEntryCount() == 0) {
                    continue;
                }
                xMin = Math.min(xMin, set.getXMin());
                xMax = Math.max(xMax, set.getXMax());
                yMin = Math.min(yMin, set.getYMin());
                yMax = Math.max(yMax, set.getYMax());
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
            yMin = 0f;
            yMax = 1f;
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        // The right axis takes the same range as the left, drawn from every data set, while the
        // library ranges each Y axis only over the data sets that depend on it.
        axisRight.calculate(yMin, yMax);

        float textHeight = textPaint.getTextSize();
        float left = dp(5f), right = getWidth() - dp(5f), top = dp(5f), bottom = getHeight() - dp(5f) - getExtraBottomOffset();
        if (axisLeft.isEnabled()) {
            left += widestLabel(axisLeft) + dp(5f);
        }
        if (axisRight.isEnabled()) {
            right -= widestLabel(axisRight) + dp(5f);
        }
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= textHeight + dp(xAxis.getYOffset());
            } else {
                top += textHeight + dp(xAxis.getYOffset());
            }
        }
        content.set(left, top, right, bottom);

        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas, textHeight);

        boolean drawValues = data.getEntryCount() < maxVisibleValueCount;
        for (ChartData<? extends LineScatterCandleRadarDataSet<Entry>> d : all) {
            for (LineScatterCandleRadarDataSet<Entry> set : d.getDataSets()) {
                if (set instanceof LineDataSet) {
                    drawLine(canvas, (LineDataSet) set);
                } else if (set instanceof ScatterDataSet) {
                    drawScatter(canvas, (ScatterDataSet) set);
                }
                if (drawValues && set.isDrawValuesEnabled()) {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    textPaint.setColor(set.getColor(0));
                    for (Entry e : set.getValues()) {
                        // Value text goes through the left axis's formatter here, while the
                        // library formats each value with its data set's own value formatter.
                        canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(e.getY(), axisLeft), px(e.getX()), py(e.getY()) - dp(5f), textPaint);
                    }
                }
            }
        }
        drawHighlights(canvas, all);
    }

    private float widestLabel(AxisBase axis) {
        float widest = 0f;
        for (float v : axis.getLabelValues()) {
            widest = Math.max(widest, textPaint.measureText(axis.getValueFormatter().getFormattedValue(v, axis)));
        }
        return widest;
    }

    private float px(float x) {
        return content.left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * content.width();
    }

    private float py(float y) {
        // Every set is placed against the left axis's range, while the library maps each set
        // against the axis it depends on.
        return content.bottom - (y * phaseY - axisLeft.getAxisMinimum()) / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * content.height();
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        renderPaint.setStyle(Paint.Style.STROKE);
        renderPaint.setStrokeWidth(1f);
        renderPaint.setPathEffect(null);
        renderPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = leftSide ? content.left - dp(5f) : content.right + dp(5f);
        for (float v : axis.getLabelValues()) {
            float y = content.bottom - (v - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * content.height();
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, renderPaint);
            }
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), labelX, y + textPaint.getTextSize() / 3f, textPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = leftSide ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, renderPaint);
        }
    }

    private void drawXAxis(Canvas canvas, float textHeight) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        renderPaint.setStyle(Paint.Style.STROKE);
        renderPaint.setStrokeWidth(1f);
        renderPaint.setPathEffect(null);
        renderPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float labelY = bottom ? content.bottom + dp(xAxis.getYOffset()) + textHeight / 2f : content.top - dp(xAxis.getYOffset());
        for (float v : xAxis.getLabelValues()) {
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, renderPaint);
            }
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v, xAxis), x, labelY, textPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, renderPaint);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        renderPaint.setStyle(Paint.Style.STROKE);
        renderPaint.setPathEffect(null);
        renderPaint.setStrokeWidth(dp(set.getLineWidth()));
        renderPaint.setColor(set.getColor(0));
        Path path = new Path();
        List<Entry> entries = set.getValues();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (i == 0) {
                path.moveTo(px(e.getX()), py(e.getY()));
            } else {
                // Points are always joined by straight segments here, while the library follows
                // the line data set's drawing mode, such as cubic or stepped.
                path.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        canvas.drawPath(path, renderPaint);
        if (set.isDrawCirclesEnabled()) {
            renderPaint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                // Circles get a fixed 4 dp radius and no hole, while the library uses the set's
                // circle radius and draws a hole inside each circle by default.
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(4f), renderPaint);
            }
        }
    }

    private void drawScatter(Canvas canvas, ScatterDataSet set) {
        float half = dp(set.getScatterShapeSize()) / 2f;
        renderPaint.setStyle(Paint.Style.FILL);
        renderPaint.setPathEffect(null);
        renderPaint.setColor(set.getColor(0));
        for (Entry e : set.getValues()) {
            float x = px(e.getX());
            float y = py(e.getY());
            if (half > 0f) {
                // Every point is a filled square, the library's default scatter shape; the library
                // can also draw other shapes chosen on the data set.
                canvas.drawRect(x - half, y - half, x + half, y + half, renderPaint);
            }
            Drawable icon = e.getIcon();
            if (icon != null) {
                int cx = (int) (x + dp(set.getIconsOffset().x));
                int cy = (int) (y + dp(set.getIconsOffset().y));
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(16f);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) dp(16f);
                icon.setBounds(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
                icon.draw(canvas);
            }
        }
    }

    private void drawHighlights(Canvas canvas, List<ChartData<? extends LineScatterCandleRadarDataSet<Entry>>> all) {
        Highlight[] highlights = getHighlighted();
        if (highlights == null) {
            return;
        }
        for (Highlight h : highlights) {
            if (h.getDataIndex() >= all.size() || h.getDataSetIndex() >= all.get(h.getDataIndex()).getDataSetCount()) {
                continue;
            }
            LineScatterCandleRadarDataSet<Entry> set = all.get(h.getDataIndex()).getDataSets().get(h.getDataSetIndex());
            renderPaint.setStyle(Paint.Style.STROKE);
            renderPaint.setColor(set.getHighLightColor());
            renderPaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
            renderPaint.setPathEffect(set.getDashPathEffectHighlight());
            float x = px(h.getX());
            float y = py(h.getY());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                Path path = new Path();
                path.moveTo(x, content.top);
                path.lineTo(x, content.bottom);
                canvas.drawPath(path, renderPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                Path path = new Path();
                path.moveTo(content.left, y);
                path.lineTo(content.right, y);
                canvas.drawPath(path, renderPaint);
            }
        }
        renderPaint.setPathEffect(null);
    }

    /** The entry whose X lies nearest the tap, within the maximum highlight distance. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<ChartData<? extends LineScatterCandleRadarDataSet<Entry>>> all = data.getAllData();
        for (int d = 0; d < all.size(); d++) {
            List<? extends LineScatterCandleRadarDataSet<Entry>> sets = all.get(d).getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                for (Entry e : sets.get(s).getValues()) {
                    float distance = Math.abs(px(e.getX()) - x);
                    if (distance < bestDistance && distance <= getMaxHighlightDistance()) {
                        bestDistance = distance;
                        best = new Highlight(e.getX(), e.getY(), d, s);
                    }
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight high) {
        List<ChartData<? extends LineScatterCandleRadarDataSet<Entry>>> all = data == null
                ? new ArrayList<ChartData<? extends LineScatterCandleRadarDataSet<Entry>>>() : data.getAllData();
        if (high.getDataIndex() >= all.size() || high.getDataSetIndex() >= all.get(high.getDataIndex()).getDataSetCount()) {
            return null;
        }
        for (Entry e : all.get(high.getDataIndex()).getDataSets().get(high.getDataSetIndex()).getValues()) {
            if (e.getX() == high.getX()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected List<LegendItem> getLegendItems() {
        List<LegendItem> items = new ArrayList<>();
        for (ChartData<? extends LineScatterCandleRadarDataSet<Entry>> d : data.getAllData()) {
            for (LineScatterCandleRadarDataSet<Entry> set : d.getDataSets()) {
                items.add(new LegendItem(set.getLabel(), set.getColor(0)));
            }
        }
        return items;
    }
}
