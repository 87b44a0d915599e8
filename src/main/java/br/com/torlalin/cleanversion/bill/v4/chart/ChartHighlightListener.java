/*
 * Receives the selected point's X value as a long, or a deselection.
 */
package br.com.torlalin.cleanversion.bill.v4.chart;

public interface ChartHighlightListener {
    void onHighlightSelected(long start);

    void onUnselected();
}
