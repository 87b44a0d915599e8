// Stand-in for MPAndroidChart's LineData (not served by Maven Central): the lines of a chart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
}
