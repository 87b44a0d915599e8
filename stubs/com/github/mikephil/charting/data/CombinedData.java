// Stand-in for MPAndroidChart's CombinedData (not served by Maven Central): line and scatter data drawn in one chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CombinedData {
    private LineData lineData;
    private ScatterData scatterData;

    public void setData(LineData data) {
        lineData = data;
    }

    public void setData(ScatterData data) {
        scatterData = data;
    }

    public LineData getLineData() {
        return lineData;
    }

    public ScatterData getScatterData() {
        return scatterData;
    }

    /** Line data first, then scatter data; the index is Highlight.getDataIndex(). */
    public List<ChartData<? extends LineScatterCandleRadarDataSet<Entry>>> getAllData() {
        List<ChartData<? extends LineScatterCandleRadarDataSet<Entry>>> all = new ArrayList<>();
        if (lineData != null) {
            all.add(lineData);
        }
        if (scatterData != null) {
            all.add(scatterData);
        }
        return all;
    }

    public int getEntryCount() {
        int count = 0;
        for (ChartData<?> data : getAllData()) {
            count += data.getEntryCount();
        }
        return count;
    }
}
