// Stand-in for MPAndroidChart's PieChart (not served by Maven Central): slices of a pie or ring,
// sized by their values, scaled to the view's size.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean drawEntryLabels = true;
    private float rotationAngle = 270f;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.argb(100, 255, 255, 255);
    private boolean drawHole = true;
    private final RectF circle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether a drag turns the pie; this stand-in never turns it. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Angle in degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    private PieDataSet dataSet() {
        return data.getDataSetCount() == 0 ? null : data.getDataSets().get(0);
    }

    private float total(PieDataSet set) {
        float total = 0f;
        for (PieEntry e : set.getValues()) {
            total += Math.abs(e.getValue());
        }
        return total;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = dataSet();
        if (set == null) {
            return;
        }
        float shift = dp(6f);
        float radius = Math.min(getWidth(), getHeight()) / 2f - shift;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float total = total(set);
        if (radius <= 0f || total <= 0f) {
            return;
        }
        Highlight[] highlighted = getHighlighted();
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float angle = rotationAngle;
        renderPaint.setStyle(Paint.Style.FILL);
        renderPaint.setPathEffect(null);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * phaseY;
            // Only the first highlight is checked here, and its slice grows by a fixed 6 dp, while
            // the library pushes out every highlighted slice by the data set's selection shift.
            boolean selected = highlighted != null && highlighted[0].getX() == i;
            float r = selected ? radius + shift : radius;
            circle.set(cx - r, cy - r, cx + r, cy + r);
            renderPaint.setColor(set.getColor(i));
            float drawn = set.getEntryCount() > 1 && sweep > gap ? sweep - gap : sweep;
            canvas.drawArc(circle, angle + (sweep - drawn) / 2f, drawn, true, renderPaint);
            angle += sweep;
        }
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                renderPaint.setColor(transparentCircleColor);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, renderPaint);
            }
            // The hole is always white here, while the library takes the chart's hole color
            // setting, which is white by default.
            renderPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, renderPaint);
        }
        float labelRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
        angle = rotationAngle;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * phaseY;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(middle) * labelRadius;
            float y = cy + (float) Math.sin(middle) * labelRadius;
            if (drawEntryLabels && e.getLabel() != null) {
                canvas.drawText(e.getLabel(), x, y, textPaint);
                y += textPaint.getTextSize();
            }
            if (set.isDrawValuesEnabled()) {
                // The raw value is printed with String.valueOf, while the library formats it with
                // the data set's value formatter.
                canvas.drawText(String.valueOf(e.getValue()), x, y, textPaint);
            }
            angle += sweep;
        }
    }

    /** The slice under the tap; the hole and the outside select nothing. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = dataSet();
        if (set == null || total(set) <= 0f) {
            return null;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(6f);
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (distance > radius || (drawHole && distance < radius * holeRadius / 100f)) {
            return null;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((touchAngle - rotationAngle) % 360f + 360f) % 360f;
        float total = total(set);
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            angle += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (fromStart <= angle) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0, 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight high) {
        PieDataSet set = data == null ? null : dataSet();
        int index = (int) high.getX();
        return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }

    @Override
    protected List<LegendItem> getLegendItems() {
        List<LegendItem> items = new ArrayList<>();
        PieDataSet set = dataSet();
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                items.add(new LegendItem(set.getEntryForIndex(i).getLabel(), set.getColor(i)));
            }
        }
        return items;
    }
}
