// Stand-in for MPAndroidChart's LineDataSet (not served by Maven Central): the points of one line.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends LineScatterCandleRadarDataSet<Entry> {
    private boolean drawCircles = true;
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
