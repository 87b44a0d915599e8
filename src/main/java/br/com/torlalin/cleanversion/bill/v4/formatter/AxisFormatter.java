/*
 * Declares the pair of chart axis label formatters that chart-specific formatter classes supply.
 */
package br.com.torlalin.cleanversion.bill.v4.formatter;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public interface AxisFormatter {

    IAxisValueFormatter getXAxisFormatter();

    IAxisValueFormatter getYAxisFormatter();
}
