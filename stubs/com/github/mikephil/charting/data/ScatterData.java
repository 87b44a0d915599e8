// Stand-in for MPAndroidChart's ScatterData (not served by Maven Central): the scatter layers of a chart.
package com.github.mikephil.charting.data;

public class ScatterData extends ChartData<ScatterDataSet> {
}
