// Stand-in for MPAndroidChart's Legend (not served by Maven Central): the labels of the data sets under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
