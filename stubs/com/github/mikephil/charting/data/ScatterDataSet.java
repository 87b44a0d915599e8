// Stand-in for MPAndroidChart's ScatterDataSet (not served by Maven Central): points drawn as shapes or icons.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class ScatterDataSet extends LineScatterCandleRadarDataSet<Entry> {
    private float shapeSize = 15f;
    private MPPointF iconsOffset = new MPPointF(0f, 0f);

    public ScatterDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setScatterShapeSize(float size) {
        shapeSize = size;
    }

    public float getScatterShapeSize() {
        return shapeSize;
    }

    /** Offset in dp of each entry's icon from its point. */
    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }

    public MPPointF getIconsOffset() {
        return iconsOffset;
    }
}
