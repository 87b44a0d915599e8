package br.com.torlalin.cleanversion.bill.v4.model;

import java.util.List;
import java.util.Map;

/**
 * Voice consumption of one bill: the calls, the chart summary by category and by line, the label
 * of each call type and the voice packages.
 */
public class BillVoiceConsumption {

    private String cycleStart;
    private String cycleEnd;
    private List<BillDetailEntryValue> details;
    private BillChartSummary charts;
    private Map<String, String> labels;
    private BillDetailPackage packages;

    public String getCycleStart() {
        return cycleStart;
    }

    public String getCycleEnd() {
        return cycleEnd;
    }

    public List<BillDetailEntryValue> getDetails() {
        return details;
    }

    public BillChartSummary getCharts() {
        return charts;
    }

    public Map<String, String> getLabels() {
        return labels;
    }

    public BillDetailPackage getPackages() {
        return packages;
    }
}
