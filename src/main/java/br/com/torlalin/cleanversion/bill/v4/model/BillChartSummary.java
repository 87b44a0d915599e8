package br.com.torlalin.cleanversion.bill.v4.model;

import java.util.List;

/**
 * Class created to manage the use of {@link br.com.torlalin.cleanversion.bill.chart.StackedBarChartView}
 * to store the information that will be imported from server.
 * The StackedBarChart is a mix of information we have in the categories
 * and lines of some bill.
 *
 */
public class BillChartSummary {
    /**
     * Both lists are package-private and neither getter guards against null, so callers must check
     * before iterating.
     */
    List<BillChartEntryValue> categories;
    List<BillChartEntryValue> lines;

    public List<BillChartEntryValue> getLines() {
        return lines;
    }

    public List<BillChartEntryValue> getCategories() {
        return categories;
    }
}
