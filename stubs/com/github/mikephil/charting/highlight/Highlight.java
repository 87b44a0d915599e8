// Stand-in for MPAndroidChart's Highlight (not served by Maven Central): which entry of which data set is selected.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;
    private final int dataIndex;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataIndex, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataIndex = dataIndex;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** Index of the data (line, scatter) inside combined data; 0 elsewhere. */
    public int getDataIndex() {
        return dataIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
